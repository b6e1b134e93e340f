/*
 * Fixed 21-byte value type: each constructor first gives 21 to the superclass, then hands its
 * argument to the inherited setValue, and each valueOf overload just forwards to one of those
 * constructors.
 */
package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

/**
 * 21-byte fixed-length value. Every constructor passes 21 to the superclass and getTypeByteLength
 * returns 21, so the two numbers must always change together.
 */
@U7Copyright
public class Bytes21 extends FixedLengthByteArray<Bytes21>
{
	/**
	 * Built once at class load through the int constructor with 0, so every use of ZERO shares
	 * this one object.
	 */
	public static final Bytes21 ZERO = new Bytes21( 0 );

	public static Bytes21 valueOf( final BigInteger o ) { return new Bytes21( o ); }
	/**
	 * The boxed overloads unbox and so pick the matching primitive constructor; for example,
	 * valueOf(Integer 7) calls intValue() and reaches Bytes21(int 7), and a null wrapper throws
	 * NullPointerException.
	 */
	public static Bytes21 valueOf( final Long o ) { return new Bytes21( o.longValue() ); }
	public static Bytes21 valueOf( final Integer o ) { return new Bytes21( o.intValue() ); }
	public static Bytes21 valueOf( final Short o ) { return new Bytes21( o.shortValue() ); }
	public static Bytes21 valueOf( final Byte o ) { return new Bytes21( o.byteValue() ); }
	public static Bytes21 valueOf( final String o ) { return new Bytes21( o ); }
	public static Bytes21 valueOf( final BytesOrInt o ) { return new Bytes21( o ); }
	public static Bytes21 valueOf( final byte[] o ) { return new Bytes21( o ); }

	/**
	 * Only fixes the length at 21; setValue is never called here.
	 */
	public Bytes21() { super( 21 ); }
	public Bytes21( final BigInteger _value ) { super( 21 ); setValue( _value ); }
	public Bytes21( final long _value ) { super( 21 ); setValue( _value ); }
	public Bytes21( final int _value ) { super( 21 ); setValue( _value ); }
	public Bytes21( final short _value ) { super( 21 ); setValue( _value ); }
	public Bytes21( final byte _value ) { super( 21 ); setValue( _value ); }
	public Bytes21( final String _value ) { super( 21 ); setValue( _value ); }
	public Bytes21( final BytesOrInt _value ) { super( 21 ); setValue( _value ); }
	public Bytes21( final byte[] _value ) { super( 21 ); setValue( _value ); }

	@Override protected int getTypeByteLength() { return 21; }
}
