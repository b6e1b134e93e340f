/*
 * Fixed 25-byte value type: each constructor first gives 25 to the superclass, then hands its
 * argument to the inherited setValue, and each valueOf overload just forwards to one of those
 * constructors.
 */
package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

/**
 * 25-byte fixed-length value. Every constructor passes 25 to the superclass and getTypeByteLength
 * returns 25, so the two numbers must always change together.
 */
@U7Copyright
public class Bytes25 extends FixedLengthByteArray<Bytes25>
{
	/**
	 * Built once at class load through the int constructor with 0, so every use of ZERO shares
	 * this one object.
	 */
	public static final Bytes25 ZERO = new Bytes25( 0 );

	public static Bytes25 valueOf( final BigInteger o ) { return new Bytes25( o ); }
	/**
	 * The boxed overloads unbox and so pick the matching primitive constructor; for example,
	 * valueOf(Integer 7) calls intValue() and reaches Bytes25(int 7), and a null wrapper throws
	 * NullPointerException.
	 */
	public static Bytes25 valueOf( final Long o ) { return new Bytes25( o.longValue() ); }
	public static Bytes25 valueOf( final Integer o ) { return new Bytes25( o.intValue() ); }
	public static Bytes25 valueOf( final Short o ) { return new Bytes25( o.shortValue() ); }
	public static Bytes25 valueOf( final Byte o ) { return new Bytes25( o.byteValue() ); }
	public static Bytes25 valueOf( final String o ) { return new Bytes25( o ); }
	public static Bytes25 valueOf( final BytesOrInt o ) { return new Bytes25( o ); }
	public static Bytes25 valueOf( final byte[] o ) { return new Bytes25( o ); }

	/**
	 * Only fixes the length at 25; setValue is never called here.
	 */
	public Bytes25() { super( 25 ); }
	public Bytes25( final BigInteger _value ) { super( 25 ); setValue( _value ); }
	public Bytes25( final long _value ) { super( 25 ); setValue( _value ); }
	public Bytes25( final int _value ) { super( 25 ); setValue( _value ); }
	public Bytes25( final short _value ) { super( 25 ); setValue( _value ); }
	public Bytes25( final byte _value ) { super( 25 ); setValue( _value ); }
	public Bytes25( final String _value ) { super( 25 ); setValue( _value ); }
	public Bytes25( final BytesOrInt _value ) { super( 25 ); setValue( _value ); }
	public Bytes25( final byte[] _value ) { super( 25 ); setValue( _value ); }

	@Override protected int getTypeByteLength() { return 25; }
}
