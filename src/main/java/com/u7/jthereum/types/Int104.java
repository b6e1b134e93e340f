/*
 * Passes false and 13 (104 / 8) to BaseInt in every constructor. Each valueOf builds a new
 * instance, and the no-argument constructor delegates with 0 widened to long.
 */
package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

@U7Copyright
public class Int104 extends BaseInt<Int104>
{
	public static Int104 valueOf( final int n ) { return new Int104( n ); }
	public static Int104 valueOf( final long n ) { return new Int104( n ); }
	public static Int104 valueOf( final BigInteger value ) { return new Int104( value ); }
	public static Int104 valueOf( final BaseInt value ) { return new Int104( value ); }
	/**
	 * Parses the text as decimal with new BigInteger, which throws NumberFormatException on bad
	 * input. The String constructor instead hands the raw text to BaseInt.
	 */
	public static Int104 valueOf( final String value ) { return new Int104( new BigInteger( value ) ); }

	public static final Int104 ZERO = new Int104( 0L );

	public Int104(){ this( 0 ); }

	public Int104( final long initialValue ){
		super( false, 13, initialValue );
	}

	public Int104( final BigInteger value ) {
		super( false, 13, value );
	}

	public Int104( final String value ) {
		super( false, 13, value );
	}

	public Int104( final BaseInt value ) {
		super( false, 13, value );
	}
}
