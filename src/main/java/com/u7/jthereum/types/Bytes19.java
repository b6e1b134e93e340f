/*
 * Fixed 19-byte value type: each constructor first gives 19 to the superclass, then hands its
 * argument to the inherited setValue, and each valueOf overload just forwards to one of those
 * constructors.
 */
package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

/**
 * 19-byte fixed-length value. Every constructor passes 19 to the superclass and getTypeByteLength
 * returns 19, so the two numbers must always change together.
 */
@U7Copyright
public class Bytes19 extends FixedLengthByteArray<Bytes19>
{
	/**
	 * Built once at class load through the int constructor with 0, so every use of ZERO shares
	 * this one object.
	 */
	public static final Bytes19 ZERO = new Bytes19( 0 );

	public static Bytes19 valueOf( final BigInteger o ) { return new Bytes19( o ); }
	/**
	 * The boxed overloads unbox and so pick the matching primitive constructor; for example,
	 * valueOf(Integer 7) calls intValue() and reaches Bytes19(int 7), and a null wrapper throws
	 * NullPointerException.
	 */
	public static Bytes19 valueOf( final Long o ) { return new Bytes19( o.longValue() ); }
	public static Bytes19 valueOf( final Integer o ) { return new Bytes19( o.intValue() ); }
	public static Bytes19 valueOf( final Short o ) { return new Bytes19( o.shortValue() ); }
	public static Bytes19 valueOf( final Byte o ) { return new Bytes19( o.byteValue() ); }
	public static Bytes19 valueOf( final String o ) { return new Bytes19( o ); }
	public static Bytes19 valueOf( final BytesOrInt o ) { return new Bytes19( o ); }
	public static Bytes19 valueOf( final byte[] o ) { return new Bytes19( o ); }

	/**
	 * Only fixes the length at 19; setValue is never called here.
	 */
	public Bytes19() { super( 19 ); }
	public Bytes19( final BigInteger _value ) { super( 19 ); setValue( _value ); }
	public Bytes19( final long _value ) { super( 19 ); setValue( _value ); }
	public Bytes19( final int _value ) { super( 19 ); setValue( _value ); }
	public Bytes19( final short _value ) { super( 19 ); setValue( _value ); }
	public Bytes19( final byte _value ) { super( 19 ); setValue( _value ); }
	public Bytes19( final String _value ) { super( 19 ); setValue( _value ); }
	public Bytes19( final BytesOrInt _value ) { super( 19 ); setValue( _value ); }
	public Bytes19( final byte[] _value ) { super( 19 ); setValue( _value ); }

	@Override protected int getTypeByteLength() { return 19; }
}
