/*
 * Fixed 24-byte value type: each constructor first gives 24 to the superclass, then hands its
 * argument to the inherited setValue, and each valueOf overload just forwards to one of those
 * constructors.
 */
package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

/**
 * 24-byte fixed-length value. Every constructor passes 24 to the superclass and getTypeByteLength
 * returns 24, so the two numbers must always change together.
 */
@U7Copyright
public class Bytes24 extends FixedLengthByteArray<Bytes24>
{
	/**
	 * Built once at class load through the int constructor with 0, so every use of ZERO shares
	 * this one object.
	 */
	public static final Bytes24 ZERO = new Bytes24( 0 );

	public static Bytes24 valueOf( final BigInteger o ) { return new Bytes24( o ); }
	/**
	 * The boxed overloads unbox and so pick the matching primitive constructor; for example,
	 * valueOf(Integer 7) calls intValue() and reaches Bytes24(int 7), and a null wrapper throws
	 * NullPointerException.
	 */
	public static Bytes24 valueOf( final Long o ) { return new Bytes24( o.longValue() ); }
	public static Bytes24 valueOf( final Integer o ) { return new Bytes24( o.intValue() ); }
	public static Bytes24 valueOf( final Short o ) { return new Bytes24( o.shortValue() ); }
	public static Bytes24 valueOf( final Byte o ) { return new Bytes24( o.byteValue() ); }
	public static Bytes24 valueOf( final String o ) { return new Bytes24( o ); }
	public static Bytes24 valueOf( final BytesOrInt o ) { return new Bytes24( o ); }
	public static Bytes24 valueOf( final byte[] o ) { return new Bytes24( o ); }

	/**
	 * Only fixes the length at 24; setValue is never called here.
	 */
	public Bytes24() { super( 24 ); }
	public Bytes24( final BigInteger _value ) { super( 24 ); setValue( _value ); }
	public Bytes24( final long _value ) { super( 24 ); setValue( _value ); }
	public Bytes24( final int _value ) { super( 24 ); setValue( _value ); }
	public Bytes24( final short _value ) { super( 24 ); setValue( _value ); }
	public Bytes24( final byte _value ) { super( 24 ); setValue( _value ); }
	public Bytes24( final String _value ) { super( 24 ); setValue( _value ); }
	public Bytes24( final BytesOrInt _value ) { super( 24 ); setValue( _value ); }
	public Bytes24( final byte[] _value ) { super( 24 ); setValue( _value ); }

	@Override protected int getTypeByteLength() { return 24; }
}
