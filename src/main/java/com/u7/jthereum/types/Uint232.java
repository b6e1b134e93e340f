/*
 * Every constructor passes true and 29 (232 divided by eight) to BaseInt with its value; the
 * valueOf factories only forward to the constructor taking the matching argument type.
 */
package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

@U7Copyright
public class Uint232 extends BaseInt<Uint232> {

    public static final Uint232 ZERO = new Uint232(0);

    public Uint232() {
        this(0);
    }

    public Uint232(final long initialValue) {
        super(true, 29, initialValue);
    }

    public Uint232(final BigInteger initialValue) {
        super(true, 29, initialValue);
    }

    public Uint232(final String initialValue) {
        super(true, 29, initialValue);
    }

    public Uint232(final BaseInt initialValue) {
        super(true, 29, initialValue);
    }

    /**
     * The int widens to long and reaches the long constructor; this overload is the compiler's
     * exact match for int, ahead of valueOf(long).
     */
    public static Uint232 valueOf(final int initialValue) {
        return new Uint232(initialValue);
    }

    public static Uint232 valueOf(final long initialValue) {
        return new Uint232(initialValue);
    }

    public static Uint232 valueOf(final BigInteger initialValue) {
        return new Uint232(initialValue);
    }

    public static Uint232 valueOf(final BaseInt initialValue) {
        return new Uint232(initialValue);
    }

    /**
     * Parses signed decimal text into a BigInteger before construction, bypassing the String
     * constructor, so malformed input fails with NumberFormatException here.
     */
    public static Uint232 valueOf(final String initialValue) {
        return new Uint232(new BigInteger(initialValue));
    }

}
