/*
 * Fixed-length 17-byte value type: the static valueOf factories and the constructors route each
 * kind of input through a superclass constructor given the length first, then through the setValue
 * overload for that input kind.
 */
package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

/**
 * 17-byte fixed-length value. Every constructor passes 17 to the superclass and getTypeByteLength
 * returns 17, so the two numbers must always change together.
 */
@U7Copyright
public class Bytes17 extends FixedLengthByteArray<Bytes17>
{
	/**
	 * One shared instance built by the int constructor from 0, so every use of Bytes17.ZERO refers
	 * to the same object.
	 */
	public static final Bytes17 ZERO = new Bytes17( 0 );

	/**
	 * Reference-typed inputs (BigInteger, String, BytesOrInt, byte[]) reach the constructor
	 * unchanged, null included.
	 */
	public static Bytes17 valueOf( final BigInteger o ) { return new Bytes17( o ); }
	/**
	 * The boxed overloads unbox before calling the primitive constructor, so a null argument
	 * throws NullPointerException here and never reaches setValue.
	 */
	public static Bytes17 valueOf( final Long o ) { return new Bytes17( o.longValue() ); }
	public static Bytes17 valueOf( final Integer o ) { return new Bytes17( o.intValue() ); }
	public static Bytes17 valueOf( final Short o ) { return new Bytes17( o.shortValue() ); }
	public static Bytes17 valueOf( final Byte o ) { return new Bytes17( o.byteValue() ); }
	public static Bytes17 valueOf( final String o ) { return new Bytes17( o ); }
	public static Bytes17 valueOf( final BytesOrInt o ) { return new Bytes17( o ); }
	public static Bytes17 valueOf( final byte[] o ) { return new Bytes17( o ); }

	/**
	 * Calls no setValue, so the instance holds whatever the superclass constructor leaves for
	 * length 17.
	 */
	public Bytes17() { super( 17 ); }
	/**
	 * super(17) runs before setValue, so the length is in place when the value is stored.
	 */
	public Bytes17( final BigInteger _value ) { super( 17 ); setValue( _value ); }
	public Bytes17( final long _value ) { super( 17 ); setValue( _value ); }
	public Bytes17( final int _value ) { super( 17 ); setValue( _value ); }
	public Bytes17( final short _value ) { super( 17 ); setValue( _value ); }
	public Bytes17( final byte _value ) { super( 17 ); setValue( _value ); }
	public Bytes17( final String _value ) { super( 17 ); setValue( _value ); }
	public Bytes17( final BytesOrInt _value ) { super( 17 ); setValue( _value ); }
	public Bytes17( final byte[] _value ) { super( 17 ); setValue( _value ); }

	/**
	 * Overrides the superclass hook with the literal 17.
	 */
	@Override protected int getTypeByteLength() { return 17; }
}
