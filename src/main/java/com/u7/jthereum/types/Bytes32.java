/*
 * Fixed 32-byte value type: each constructor first gives 32 to the superclass, then hands its
 * argument to the inherited setValue, and each valueOf overload just forwards to one of those
 * constructors.
 */
package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

/**
 * 32-byte fixed-length value. Every constructor passes 32 to the superclass and getTypeByteLength
 * returns 32, so the two numbers must always change together.
 */
@U7Copyright
public class Bytes32 extends FixedLengthByteArray<Bytes32>
{
	/**
	 * Built once at class load through the int constructor with 0, so every use of ZERO shares
	 * this one object.
	 */
	public static final Bytes32 ZERO = new Bytes32( 0 );

	public static Bytes32 valueOf( final BigInteger o ) { return new Bytes32( o ); }
	/**
	 * The boxed overloads unbox and so pick the matching primitive constructor; for example,
	 * valueOf(Integer 7) calls intValue() and reaches Bytes32(int 7), and a null wrapper throws
	 * NullPointerException.
	 */
	public static Bytes32 valueOf( final Long o ) { return new Bytes32( o.longValue() ); }
	public static Bytes32 valueOf( final Integer o ) { return new Bytes32( o.intValue() ); }
	public static Bytes32 valueOf( final Short o ) { return new Bytes32( o.shortValue() ); }
	public static Bytes32 valueOf( final Byte o ) { return new Bytes32( o.byteValue() ); }
	public static Bytes32 valueOf( final String o ) { return new Bytes32( o ); }
	public static Bytes32 valueOf( final BytesOrInt o ) { return new Bytes32( o ); }
	public static Bytes32 valueOf( final byte[] o ) { return new Bytes32( o ); }

	/**
	 * Only fixes the length at 32; setValue is never called here.
	 */
	public Bytes32() { super( 32 ); }
	public Bytes32( final BigInteger _value ) { super( 32 ); setValue( _value ); }
	public Bytes32( final long _value ) { super( 32 ); setValue( _value ); }
	public Bytes32( final int _value ) { super( 32 ); setValue( _value ); }
	public Bytes32( final short _value ) { super( 32 ); setValue( _value ); }
	public Bytes32( final byte _value ) { super( 32 ); setValue( _value ); }
	public Bytes32( final String _value ) { super( 32 ); setValue( _value ); }
	public Bytes32( final BytesOrInt _value ) { super( 32 ); setValue( _value ); }
	public Bytes32( final byte[] _value ) { super( 32 ); setValue( _value ); }

	@Override protected int getTypeByteLength() { return 32; }
}
