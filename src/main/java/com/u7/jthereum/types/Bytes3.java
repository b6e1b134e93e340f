/*
 * Fixed three-byte value type: each constructor first gives 3 to the superclass, then hands its
 * argument to the inherited setValue, and each valueOf overload just forwards to one of those
 * constructors.
 */
package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

/**
 * Three-byte fixed-length value. Every constructor passes 3 to the superclass and getTypeByteLength
 * returns 3, so the two numbers must always change together.
 */
@U7Copyright
public class Bytes3 extends FixedLengthByteArray<Bytes3>
{
	/**
	 * Built once at class load through the int constructor with 0, so every use of ZERO shares
	 * this one object.
	 */
	public static final Bytes3 ZERO = new Bytes3( 0 );

	public static Bytes3 valueOf( final BigInteger o ) { return new Bytes3( o ); }
	/**
	 * The boxed overloads unbox and so pick the matching primitive constructor; for example,
	 * valueOf(Integer 7) calls intValue() and reaches Bytes3(int 7), and a null wrapper throws
	 * NullPointerException.
	 */
	public static Bytes3 valueOf( final Long o ) { return new Bytes3( o.longValue() ); }
	public static Bytes3 valueOf( final Integer o ) { return new Bytes3( o.intValue() ); }
	public static Bytes3 valueOf( final Short o ) { return new Bytes3( o.shortValue() ); }
	public static Bytes3 valueOf( final Byte o ) { return new Bytes3( o.byteValue() ); }
	public static Bytes3 valueOf( final String o ) { return new Bytes3( o ); }
	public static Bytes3 valueOf( final BytesOrInt o ) { return new Bytes3( o ); }
	public static Bytes3 valueOf( final byte[] o ) { return new Bytes3( o ); }

	/**
	 * Only fixes the length at 3; setValue is never called here.
	 */
	public Bytes3() { super( 3 ); }
	public Bytes3( final BigInteger _value ) { super( 3 ); setValue( _value ); }
	public Bytes3( final long _value ) { super( 3 ); setValue( _value ); }
	public Bytes3( final int _value ) { super( 3 ); setValue( _value ); }
	public Bytes3( final short _value ) { super( 3 ); setValue( _value ); }
	public Bytes3( final byte _value ) { super( 3 ); setValue( _value ); }
	public Bytes3( final String _value ) { super( 3 ); setValue( _value ); }
	public Bytes3( final BytesOrInt _value ) { super( 3 ); setValue( _value ); }
	public Bytes3( final byte[] _value ) { super( 3 ); setValue( _value ); }

	@Override protected int getTypeByteLength() { return 3; }
}
