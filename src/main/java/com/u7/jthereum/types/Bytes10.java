/*
 * Fixed-length 10-byte value type: the static valueOf factories and the constructors route each
 * kind of input through a superclass constructor given the length first, then through the setValue
 * overload for that input kind.
 */
package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

/**
 * 10-byte fixed-length value. Every constructor passes 10 to the superclass and getTypeByteLength
 * returns 10, so the two numbers must always change together.
 */
@U7Copyright
public class Bytes10 extends FixedLengthByteArray<Bytes10>
{
	/**
	 * One shared instance built by the int constructor from 0, so every use of Bytes10.ZERO refers
	 * to the same object.
	 */
	public static final Bytes10 ZERO = new Bytes10( 0 );

	/**
	 * Reference-typed inputs (BigInteger, String, BytesOrInt, byte[]) reach the constructor
	 * unchanged, null included.
	 */
	public static Bytes10 valueOf( final BigInteger o ) { return new Bytes10( o ); }
	/**
	 * The boxed overloads unbox before calling the primitive constructor, so a null argument
	 * throws NullPointerException here and never reaches setValue.
	 */
	public static Bytes10 valueOf( final Long o ) { return new Bytes10( o.longValue() ); }
	public static Bytes10 valueOf( final Integer o ) { return new Bytes10( o.intValue() ); }
	public static Bytes10 valueOf( final Short o ) { return new Bytes10( o.shortValue() ); }
	public static Bytes10 valueOf( final Byte o ) { return new Bytes10( o.byteValue() ); }
	public static Bytes10 valueOf( final String o ) { return new Bytes10( o ); }
	public static Bytes10 valueOf( final BytesOrInt o ) { return new Bytes10( o ); }
	public static Bytes10 valueOf( final byte[] o ) { return new Bytes10( o ); }

	/**
	 * Calls no setValue, so the instance holds whatever the superclass constructor leaves for
	 * length 10.
	 */
	public Bytes10() { super( 10 ); }
	/**
	 * super(10) runs before setValue, so the length is in place when the value is stored.
	 */
	public Bytes10( final BigInteger _value ) { super( 10 ); setValue( _value ); }
	public Bytes10( final long _value ) { super( 10 ); setValue( _value ); }
	public Bytes10( final int _value ) { super( 10 ); setValue( _value ); }
	public Bytes10( final short _value ) { super( 10 ); setValue( _value ); }
	public Bytes10( final byte _value ) { super( 10 ); setValue( _value ); }
	public Bytes10( final String _value ) { super( 10 ); setValue( _value ); }
	public Bytes10( final BytesOrInt _value ) { super( 10 ); setValue( _value ); }
	public Bytes10( final byte[] _value ) { super( 10 ); setValue( _value ); }

	/**
	 * Overrides the superclass hook with the literal 10.
	 */
	@Override protected int getTypeByteLength() { return 10; }
}
