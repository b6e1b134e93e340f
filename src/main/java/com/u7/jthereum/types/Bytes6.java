/*
 * A six-byte fixed-length value. Each constructor first sets the size to 6 through
 * FixedLengthByteArray's setSize call, and only then hands its argument to the inherited setValue
 * overload that matches the argument's type. The valueOf factories are plain forwards to those
 * constructors, unboxing wrappers first.
 */
package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

@U7Copyright
public class Bytes6 extends FixedLengthByteArray<Bytes6>
{
	/**
	 * new Bytes6( 0 ) resolves to the int constructor, since a bare 0 literal is an int.
	 */
	public static final Bytes6 ZERO = new Bytes6( 0 );

	public static Bytes6 valueOf( final BigInteger o ) { return new Bytes6( o ); }
	/**
	 * A null wrapper argument throws NullPointerException at the unboxing call, before
	 * construction starts.
	 */
	public static Bytes6 valueOf( final Long o ) { return new Bytes6( o.longValue() ); }
	public static Bytes6 valueOf( final Integer o ) { return new Bytes6( o.intValue() ); }
	public static Bytes6 valueOf( final Short o ) { return new Bytes6( o.shortValue() ); }
	public static Bytes6 valueOf( final Byte o ) { return new Bytes6( o.byteValue() ); }
	public static Bytes6 valueOf( final String o ) { return new Bytes6( o ); }
	public static Bytes6 valueOf( final BytesOrInt o ) { return new Bytes6( o ); }
	public static Bytes6 valueOf( final byte[] o ) { return new Bytes6( o ); }

	public Bytes6() { super( 6 ); }
	public Bytes6( final BigInteger _value ) { super( 6 ); setValue( _value ); }
	public Bytes6( final long _value ) { super( 6 ); setValue( _value ); }
	public Bytes6( final int _value ) { super( 6 ); setValue( _value ); }
	public Bytes6( final short _value ) { super( 6 ); setValue( _value ); }
	public Bytes6( final byte _value ) { super( 6 ); setValue( _value ); }
	public Bytes6( final String _value ) { super( 6 ); setValue( _value ); }
	public Bytes6( final BytesOrInt _value ) { super( 6 ); setValue( _value ); }
	public Bytes6( final byte[] _value ) { super( 6 ); setValue( _value ); }

	/**
	 * Must match the 6 that each constructor passes to super.
	 */
	@Override protected int getTypeByteLength() { return 6; }
}
