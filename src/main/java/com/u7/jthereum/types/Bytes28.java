/*
 * Fixed 28-byte value type: each constructor first gives 28 to the superclass, then hands its
 * argument to the inherited setValue, and each valueOf overload just forwards to one of those
 * constructors.
 */
package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

/**
 * 28-byte fixed-length value. Every constructor passes 28 to the superclass and getTypeByteLength
 * returns 28, so the two numbers must always change together.
 */
@U7Copyright
public class Bytes28 extends FixedLengthByteArray<Bytes28>
{
	/**
	 * Built once at class load through the int constructor with 0, so every use of ZERO shares
	 * this one object.
	 */
	public static final Bytes28 ZERO = new Bytes28( 0 );

	public static Bytes28 valueOf( final BigInteger o ) { return new Bytes28( o ); }
	/**
	 * The boxed overloads unbox and so pick the matching primitive constructor; for example,
	 * valueOf(Integer 7) calls intValue() and reaches Bytes28(int 7), and a null wrapper throws
	 * NullPointerException.
	 */
	public static Bytes28 valueOf( final Long o ) { return new Bytes28( o.longValue() ); }
	public static Bytes28 valueOf( final Integer o ) { return new Bytes28( o.intValue() ); }
	public static Bytes28 valueOf( final Short o ) { return new Bytes28( o.shortValue() ); }
	public static Bytes28 valueOf( final Byte o ) { return new Bytes28( o.byteValue() ); }
	public static Bytes28 valueOf( final String o ) { return new Bytes28( o ); }
	public static Bytes28 valueOf( final BytesOrInt o ) { return new Bytes28( o ); }
	public static Bytes28 valueOf( final byte[] o ) { return new Bytes28( o ); }

	/**
	 * Only fixes the length at 28; setValue is never called here.
	 */
	public Bytes28() { super( 28 ); }
	public Bytes28( final BigInteger _value ) { super( 28 ); setValue( _value ); }
	public Bytes28( final long _value ) { super( 28 ); setValue( _value ); }
	public Bytes28( final int _value ) { super( 28 ); setValue( _value ); }
	public Bytes28( final short _value ) { super( 28 ); setValue( _value ); }
	public Bytes28( final byte _value ) { super( 28 ); setValue( _value ); }
	public Bytes28( final String _value ) { super( 28 ); setValue( _value ); }
	public Bytes28( final BytesOrInt _value ) { super( 28 ); setValue( _value ); }
	public Bytes28( final byte[] _value ) { super( 28 ); setValue( _value ); }

	@Override protected int getTypeByteLength() { return 28; }
}
