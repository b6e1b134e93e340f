/*
 * A five-byte fixed-length value. Every constructor first sets the size to 5 through the
 * FixedLengthByteArray constructor, which calls setSize, and only then passes its argument to the
 * inherited setValue overload for that argument's type. The valueOf factories only forward to
 * those constructors, unboxing wrappers first.
 */
package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

@U7Copyright
public class Bytes5 extends FixedLengthByteArray<Bytes5>
{
	/**
	 * new Bytes5( 0 ) uses the int constructor, because a bare 0 literal is an int.
	 */
	public static final Bytes5 ZERO = new Bytes5( 0 );

	public static Bytes5 valueOf( final BigInteger o ) { return new Bytes5( o ); }
	/**
	 * Unboxing a null Long, Integer, Short or Byte throws NullPointerException before any Bytes5
	 * is built.
	 */
	public static Bytes5 valueOf( final Long o ) { return new Bytes5( o.longValue() ); }
	public static Bytes5 valueOf( final Integer o ) { return new Bytes5( o.intValue() ); }
	public static Bytes5 valueOf( final Short o ) { return new Bytes5( o.shortValue() ); }
	public static Bytes5 valueOf( final Byte o ) { return new Bytes5( o.byteValue() ); }
	public static Bytes5 valueOf( final String o ) { return new Bytes5( o ); }
	public static Bytes5 valueOf( final BytesOrInt o ) { return new Bytes5( o ); }
	public static Bytes5 valueOf( final byte[] o ) { return new Bytes5( o ); }

	public Bytes5() { super( 5 ); }
	public Bytes5( final BigInteger _value ) { super( 5 ); setValue( _value ); }
	public Bytes5( final long _value ) { super( 5 ); setValue( _value ); }
	public Bytes5( final int _value ) { super( 5 ); setValue( _value ); }
	public Bytes5( final short _value ) { super( 5 ); setValue( _value ); }
	public Bytes5( final byte _value ) { super( 5 ); setValue( _value ); }
	public Bytes5( final String _value ) { super( 5 ); setValue( _value ); }
	public Bytes5( final BytesOrInt _value ) { super( 5 ); setValue( _value ); }
	public Bytes5( final byte[] _value ) { super( 5 ); setValue( _value ); }

	/**
	 * Keep this equal to the 5 passed to super in every constructor.
	 */
	@Override protected int getTypeByteLength() { return 5; }
}
