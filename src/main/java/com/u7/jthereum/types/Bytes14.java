/*
 * Fixed-length 14-byte value type: the static valueOf factories and the constructors route each
 * kind of input through a superclass constructor given the length first, then through the setValue
 * overload for that input kind.
 */
package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

/**
 * 14-byte fixed-length value. Every constructor passes 14 to the superclass and getTypeByteLength
 * returns 14, so the two numbers must always change together.
 */
@U7Copyright
public class Bytes14 extends FixedLengthByteArray<Bytes14>
{
	/**
	 * One shared instance built by the int constructor from 0, so every use of Bytes14.ZERO refers
	 * to the same object.
	 */
	public static final Bytes14 ZERO = new Bytes14( 0 );

	/**
	 * Reference-typed inputs (BigInteger, String, BytesOrInt, byte[]) reach the constructor
	 * unchanged, null included.
	 */
	public static Bytes14 valueOf( final BigInteger o ) { return new Bytes14( o ); }
	/**
	 * The boxed overloads unbox before calling the primitive constructor, so a null argument
	 * throws NullPointerException here and never reaches setValue.
	 */
	public static Bytes14 valueOf( final Long o ) { return new Bytes14( o.longValue() ); }
	public static Bytes14 valueOf( final Integer o ) { return new Bytes14( o.intValue() ); }
	public static Bytes14 valueOf( final Short o ) { return new Bytes14( o.shortValue() ); }
	public static Bytes14 valueOf( final Byte o ) { return new Bytes14( o.byteValue() ); }
	public static Bytes14 valueOf( final String o ) { return new Bytes14( o ); }
	public static Bytes14 valueOf( final BytesOrInt o ) { return new Bytes14( o ); }
	public static Bytes14 valueOf( final byte[] o ) { return new Bytes14( o ); }

	/**
	 * Calls no setValue, so the instance holds whatever the superclass constructor leaves for
	 * length 14.
	 */
	public Bytes14() { super( 14 ); }
	/**
	 * super(14) runs before setValue, so the length is in place when the value is stored.
	 */
	public Bytes14( final BigInteger _value ) { super( 14 ); setValue( _value ); }
	public Bytes14( final long _value ) { super( 14 ); setValue( _value ); }
	public Bytes14( final int _value ) { super( 14 ); setValue( _value ); }
	public Bytes14( final short _value ) { super( 14 ); setValue( _value ); }
	public Bytes14( final byte _value ) { super( 14 ); setValue( _value ); }
	public Bytes14( final String _value ) { super( 14 ); setValue( _value ); }
	public Bytes14( final BytesOrInt _value ) { super( 14 ); setValue( _value ); }
	public Bytes14( final byte[] _value ) { super( 14 ); setValue( _value ); }

	/**
	 * Overrides the superclass hook with the literal 14.
	 */
	@Override protected int getTypeByteLength() { return 14; }
}
