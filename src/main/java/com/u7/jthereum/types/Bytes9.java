/*
 * A nine-byte fixed-length value. Each constructor sets the size to 9 through
 * FixedLengthByteArray, which calls setSize, before passing its argument to the inherited setValue
 * overload for that argument's type. The valueOf factories forward to those constructors and unbox
 * wrapper types first.
 */
package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

@U7Copyright
public class Bytes9 extends FixedLengthByteArray<Bytes9>
{
	/**
	 * new Bytes9( 0 ) resolves to the int constructor, because a bare 0 literal is an int.
	 */
	public static final Bytes9 ZERO = new Bytes9( 0 );

	public static Bytes9 valueOf( final BigInteger o ) { return new Bytes9( o ); }
	/**
	 * A null Long, Integer, Short or Byte throws NullPointerException when it is unboxed.
	 */
	public static Bytes9 valueOf( final Long o ) { return new Bytes9( o.longValue() ); }
	public static Bytes9 valueOf( final Integer o ) { return new Bytes9( o.intValue() ); }
	public static Bytes9 valueOf( final Short o ) { return new Bytes9( o.shortValue() ); }
	public static Bytes9 valueOf( final Byte o ) { return new Bytes9( o.byteValue() ); }
	public static Bytes9 valueOf( final String o ) { return new Bytes9( o ); }
	public static Bytes9 valueOf( final BytesOrInt o ) { return new Bytes9( o ); }
	public static Bytes9 valueOf( final byte[] o ) { return new Bytes9( o ); }

	public Bytes9() { super( 9 ); }
	public Bytes9( final BigInteger _value ) { super( 9 ); setValue( _value ); }
	public Bytes9( final long _value ) { super( 9 ); setValue( _value ); }
	public Bytes9( final int _value ) { super( 9 ); setValue( _value ); }
	public Bytes9( final short _value ) { super( 9 ); setValue( _value ); }
	public Bytes9( final byte _value ) { super( 9 ); setValue( _value ); }
	public Bytes9( final String _value ) { super( 9 ); setValue( _value ); }
	public Bytes9( final BytesOrInt _value ) { super( 9 ); setValue( _value ); }
	public Bytes9( final byte[] _value ) { super( 9 ); setValue( _value ); }

	/**
	 * Keep this at 9, the same count every constructor passes to super.
	 */
	@Override protected int getTypeByteLength() { return 9; }
}
