/*
 * Fixed 27-byte value type: each constructor first gives 27 to the superclass, then hands its
 * argument to the inherited setValue, and each valueOf overload just forwards to one of those
 * constructors.
 */
package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

/**
 * 27-byte fixed-length value. Every constructor passes 27 to the superclass and getTypeByteLength
 * returns 27, so the two numbers must always change together.
 */
@U7Copyright
public class Bytes27 extends FixedLengthByteArray<Bytes27>
{
	/**
	 * Built once at class load through the int constructor with 0, so every use of ZERO shares
	 * this one object.
	 */
	public static final Bytes27 ZERO = new Bytes27( 0 );

	public static Bytes27 valueOf( final BigInteger o ) { return new Bytes27( o ); }
	/**
	 * The boxed overloads unbox and so pick the matching primitive constructor; for example,
	 * valueOf(Integer 7) calls intValue() and reaches Bytes27(int 7), and a null wrapper throws
	 * NullPointerException.
	 */
	public static Bytes27 valueOf( final Long o ) { return new Bytes27( o.longValue() ); }
	public static Bytes27 valueOf( final Integer o ) { return new Bytes27( o.intValue() ); }
	public static Bytes27 valueOf( final Short o ) { return new Bytes27( o.shortValue() ); }
	public static Bytes27 valueOf( final Byte o ) { return new Bytes27( o.byteValue() ); }
	public static Bytes27 valueOf( final String o ) { return new Bytes27( o ); }
	public static Bytes27 valueOf( final BytesOrInt o ) { return new Bytes27( o ); }
	public static Bytes27 valueOf( final byte[] o ) { return new Bytes27( o ); }

	/**
	 * Only fixes the length at 27; setValue is never called here.
	 */
	public Bytes27() { super( 27 ); }
	public Bytes27( final BigInteger _value ) { super( 27 ); setValue( _value ); }
	public Bytes27( final long _value ) { super( 27 ); setValue( _value ); }
	public Bytes27( final int _value ) { super( 27 ); setValue( _value ); }
	public Bytes27( final short _value ) { super( 27 ); setValue( _value ); }
	public Bytes27( final byte _value ) { super( 27 ); setValue( _value ); }
	public Bytes27( final String _value ) { super( 27 ); setValue( _value ); }
	public Bytes27( final BytesOrInt _value ) { super( 27 ); setValue( _value ); }
	public Bytes27( final byte[] _value ) { super( 27 ); setValue( _value ); }

	@Override protected int getTypeByteLength() { return 27; }
}
