/*
 * A seven-byte fixed-length value. Every constructor sets the size to 7 through
 * FixedLengthByteArray, which calls setSize, before the argument reaches the inherited setValue
 * overload for its type. The valueOf factories forward to those constructors and unbox wrapper
 * types first.
 */
package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

@U7Copyright
public class Bytes7 extends FixedLengthByteArray<Bytes7>
{
	/**
	 * new Bytes7( 0 ) resolves to the int constructor, because an unsuffixed 0 is an int literal.
	 */
	public static final Bytes7 ZERO = new Bytes7( 0 );

	public static Bytes7 valueOf( final BigInteger o ) { return new Bytes7( o ); }
	/**
	 * Passing a null Long, Integer, Short or Byte fails with NullPointerException during unboxing.
	 */
	public static Bytes7 valueOf( final Long o ) { return new Bytes7( o.longValue() ); }
	public static Bytes7 valueOf( final Integer o ) { return new Bytes7( o.intValue() ); }
	public static Bytes7 valueOf( final Short o ) { return new Bytes7( o.shortValue() ); }
	public static Bytes7 valueOf( final Byte o ) { return new Bytes7( o.byteValue() ); }
	public static Bytes7 valueOf( final String o ) { return new Bytes7( o ); }
	public static Bytes7 valueOf( final BytesOrInt o ) { return new Bytes7( o ); }
	public static Bytes7 valueOf( final byte[] o ) { return new Bytes7( o ); }

	public Bytes7() { super( 7 ); }
	public Bytes7( final BigInteger _value ) { super( 7 ); setValue( _value ); }
	public Bytes7( final long _value ) { super( 7 ); setValue( _value ); }
	public Bytes7( final int _value ) { super( 7 ); setValue( _value ); }
	public Bytes7( final short _value ) { super( 7 ); setValue( _value ); }
	public Bytes7( final byte _value ) { super( 7 ); setValue( _value ); }
	public Bytes7( final String _value ) { super( 7 ); setValue( _value ); }
	public Bytes7( final BytesOrInt _value ) { super( 7 ); setValue( _value ); }
	public Bytes7( final byte[] _value ) { super( 7 ); setValue( _value ); }

	/**
	 * Keep this at 7, the count given to super in each constructor.
	 */
	@Override protected int getTypeByteLength() { return 7; }
}
