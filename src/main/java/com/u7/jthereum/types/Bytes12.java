/*
 * Fixed-length 12-byte value type: the static valueOf factories and the constructors route each
 * kind of input through a superclass constructor given the length first, then through the setValue
 * overload for that input kind.
 */
package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

/**
 * 12-byte fixed-length value. Every constructor passes 12 to the superclass and getTypeByteLength
 * returns 12, so the two numbers must always change together.
 */
@U7Copyright
public class Bytes12 extends FixedLengthByteArray<Bytes12>
{
	/**
	 * One shared instance built by the int constructor from 0, so every use of Bytes12.ZERO refers
	 * to the same object.
	 */
	public static final Bytes12 ZERO = new Bytes12( 0 );

	/**
	 * Reference-typed inputs (BigInteger, String, BytesOrInt, byte[]) reach the constructor
	 * unchanged, null included.
	 */
	public static Bytes12 valueOf( final BigInteger o ) { return new Bytes12( o ); }
	/**
	 * The boxed overloads unbox before calling the primitive constructor, so a null argument
	 * throws NullPointerException here and never reaches setValue.
	 */
	public static Bytes12 valueOf( final Long o ) { return new Bytes12( o.longValue() ); }
	public static Bytes12 valueOf( final Integer o ) { return new Bytes12( o.intValue() ); }
	public static Bytes12 valueOf( final Short o ) { return new Bytes12( o.shortValue() ); }
	public static Bytes12 valueOf( final Byte o ) { return new Bytes12( o.byteValue() ); }
	public static Bytes12 valueOf( final String o ) { return new Bytes12( o ); }
	public static Bytes12 valueOf( final BytesOrInt o ) { return new Bytes12( o ); }
	public static Bytes12 valueOf( final byte[] o ) { return new Bytes12( o ); }

	/**
	 * Calls no setValue, so the instance holds whatever the superclass constructor leaves for
	 * length 12.
	 */
	public Bytes12() { super( 12 ); }
	/**
	 * super(12) runs before setValue, so the length is in place when the value is stored.
	 */
	public Bytes12( final BigInteger _value ) { super( 12 ); setValue( _value ); }
	public Bytes12( final long _value ) { super( 12 ); setValue( _value ); }
	public Bytes12( final int _value ) { super( 12 ); setValue( _value ); }
	public Bytes12( final short _value ) { super( 12 ); setValue( _value ); }
	public Bytes12( final byte _value ) { super( 12 ); setValue( _value ); }
	public Bytes12( final String _value ) { super( 12 ); setValue( _value ); }
	public Bytes12( final BytesOrInt _value ) { super( 12 ); setValue( _value ); }
	public Bytes12( final byte[] _value ) { super( 12 ); setValue( _value ); }

	/**
	 * Overrides the superclass hook with the literal 12.
	 */
	@Override protected int getTypeByteLength() { return 12; }
}
