/*
 * Fixed 31-byte value type: each constructor first gives 31 to the superclass, then hands its
 * argument to the inherited setValue, and each valueOf overload just forwards to one of those
 * constructors.
 */
package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

/**
 * 31-byte fixed-length value. Every constructor passes 31 to the superclass and getTypeByteLength
 * returns 31, so the two numbers must always change together.
 */
@U7Copyright
public class Bytes31 extends FixedLengthByteArray<Bytes31>
{
	/**
	 * Built once at class load through the int constructor with 0, so every use of ZERO shares
	 * this one object.
	 */
	public static final Bytes31 ZERO = new Bytes31( 0 );

	public static Bytes31 valueOf( final BigInteger o ) { return new Bytes31( o ); }
	/**
	 * The boxed overloads unbox and so pick the matching primitive constructor; for example,
	 * valueOf(Integer 7) calls intValue() and reaches Bytes31(int 7), and a null wrapper throws
	 * NullPointerException.
	 */
	public static Bytes31 valueOf( final Long o ) { return new Bytes31( o.longValue() ); }
	public static Bytes31 valueOf( final Integer o ) { return new Bytes31( o.intValue() ); }
	public static Bytes31 valueOf( final Short o ) { return new Bytes31( o.shortValue() ); }
	public static Bytes31 valueOf( final Byte o ) { return new Bytes31( o.byteValue() ); }
	public static Bytes31 valueOf( final String o ) { return new Bytes31( o ); }
	public static Bytes31 valueOf( final BytesOrInt o ) { return new Bytes31( o ); }
	public static Bytes31 valueOf( final byte[] o ) { return new Bytes31( o ); }

	/**
	 * Only fixes the length at 31; setValue is never called here.
	 */
	public Bytes31() { super( 31 ); }
	public Bytes31( final BigInteger _value ) { super( 31 ); setValue( _value ); }
	public Bytes31( final long _value ) { super( 31 ); setValue( _value ); }
	public Bytes31( final int _value ) { super( 31 ); setValue( _value ); }
	public Bytes31( final short _value ) { super( 31 ); setValue( _value ); }
	public Bytes31( final byte _value ) { super( 31 ); setValue( _value ); }
	public Bytes31( final String _value ) { super( 31 ); setValue( _value ); }
	public Bytes31( final BytesOrInt _value ) { super( 31 ); setValue( _value ); }
	public Bytes31( final byte[] _value ) { super( 31 ); setValue( _value ); }

	@Override protected int getTypeByteLength() { return 31; }
}
