/*
 * Fixed 23-byte value type: each constructor first gives 23 to the superclass, then hands its
 * argument to the inherited setValue, and each valueOf overload just forwards to one of those
 * constructors.
 */
package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

/**
 * 23-byte fixed-length value. Every constructor passes 23 to the superclass and getTypeByteLength
 * returns 23, so the two numbers must always change together.
 */
@U7Copyright
public class Bytes23 extends FixedLengthByteArray<Bytes23>
{
	/**
	 * Built once at class load through the int constructor with 0, so every use of ZERO shares
	 * this one object.
	 */
	public static final Bytes23 ZERO = new Bytes23( 0 );

	public static Bytes23 valueOf( final BigInteger o ) { return new Bytes23( o ); }
	/**
	 * The boxed overloads unbox and so pick the matching primitive constructor; for example,
	 * valueOf(Integer 7) calls intValue() and reaches Bytes23(int 7), and a null wrapper throws
	 * NullPointerException.
	 */
	public static Bytes23 valueOf( final Long o ) { return new Bytes23( o.longValue() ); }
	public static Bytes23 valueOf( final Integer o ) { return new Bytes23( o.intValue() ); }
	public static Bytes23 valueOf( final Short o ) { return new Bytes23( o.shortValue() ); }
	public static Bytes23 valueOf( final Byte o ) { return new Bytes23( o.byteValue() ); }
	public static Bytes23 valueOf( final String o ) { return new Bytes23( o ); }
	public static Bytes23 valueOf( final BytesOrInt o ) { return new Bytes23( o ); }
	public static Bytes23 valueOf( final byte[] o ) { return new Bytes23( o ); }

	/**
	 * Only fixes the length at 23; setValue is never called here.
	 */
	public Bytes23() { super( 23 ); }
	public Bytes23( final BigInteger _value ) { super( 23 ); setValue( _value ); }
	public Bytes23( final long _value ) { super( 23 ); setValue( _value ); }
	public Bytes23( final int _value ) { super( 23 ); setValue( _value ); }
	public Bytes23( final short _value ) { super( 23 ); setValue( _value ); }
	public Bytes23( final byte _value ) { super( 23 ); setValue( _value ); }
	public Bytes23( final String _value ) { super( 23 ); setValue( _value ); }
	public Bytes23( final BytesOrInt _value ) { super( 23 ); setValue( _value ); }
	public Bytes23( final byte[] _value ) { super( 23 ); setValue( _value ); }

	@Override protected int getTypeByteLength() { return 23; }
}
