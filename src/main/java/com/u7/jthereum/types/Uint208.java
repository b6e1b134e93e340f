/*
 * Each constructor hands true and 26, which is 208 divided by eight, to BaseInt together with its
 * value; the valueOf factories are thin aliases for the constructor of the same argument type.
 */
package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

@U7Copyright
public class Uint208 extends BaseInt<Uint208> {

    public static final Uint208 ZERO = new Uint208(0);

    public Uint208() {
        this(0);
    }

    public Uint208(final long initialValue) {
        super(true, 26, initialValue);
    }

    public Uint208(final BigInteger initialValue) {
        super(true, 26, initialValue);
    }

    public Uint208(final String initialValue) {
        super(true, 26, initialValue);
    }

    public Uint208(final BaseInt initialValue) {
        super(true, 26, initialValue);
    }

    /**
     * An int widens to long and reaches the long constructor; this overload is the exact match for
     * int arguments, chosen ahead of valueOf(long).
     */
    public static Uint208 valueOf(final int initialValue) {
        return new Uint208(initialValue);
    }

    public static Uint208 valueOf(final long initialValue) {
        return new Uint208(initialValue);
    }

    public static Uint208 valueOf(final BigInteger initialValue) {
        return new Uint208(initialValue);
    }

    public static Uint208 valueOf(final BaseInt initialValue) {
        return new Uint208(initialValue);
    }

    /**
     * Converts text to a decimal BigInteger before construction instead of calling the String
     * constructor, so malformed input throws NumberFormatException here.
     */
    public static Uint208 valueOf(final String initialValue) {
        return new Uint208(new BigInteger(initialValue));
    }

}
