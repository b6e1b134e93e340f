/*
 * Passes false and 14 (112 / 8) to BaseInt in every constructor. Each valueOf returns a fresh
 * instance, and the no-argument constructor delegates with 0 widened to long.
 */
package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

@U7Copyright
public class Int112 extends BaseInt<Int112>
{
	public static Int112 valueOf( final int n ) { return new Int112( n ); }
	public static Int112 valueOf( final long n ) { return new Int112( n ); }
	public static Int112 valueOf( final BigInteger value ) { return new Int112( value ); }
	public static Int112 valueOf( final BaseInt value ) { return new Int112( value ); }
	/**
	 * Parses the text as decimal through new BigInteger, which throws NumberFormatException on bad
	 * text. new Int112(String) gives the raw string to BaseInt instead.
	 */
	public static Int112 valueOf( final String value ) { return new Int112( new BigInteger( value ) ); }

	public static final Int112 ZERO = new Int112( 0L );

	public Int112(){ this( 0 ); }

	public Int112( final long initialValue ){
		super( false, 14, initialValue );
	}

	public Int112( final BigInteger value ) {
		super( false, 14, value );
	}

	public Int112( final String value ) {
		super( false, 14, value );
	}

	public Int112( final BaseInt value ) {
		super( false, 14, value );
	}
}
