/*
 * Fixed 20-byte value type: each constructor first gives 20 to the superclass, then hands its
 * argument to the inherited setValue, and each valueOf overload just forwards to one of those
 * constructors.
 */
package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

/**
 * 20-byte fixed-length value. Every constructor passes 20 to the superclass and getTypeByteLength
 * returns 20, so the two numbers must always change together.
 */
@U7Copyright
public class Bytes20 extends FixedLengthByteArray<Bytes20>
{
	/**
	 * Built once at class load through the int constructor with 0, so every use of ZERO shares
	 * this one object.
	 */
	public static final Bytes20 ZERO = new Bytes20( 0 );

	public static Bytes20 valueOf( final BigInteger o ) { return new Bytes20( o ); }
	/**
	 * The boxed overloads unbox and so pick the matching primitive constructor; for example,
	 * valueOf(Integer 7) calls intValue() and reaches Bytes20(int 7), and a null wrapper throws
	 * NullPointerException.
	 */
	public static Bytes20 valueOf( final Long o ) { return new Bytes20( o.longValue() ); }
	public static Bytes20 valueOf( final Integer o ) { return new Bytes20( o.intValue() ); }
	public static Bytes20 valueOf( final Short o ) { return new Bytes20( o.shortValue() ); }
	public static Bytes20 valueOf( final Byte o ) { return new Bytes20( o.byteValue() ); }
	public static Bytes20 valueOf( final String o ) { return new Bytes20( o ); }
	public static Bytes20 valueOf( final BytesOrInt o ) { return new Bytes20( o ); }
	public static Bytes20 valueOf( final byte[] o ) { return new Bytes20( o ); }

	/**
	 * Only fixes the length at 20; setValue is never called here.
	 */
	public Bytes20() { super( 20 ); }
	public Bytes20( final BigInteger _value ) { super( 20 ); setValue( _value ); }
	public Bytes20( final long _value ) { super( 20 ); setValue( _value ); }
	public Bytes20( final int _value ) { super( 20 ); setValue( _value ); }
	public Bytes20( final short _value ) { super( 20 ); setValue( _value ); }
	public Bytes20( final byte _value ) { super( 20 ); setValue( _value ); }
	public Bytes20( final String _value ) { super( 20 ); setValue( _value ); }
	public Bytes20( final BytesOrInt _value ) { super( 20 ); setValue( _value ); }
	public Bytes20( final byte[] _value ) { super( 20 ); setValue( _value ); }

	@Override protected int getTypeByteLength() { return 20; }
}
