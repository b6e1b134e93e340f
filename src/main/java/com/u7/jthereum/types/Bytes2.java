/*
 * Fixed two-byte value type: each constructor first gives 2 to the superclass, then hands its
 * argument to the inherited setValue, and each valueOf overload just forwards to one of those
 * constructors.
 */
package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

/**
 * Two-byte fixed-length value. Every constructor passes 2 to the superclass and getTypeByteLength
 * returns 2, so the two numbers must always change together.
 */
@U7Copyright
public class Bytes2 extends FixedLengthByteArray<Bytes2>
{
	/**
	 * Built once at class load through the int constructor with 0, so every use of ZERO shares
	 * this one object.
	 */
	public static final Bytes2 ZERO = new Bytes2( 0 );

	public static Bytes2 valueOf( final BigInteger o ) { return new Bytes2( o ); }
	/**
	 * The boxed overloads unbox and so pick the matching primitive constructor; for example,
	 * valueOf(Integer 7) calls intValue() and reaches Bytes2(int 7), and a null wrapper throws
	 * NullPointerException.
	 */
	public static Bytes2 valueOf( final Long o ) { return new Bytes2( o.longValue() ); }
	public static Bytes2 valueOf( final Integer o ) { return new Bytes2( o.intValue() ); }
	public static Bytes2 valueOf( final Short o ) { return new Bytes2( o.shortValue() ); }
	public static Bytes2 valueOf( final Byte o ) { return new Bytes2( o.byteValue() ); }
	public static Bytes2 valueOf( final String o ) { return new Bytes2( o ); }
	public static Bytes2 valueOf( final BytesOrInt o ) { return new Bytes2( o ); }
	public static Bytes2 valueOf( final byte[] o ) { return new Bytes2( o ); }

	/**
	 * Only fixes the length at 2; setValue is never called here.
	 */
	public Bytes2() { super( 2 ); }
	public Bytes2( final BigInteger _value ) { super( 2 ); setValue( _value ); }
	public Bytes2( final long _value ) { super( 2 ); setValue( _value ); }
	public Bytes2( final int _value ) { super( 2 ); setValue( _value ); }
	public Bytes2( final short _value ) { super( 2 ); setValue( _value ); }
	public Bytes2( final byte _value ) { super( 2 ); setValue( _value ); }
	public Bytes2( final String _value ) { super( 2 ); setValue( _value ); }
	public Bytes2( final BytesOrInt _value ) { super( 2 ); setValue( _value ); }
	public Bytes2( final byte[] _value ) { super( 2 ); setValue( _value ); }

	@Override protected int getTypeByteLength() { return 2; }
}
