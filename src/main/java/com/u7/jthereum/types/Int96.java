/*
 * Every constructor passes false and 12 to BaseInt, where 12 is 96 divided by eight; the valueOf
 * factories simply construct a new Int96 from the argument.
 */
package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

@U7Copyright
public class Int96 extends BaseInt<Int96> {

    public static final Int96 ZERO = new Int96(0);

    public Int96() {
        this(0);
    }

    public Int96(final long initialValue) {
        super(false, 12, initialValue);
    }

    public Int96(final BigInteger initialValue) {
        super(false, 12, initialValue);
    }

    public Int96(final String initialValue) {
        super(false, 12, initialValue);
    }

    public Int96(final BaseInt initialValue) {
        super(false, 12, initialValue);
    }

    /**
     * The int widens to long and reaches the long constructor; valueOf(long) would also accept it,
     * but this overload is the exact match the compiler picks for an int.
     */
    public static Int96 valueOf(final int initialValue) {
        return new Int96(initialValue);
    }

    public static Int96 valueOf(final long initialValue) {
        return new Int96(initialValue);
    }

    public static Int96 valueOf(final BigInteger initialValue) {
        return new Int96(initialValue);
    }

    public static Int96 valueOf(final BaseInt initialValue) {
        return new Int96(initialValue);
    }

    /**
     * Parses decimal text into a BigInteger before construction rather than using the String
     * constructor, so parsing errors surface from BigInteger.
     */
    public static Int96 valueOf(final String initialValue) {
        return new Int96(new BigInteger(initialValue));
    }

}
