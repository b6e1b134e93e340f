/*
 * Passes false and 16 (128 / 8) to BaseInt in every constructor. Each valueOf builds a new
 * instance, and the no-argument constructor delegates with 0 widened to long.
 */
package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

@U7Copyright
public class Int128 extends BaseInt<Int128>
{
	public static Int128 valueOf( final int n ) { return new Int128( n ); }
	public static Int128 valueOf( final long n ) { return new Int128( n ); }
	public static Int128 valueOf( final BigInteger value ) { return new Int128( value ); }
	public static Int128 valueOf( final BaseInt value ) { return new Int128( value ); }
	/**
	 * Parses the text as decimal with new BigInteger, which throws NumberFormatException on bad
	 * input. new Int128(String) hands the raw text to BaseInt instead.
	 */
	public static Int128 valueOf( final String value ) { return new Int128( new BigInteger( value ) ); }

	public static final Int128 ZERO = new Int128( 0L );

	public Int128(){ this( 0 ); }

	public Int128( final long initialValue ){
		super( false, 16, initialValue );
	}

	public Int128( final BigInteger value ) {
		super( false, 16, value );
	}

	public Int128( final String value ) {
		super( false, 16, value );
	}

	public Int128( final BaseInt value ) {
		super( false, 16, value );
	}
}
