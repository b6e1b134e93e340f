/*
 * Fixed-length 15-byte value type: the static valueOf factories and the constructors route each
 * kind of input through a superclass constructor given the length first, then through the setValue
 * overload for that input kind.
 */
package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

/**
 * 15-byte fixed-length value. Every constructor passes 15 to the superclass and getTypeByteLength
 * returns 15, so the two numbers must always change together.
 */
@U7Copyright
public class Bytes15 extends FixedLengthByteArray<Bytes15>
{
	/**
	 * One shared instance built by the int constructor from 0, so every use of Bytes15.ZERO refers
	 * to the same object.
	 */
	public static final Bytes15 ZERO = new Bytes15( 0 );

	/**
	 * Reference-typed inputs (BigInteger, String, BytesOrInt, byte[]) reach the constructor
	 * unchanged, null included.
	 */
	public static Bytes15 valueOf( final BigInteger o ) { return new Bytes15( o ); }
	/**
	 * The boxed overloads unbox before calling the primitive constructor, so a null argument
	 * throws NullPointerException here and never reaches setValue.
	 */
	public static Bytes15 valueOf( final Long o ) { return new Bytes15( o.longValue() ); }
	public static Bytes15 valueOf( final Integer o ) { return new Bytes15( o.intValue() ); }
	public static Bytes15 valueOf( final Short o ) { return new Bytes15( o.shortValue() ); }
	public static Bytes15 valueOf( final Byte o ) { return new Bytes15( o.byteValue() ); }
	public static Bytes15 valueOf( final String o ) { return new Bytes15( o ); }
	public static Bytes15 valueOf( final BytesOrInt o ) { return new Bytes15( o ); }
	public static Bytes15 valueOf( final byte[] o ) { return new Bytes15( o ); }

	/**
	 * Calls no setValue, so the instance holds whatever the superclass constructor leaves for
	 * length 15.
	 */
	public Bytes15() { super( 15 ); }
	/**
	 * super(15) runs before setValue, so the length is in place when the value is stored.
	 */
	public Bytes15( final BigInteger _value ) { super( 15 ); setValue( _value ); }
	public Bytes15( final long _value ) { super( 15 ); setValue( _value ); }
	public Bytes15( final int _value ) { super( 15 ); setValue( _value ); }
	public Bytes15( final short _value ) { super( 15 ); setValue( _value ); }
	public Bytes15( final byte _value ) { super( 15 ); setValue( _value ); }
	public Bytes15( final String _value ) { super( 15 ); setValue( _value ); }
	public Bytes15( final BytesOrInt _value ) { super( 15 ); setValue( _value ); }
	public Bytes15( final byte[] _value ) { super( 15 ); setValue( _value ); }

	/**
	 * Overrides the superclass hook with the literal 15.
	 */
	@Override protected int getTypeByteLength() { return 15; }
}
