/*
 * Fixed 29-byte value type: each constructor first gives 29 to the superclass, then hands its
 * argument to the inherited setValue, and each valueOf overload just forwards to one of those
 * constructors.
 */
package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

/**
 * 29-byte fixed-length value. Every constructor passes 29 to the superclass and getTypeByteLength
 * returns 29, so the two numbers must always change together.
 */
@U7Copyright
public class Bytes29 extends FixedLengthByteArray<Bytes29>
{
	/**
	 * Built once at class load through the int constructor with 0, so every use of ZERO shares
	 * this one object.
	 */
	public static final Bytes29 ZERO = new Bytes29( 0 );

	public static Bytes29 valueOf( final BigInteger o ) { return new Bytes29( o ); }
	/**
	 * The boxed overloads unbox and so pick the matching primitive constructor; for example,
	 * valueOf(Integer 7) calls intValue() and reaches Bytes29(int 7), and a null wrapper throws
	 * NullPointerException.
	 */
	public static Bytes29 valueOf( final Long o ) { return new Bytes29( o.longValue() ); }
	public static Bytes29 valueOf( final Integer o ) { return new Bytes29( o.intValue() ); }
	public static Bytes29 valueOf( final Short o ) { return new Bytes29( o.shortValue() ); }
	public static Bytes29 valueOf( final Byte o ) { return new Bytes29( o.byteValue() ); }
	public static Bytes29 valueOf( final String o ) { return new Bytes29( o ); }
	public static Bytes29 valueOf( final BytesOrInt o ) { return new Bytes29( o ); }
	public static Bytes29 valueOf( final byte[] o ) { return new Bytes29( o ); }

	/**
	 * Only fixes the length at 29; setValue is never called here.
	 */
	public Bytes29() { super( 29 ); }
	public Bytes29( final BigInteger _value ) { super( 29 ); setValue( _value ); }
	public Bytes29( final long _value ) { super( 29 ); setValue( _value ); }
	public Bytes29( final int _value ) { super( 29 ); setValue( _value ); }
	public Bytes29( final short _value ) { super( 29 ); setValue( _value ); }
	public Bytes29( final byte _value ) { super( 29 ); setValue( _value ); }
	public Bytes29( final String _value ) { super( 29 ); setValue( _value ); }
	public Bytes29( final BytesOrInt _value ) { super( 29 ); setValue( _value ); }
	public Bytes29( final byte[] _value ) { super( 29 ); setValue( _value ); }

	@Override protected int getTypeByteLength() { return 29; }
}
