/*
 * Fixed-length 16-byte value type: the static valueOf factories and the constructors route each
 * kind of input through a superclass constructor given the length first, then through the setValue
 * overload for that input kind.
 */
package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

/**
 * 16-byte fixed-length value. Every constructor passes 16 to the superclass and getTypeByteLength
 * returns 16, so the two numbers must always change together.
 */
@U7Copyright
public class Bytes16 extends FixedLengthByteArray<Bytes16>
{
	/**
	 * One shared instance built by the int constructor from 0, so every use of Bytes16.ZERO refers
	 * to the same object.
	 */
	public static final Bytes16 ZERO = new Bytes16( 0 );

	/**
	 * Reference-typed inputs (BigInteger, String, BytesOrInt, byte[]) reach the constructor
	 * unchanged, null included.
	 */
	public static Bytes16 valueOf( final BigInteger o ) { return new Bytes16( o ); }
	/**
	 * The boxed overloads unbox before calling the primitive constructor, so a null argument
	 * throws NullPointerException here and never reaches setValue.
	 */
	public static Bytes16 valueOf( final Long o ) { return new Bytes16( o.longValue() ); }
	public static Bytes16 valueOf( final Integer o ) { return new Bytes16( o.intValue() ); }
	public static Bytes16 valueOf( final Short o ) { return new Bytes16( o.shortValue() ); }
	public static Bytes16 valueOf( final Byte o ) { return new Bytes16( o.byteValue() ); }
	public static Bytes16 valueOf( final String o ) { return new Bytes16( o ); }
	public static Bytes16 valueOf( final BytesOrInt o ) { return new Bytes16( o ); }
	public static Bytes16 valueOf( final byte[] o ) { return new Bytes16( o ); }

	/**
	 * Calls no setValue, so the instance holds whatever the superclass constructor leaves for
	 * length 16.
	 */
	public Bytes16() { super( 16 ); }
	/**
	 * super(16) runs before setValue, so the length is in place when the value is stored.
	 */
	public Bytes16( final BigInteger _value ) { super( 16 ); setValue( _value ); }
	public Bytes16( final long _value ) { super( 16 ); setValue( _value ); }
	public Bytes16( final int _value ) { super( 16 ); setValue( _value ); }
	public Bytes16( final short _value ) { super( 16 ); setValue( _value ); }
	public Bytes16( final byte _value ) { super( 16 ); setValue( _value ); }
	public Bytes16( final String _value ) { super( 16 ); setValue( _value ); }
	public Bytes16( final BytesOrInt _value ) { super( 16 ); setValue( _value ); }
	public Bytes16( final byte[] _value ) { super( 16 ); setValue( _value ); }

	/**
	 * Overrides the superclass hook with the literal 16.
	 */
	@Override protected int getTypeByteLength() { return 16; }
}
