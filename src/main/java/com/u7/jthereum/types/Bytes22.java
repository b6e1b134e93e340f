/*
 * Fixed 22-byte value type: each constructor first gives 22 to the superclass, then hands its
 * argument to the inherited setValue, and each valueOf overload just forwards to one of those
 * constructors.
 */
package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

/**
 * 22-byte fixed-length value. Every constructor passes 22 to the superclass and getTypeByteLength
 * returns 22, so the two numbers must always change together.
 */
@U7Copyright
public class Bytes22 extends FixedLengthByteArray<Bytes22>
{
	/**
	 * Built once at class load through the int constructor with 0, so every use of ZERO shares
	 * this one object.
	 */
	public static final Bytes22 ZERO = new Bytes22( 0 );

	public static Bytes22 valueOf( final BigInteger o ) { return new Bytes22( o ); }
	/**
	 * The boxed overloads unbox and so pick the matching primitive constructor; for example,
	 * valueOf(Integer 7) calls intValue() and reaches Bytes22(int 7), and a null wrapper throws
	 * NullPointerException.
	 */
	public static Bytes22 valueOf( final Long o ) { return new Bytes22( o.longValue() ); }
	public static Bytes22 valueOf( final Integer o ) { return new Bytes22( o.intValue() ); }
	public static Bytes22 valueOf( final Short o ) { return new Bytes22( o.shortValue() ); }
	public static Bytes22 valueOf( final Byte o ) { return new Bytes22( o.byteValue() ); }
	public static Bytes22 valueOf( final String o ) { return new Bytes22( o ); }
	public static Bytes22 valueOf( final BytesOrInt o ) { return new Bytes22( o ); }
	public static Bytes22 valueOf( final byte[] o ) { return new Bytes22( o ); }

	/**
	 * Only fixes the length at 22; setValue is never called here.
	 */
	public Bytes22() { super( 22 ); }
	public Bytes22( final BigInteger _value ) { super( 22 ); setValue( _value ); }
	public Bytes22( final long _value ) { super( 22 ); setValue( _value ); }
	public Bytes22( final int _value ) { super( 22 ); setValue( _value ); }
	public Bytes22( final short _value ) { super( 22 ); setValue( _value ); }
	public Bytes22( final byte _value ) { super( 22 ); setValue( _value ); }
	public Bytes22( final String _value ) { super( 22 ); setValue( _value ); }
	public Bytes22( final BytesOrInt _value ) { super( 22 ); setValue( _value ); }
	public Bytes22( final byte[] _value ) { super( 22 ); setValue( _value ); }

	@Override protected int getTypeByteLength() { return 22; }
}
