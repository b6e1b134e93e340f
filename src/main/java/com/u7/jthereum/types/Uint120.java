/*
 * Fixes BaseInt's arguments at true and 15 (120 divided by eight) on each constructor path; the
 * valueOf factories are aliases for new Uint120 taking the same argument.
 */
package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

@U7Copyright
public class Uint120 extends BaseInt<Uint120> {

    public static final Uint120 ZERO = new Uint120(0);

    public Uint120() {
        this(0);
    }

    public Uint120(final long initialValue) {
        super(true, 15, initialValue);
    }

    public Uint120(final BigInteger initialValue) {
        super(true, 15, initialValue);
    }

    public Uint120(final String initialValue) {
        super(true, 15, initialValue);
    }

    public Uint120(final BaseInt initialValue) {
        super(true, 15, initialValue);
    }

    /**
     * An int widens to long here and reaches the long constructor; valueOf(long) would also accept
     * it, but this overload is the compiler's exact match for int arguments.
     */
    public static Uint120 valueOf(final int initialValue) {
        return new Uint120(initialValue);
    }

    public static Uint120 valueOf(final long initialValue) {
        return new Uint120(initialValue);
    }

    public static Uint120 valueOf(final BigInteger initialValue) {
        return new Uint120(initialValue);
    }

    public static Uint120 valueOf(final BaseInt initialValue) {
        return new Uint120(initialValue);
    }

    /**
     * Converts the text to a decimal BigInteger first, so BaseInt receives a BigInteger and the
     * String constructor is never used on this path.
     */
    public static Uint120 valueOf(final String initialValue) {
        return new Uint120(new BigInteger(initialValue));
    }

}
