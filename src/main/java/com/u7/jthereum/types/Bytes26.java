/*
 * Fixed 26-byte value type: each constructor first gives 26 to the superclass, then hands its
 * argument to the inherited setValue, and each valueOf overload just forwards to one of those
 * constructors.
 */
package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

/**
 * 26-byte fixed-length value. Every constructor passes 26 to the superclass and getTypeByteLength
 * returns 26, so the two numbers must always change together.
 */
@U7Copyright
public class Bytes26 extends FixedLengthByteArray<Bytes26>
{
	/**
	 * Built once at class load through the int constructor with 0, so every use of ZERO shares
	 * this one object.
	 */
	public static final Bytes26 ZERO = new Bytes26( 0 );

	public static Bytes26 valueOf( final BigInteger o ) { return new Bytes26( o ); }
	/**
	 * The boxed overloads unbox and so pick the matching primitive constructor; for example,
	 * valueOf(Integer 7) calls intValue() and reaches Bytes26(int 7), and a null wrapper throws
	 * NullPointerException.
	 */
	public static Bytes26 valueOf( final Long o ) { return new Bytes26( o.longValue() ); }
	public static Bytes26 valueOf( final Integer o ) { return new Bytes26( o.intValue() ); }
	public static Bytes26 valueOf( final Short o ) { return new Bytes26( o.shortValue() ); }
	public static Bytes26 valueOf( final Byte o ) { return new Bytes26( o.byteValue() ); }
	public static Bytes26 valueOf( final String o ) { return new Bytes26( o ); }
	public static Bytes26 valueOf( final BytesOrInt o ) { return new Bytes26( o ); }
	public static Bytes26 valueOf( final byte[] o ) { return new Bytes26( o ); }

	/**
	 * Only fixes the length at 26; setValue is never called here.
	 */
	public Bytes26() { super( 26 ); }
	public Bytes26( final BigInteger _value ) { super( 26 ); setValue( _value ); }
	public Bytes26( final long _value ) { super( 26 ); setValue( _value ); }
	public Bytes26( final int _value ) { super( 26 ); setValue( _value ); }
	public Bytes26( final short _value ) { super( 26 ); setValue( _value ); }
	public Bytes26( final byte _value ) { super( 26 ); setValue( _value ); }
	public Bytes26( final String _value ) { super( 26 ); setValue( _value ); }
	public Bytes26( final BytesOrInt _value ) { super( 26 ); setValue( _value ); }
	public Bytes26( final byte[] _value ) { super( 26 ); setValue( _value ); }

	@Override protected int getTypeByteLength() { return 26; }
}
