/*
 * A BaseInt built with the arguments false and 32. The no-argument constructor and valueOf(int)
 * both reach the long constructor, because int widens to long.
 */
package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

@U7Copyright
public class Int extends BaseInt<Int>
{
	public static Int valueOf( final int n ) {
		return new Int( n );
	}

	public static Int valueOf( final long n ) {
		return new Int( n );
	}

	public static final Int ZERO = new Int( 0L );

	public Int(){ this( 0 ); }

	public Int( final long initialValue ){
		super( false, 32, initialValue );
	}

	public Int( final BigInteger value ) {
		super( false, 32, value );
	}
}
