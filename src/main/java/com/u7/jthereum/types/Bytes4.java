/*
 * Fixed four-byte value type: each constructor first gives 4 to the superclass, then hands its
 * argument to the inherited setValue, and each valueOf overload just forwards to one of those
 * constructors.
 */
package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

/**
 * Four-byte fixed-length value. Every constructor passes 4 to the superclass and getTypeByteLength
 * returns 4, so the two numbers must always change together.
 */
@U7Copyright
public class Bytes4 extends FixedLengthByteArray<Bytes4>
{
	/**
	 * Built once at class load through the int constructor with 0, so every use of ZERO shares
	 * this one object.
	 */
	public static final Bytes4 ZERO = new Bytes4( 0 );

	public static Bytes4 valueOf( final BigInteger o ) { return new Bytes4( o ); }
	/**
	 * The boxed overloads unbox and so pick the matching primitive constructor; for example,
	 * valueOf(Integer 7) calls intValue() and reaches Bytes4(int 7), and a null wrapper throws
	 * NullPointerException.
	 */
	public static Bytes4 valueOf( final Long o ) { return new Bytes4( o.longValue() ); }
	public static Bytes4 valueOf( final Integer o ) { return new Bytes4( o.intValue() ); }
	public static Bytes4 valueOf( final Short o ) { return new Bytes4( o.shortValue() ); }
	public static Bytes4 valueOf( final Byte o ) { return new Bytes4( o.byteValue() ); }
	public static Bytes4 valueOf( final String o ) { return new Bytes4( o ); }
	public static Bytes4 valueOf( final BytesOrInt o ) { return new Bytes4( o ); }
	public static Bytes4 valueOf( final byte[] o ) { return new Bytes4( o ); }

	/**
	 * Only fixes the length at 4; setValue is never called here.
	 */
	public Bytes4() { super( 4 ); }
	public Bytes4( final BigInteger _value ) { super( 4 ); setValue( _value ); }
	public Bytes4( final long _value ) { super( 4 ); setValue( _value ); }
	public Bytes4( final int _value ) { super( 4 ); setValue( _value ); }
	public Bytes4( final short _value ) { super( 4 ); setValue( _value ); }
	public Bytes4( final byte _value ) { super( 4 ); setValue( _value ); }
	public Bytes4( final String _value ) { super( 4 ); setValue( _value ); }
	public Bytes4( final BytesOrInt _value ) { super( 4 ); setValue( _value ); }
	public Bytes4( final byte[] _value ) { super( 4 ); setValue( _value ); }

	@Override protected int getTypeByteLength() { return 4; }
}
