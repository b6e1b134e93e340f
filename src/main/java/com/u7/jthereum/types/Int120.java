/*
 * Passes false and 15 (120 / 8) to BaseInt in every constructor. Each valueOf creates a new
 * instance, and the no-argument constructor delegates with 0 widened to long.
 */
package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

@U7Copyright
public class Int120 extends BaseInt<Int120>
{
	public static Int120 valueOf( final int n ) { return new Int120( n ); }
	public static Int120 valueOf( final long n ) { return new Int120( n ); }
	public static Int120 valueOf( final BigInteger value ) { return new Int120( value ); }
	public static Int120 valueOf( final BaseInt value ) { return new Int120( value ); }
	/**
	 * Parses the text as decimal with new BigInteger, which throws NumberFormatException on bad
	 * input. The String constructor passes the raw text straight to BaseInt.
	 */
	public static Int120 valueOf( final String value ) { return new Int120( new BigInteger( value ) ); }

	public static final Int120 ZERO = new Int120( 0L );

	public Int120(){ this( 0 ); }

	public Int120( final long initialValue ){
		super( false, 15, initialValue );
	}

	public Int120( final BigInteger value ) {
		super( false, 15, value );
	}

	public Int120( final String value ) {
		super( false, 15, value );
	}

	public Int120( final BaseInt value ) {
		super( false, 15, value );
	}
}
