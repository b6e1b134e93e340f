/*
 * Fixed-length 18-byte value type: the static valueOf factories and the constructors route each
 * kind of input through a superclass constructor given the length first, then through the setValue
 * overload for that input kind.
 */
package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

/**
 * 18-byte fixed-length value. Every constructor passes 18 to the superclass and getTypeByteLength
 * returns 18, so the two numbers must always change together.
 */
@U7Copyright
public class Bytes18 extends FixedLengthByteArray<Bytes18>
{
	/**
	 * One shared instance built by the int constructor from 0, so every use of Bytes18.ZERO refers
	 * to the same object.
	 */
	public static final Bytes18 ZERO = new Bytes18( 0 );

	/**
	 * Reference-typed inputs (BigInteger, String, BytesOrInt, byte[]) reach the constructor
	 * unchanged, null included.
	 */
	public static Bytes18 valueOf( final BigInteger o ) { return new Bytes18( o ); }
	/**
	 * The boxed overloads unbox before calling the primitive constructor, so a null argument
	 * throws NullPointerException here and never reaches setValue.
	 */
	public static Bytes18 valueOf( final Long o ) { return new Bytes18( o.longValue() ); }
	public static Bytes18 valueOf( final Integer o ) { return new Bytes18( o.intValue() ); }
	public static Bytes18 valueOf( final Short o ) { return new Bytes18( o.shortValue() ); }
	public static Bytes18 valueOf( final Byte o ) { return new Bytes18( o.byteValue() ); }
	public static Bytes18 valueOf( final String o ) { return new Bytes18( o ); }
	public static Bytes18 valueOf( final BytesOrInt o ) { return new Bytes18( o ); }
	public static Bytes18 valueOf( final byte[] o ) { return new Bytes18( o ); }

	/**
	 * Calls no setValue, so the instance holds whatever the superclass constructor leaves for
	 * length 18.
	 */
	public Bytes18() { super( 18 ); }
	/**
	 * super(18) runs before setValue, so the length is in place when the value is stored.
	 */
	public Bytes18( final BigInteger _value ) { super( 18 ); setValue( _value ); }
	public Bytes18( final long _value ) { super( 18 ); setValue( _value ); }
	public Bytes18( final int _value ) { super( 18 ); setValue( _value ); }
	public Bytes18( final short _value ) { super( 18 ); setValue( _value ); }
	public Bytes18( final byte _value ) { super( 18 ); setValue( _value ); }
	public Bytes18( final String _value ) { super( 18 ); setValue( _value ); }
	public Bytes18( final BytesOrInt _value ) { super( 18 ); setValue( _value ); }
	public Bytes18( final byte[] _value ) { super( 18 ); setValue( _value ); }

	/**
	 * Overrides the superclass hook with the literal 18.
	 */
	@Override protected int getTypeByteLength() { return 18; }
}
