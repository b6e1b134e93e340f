/*
 * An eight-byte fixed-length value. Each constructor first sets the size to 8 via
 * FixedLengthByteArray's setSize call, and then loads its argument through the inherited setValue
 * overload that matches its type. The valueOf factories forward to these constructors, unboxing
 * wrappers before the call.
 */
package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

@U7Copyright
public class Bytes8 extends FixedLengthByteArray<Bytes8>
{
	/**
	 * new Bytes8( 0 ) uses the int constructor, since the literal 0 is an int.
	 */
	public static final Bytes8 ZERO = new Bytes8( 0 );

	public static Bytes8 valueOf( final BigInteger o ) { return new Bytes8( o ); }
	/**
	 * Unboxing a null wrapper here throws NullPointerException before any Bytes8 exists.
	 */
	public static Bytes8 valueOf( final Long o ) { return new Bytes8( o.longValue() ); }
	public static Bytes8 valueOf( final Integer o ) { return new Bytes8( o.intValue() ); }
	public static Bytes8 valueOf( final Short o ) { return new Bytes8( o.shortValue() ); }
	public static Bytes8 valueOf( final Byte o ) { return new Bytes8( o.byteValue() ); }
	public static Bytes8 valueOf( final String o ) { return new Bytes8( o ); }
	public static Bytes8 valueOf( final BytesOrInt o ) { return new Bytes8( o ); }
	public static Bytes8 valueOf( final byte[] o ) { return new Bytes8( o ); }

	public Bytes8() { super( 8 ); }
	public Bytes8( final BigInteger _value ) { super( 8 ); setValue( _value ); }
	public Bytes8( final long _value ) { super( 8 ); setValue( _value ); }
	public Bytes8( final int _value ) { super( 8 ); setValue( _value ); }
	public Bytes8( final short _value ) { super( 8 ); setValue( _value ); }
	public Bytes8( final byte _value ) { super( 8 ); setValue( _value ); }
	public Bytes8( final String _value ) { super( 8 ); setValue( _value ); }
	public Bytes8( final BytesOrInt _value ) { super( 8 ); setValue( _value ); }
	public Bytes8( final byte[] _value ) { super( 8 ); setValue( _value ); }

	/**
	 * Must stay equal to the 8 passed to super in the constructors.
	 */
	@Override protected int getTypeByteLength() { return 8; }
}
