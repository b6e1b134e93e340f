/*
 * Fixed-length 13-byte value type: the static valueOf factories and the constructors route each
 * kind of input through a superclass constructor given the length first, then through the setValue
 * overload for that input kind.
 */
package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

/**
 * 13-byte fixed-length value. Every constructor passes 13 to the superclass and getTypeByteLength
 * returns 13, so the two numbers must always change together.
 */
@U7Copyright
public class Bytes13 extends FixedLengthByteArray<Bytes13>
{
	/**
	 * One shared instance built by the int constructor from 0, so every use of Bytes13.ZERO refers
	 * to the same object.
	 */
	public static final Bytes13 ZERO = new Bytes13( 0 );

	/**
	 * Reference-typed inputs (BigInteger, String, BytesOrInt, byte[]) reach the constructor
	 * unchanged, null included.
	 */
	public static Bytes13 valueOf( final BigInteger o ) { return new Bytes13( o ); }
	/**
	 * The boxed overloads unbox before calling the primitive constructor, so a null argument
	 * throws NullPointerException here and never reaches setValue.
	 */
	public static Bytes13 valueOf( final Long o ) { return new Bytes13( o.longValue() ); }
	public static Bytes13 valueOf( final Integer o ) { return new Bytes13( o.intValue() ); }
	public static Bytes13 valueOf( final Short o ) { return new Bytes13( o.shortValue() ); }
	public static Bytes13 valueOf( final Byte o ) { return new Bytes13( o.byteValue() ); }
	public static Bytes13 valueOf( final String o ) { return new Bytes13( o ); }
	public static Bytes13 valueOf( final BytesOrInt o ) { return new Bytes13( o ); }
	public static Bytes13 valueOf( final byte[] o ) { return new Bytes13( o ); }

	/**
	 * Calls no setValue, so the instance holds whatever the superclass constructor leaves for
	 * length 13.
	 */
	public Bytes13() { super( 13 ); }
	/**
	 * super(13) runs before setValue, so the length is in place when the value is stored.
	 */
	public Bytes13( final BigInteger _value ) { super( 13 ); setValue( _value ); }
	public Bytes13( final long _value ) { super( 13 ); setValue( _value ); }
	public Bytes13( final int _value ) { super( 13 ); setValue( _value ); }
	public Bytes13( final short _value ) { super( 13 ); setValue( _value ); }
	public Bytes13( final byte _value ) { super( 13 ); setValue( _value ); }
	public Bytes13( final String _value ) { super( 13 ); setValue( _value ); }
	public Bytes13( final BytesOrInt _value ) { super( 13 ); setValue( _value ); }
	public Bytes13( final byte[] _value ) { super( 13 ); setValue( _value ); }

	/**
	 * Overrides the superclass hook with the literal 13.
	 */
	@Override protected int getTypeByteLength() { return 13; }
}
