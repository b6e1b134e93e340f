/*
 * Fixed-length 11-byte value type: the static valueOf factories and the constructors route each
 * kind of input through a superclass constructor given the length first, then through the setValue
 * overload for that input kind.
 */
package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

/**
 * 11-byte fixed-length value. Every constructor passes 11 to the superclass and getTypeByteLength
 * returns 11, so the two numbers must always change together.
 */
@U7Copyright
public class Bytes11 extends FixedLengthByteArray<Bytes11>
{
	/**
	 * One shared instance built by the int constructor from 0, so every use of Bytes11.ZERO refers
	 * to the same object.
	 */
	public static final Bytes11 ZERO = new Bytes11( 0 );

	/**
	 * Reference-typed inputs (BigInteger, String, BytesOrInt, byte[]) reach the constructor
	 * unchanged, null included.
	 */
	public static Bytes11 valueOf( final BigInteger o ) { return new Bytes11( o ); }
	/**
	 * The boxed overloads unbox before calling the primitive constructor, so a null argument
	 * throws NullPointerException here and never reaches setValue.
	 */
	public static Bytes11 valueOf( final Long o ) { return new Bytes11( o.longValue() ); }
	public static Bytes11 valueOf( final Integer o ) { return new Bytes11( o.intValue() ); }
	public static Bytes11 valueOf( final Short o ) { return new Bytes11( o.shortValue() ); }
	public static Bytes11 valueOf( final Byte o ) { return new Bytes11( o.byteValue() ); }
	public static Bytes11 valueOf( final String o ) { return new Bytes11( o ); }
	public static Bytes11 valueOf( final BytesOrInt o ) { return new Bytes11( o ); }
	public static Bytes11 valueOf( final byte[] o ) { return new Bytes11( o ); }

	/**
	 * Calls no setValue, so the instance holds whatever the superclass constructor leaves for
	 * length 11.
	 */
	public Bytes11() { super( 11 ); }
	/**
	 * super(11) runs before setValue, so the length is in place when the value is stored.
	 */
	public Bytes11( final BigInteger _value ) { super( 11 ); setValue( _value ); }
	public Bytes11( final long _value ) { super( 11 ); setValue( _value ); }
	public Bytes11( final int _value ) { super( 11 ); setValue( _value ); }
	public Bytes11( final short _value ) { super( 11 ); setValue( _value ); }
	public Bytes11( final byte _value ) { super( 11 ); setValue( _value ); }
	public Bytes11( final String _value ) { super( 11 ); setValue( _value ); }
	public Bytes11( final BytesOrInt _value ) { super( 11 ); setValue( _value ); }
	public Bytes11( final byte[] _value ) { super( 11 ); setValue( _value ); }

	/**
	 * Overrides the superclass hook with the literal 11.
	 */
	@Override protected int getTypeByteLength() { return 11; }
}
