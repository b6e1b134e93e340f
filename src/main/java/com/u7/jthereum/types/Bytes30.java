/*
 * Fixed 30-byte value type: each constructor first gives 30 to the superclass, then hands its
 * argument to the inherited setValue, and each valueOf overload just forwards to one of those
 * constructors.
 */
package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

/**
 * 30-byte fixed-length value. Every constructor passes 30 to the superclass and getTypeByteLength
 * returns 30, so the two numbers must always change together.
 */
@U7Copyright
public class Bytes30 extends FixedLengthByteArray<Bytes30>
{
	/**
	 * Built once at class load through the int constructor with 0, so every use of ZERO shares
	 * this one object.
	 */
	public static final Bytes30 ZERO = new Bytes30( 0 );

	public static Bytes30 valueOf( final BigInteger o ) { return new Bytes30( o ); }
	/**
	 * The boxed overloads unbox and so pick the matching primitive constructor; for example,
	 * valueOf(Integer 7) calls intValue() and reaches Bytes30(int 7), and a null wrapper throws
	 * NullPointerException.
	 */
	public static Bytes30 valueOf( final Long o ) { return new Bytes30( o.longValue() ); }
	public static Bytes30 valueOf( final Integer o ) { return new Bytes30( o.intValue() ); }
	public static Bytes30 valueOf( final Short o ) { return new Bytes30( o.shortValue() ); }
	public static Bytes30 valueOf( final Byte o ) { return new Bytes30( o.byteValue() ); }
	public static Bytes30 valueOf( final String o ) { return new Bytes30( o ); }
	public static Bytes30 valueOf( final BytesOrInt o ) { return new Bytes30( o ); }
	public static Bytes30 valueOf( final byte[] o ) { return new Bytes30( o ); }

	/**
	 * Only fixes the length at 30; setValue is never called here.
	 */
	public Bytes30() { super( 30 ); }
	public Bytes30( final BigInteger _value ) { super( 30 ); setValue( _value ); }
	public Bytes30( final long _value ) { super( 30 ); setValue( _value ); }
	public Bytes30( final int _value ) { super( 30 ); setValue( _value ); }
	public Bytes30( final short _value ) { super( 30 ); setValue( _value ); }
	public Bytes30( final byte _value ) { super( 30 ); setValue( _value ); }
	public Bytes30( final String _value ) { super( 30 ); setValue( _value ); }
	public Bytes30( final BytesOrInt _value ) { super( 30 ); setValue( _value ); }
	public Bytes30( final byte[] _value ) { super( 30 ); setValue( _value ); }

	@Override protected int getTypeByteLength() { return 30; }
}
