/*
 * Fixes BaseInt's arguments at true and 23 (184 divided by eight) for each constructor; every
 * valueOf factory only calls new Uint184 with the same argument type.
 */
package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

@U7Copyright
public class Uint184 extends BaseInt<Uint184> {

    public static final Uint184 ZERO = new Uint184(0);

    public Uint184() {
        this(0);
    }

    public Uint184(final long initialValue) {
        super(true, 23, initialValue);
    }

    public Uint184(final BigInteger initialValue) {
        super(true, 23, initialValue);
    }

    public Uint184(final String initialValue) {
        super(true, 23, initialValue);
    }

    public Uint184(final BaseInt initialValue) {
        super(true, 23, initialValue);
    }

    /**
     * The int widens to long and lands in the long constructor; this overload is the exact match
     * the compiler selects for int arguments.
     */
    public static Uint184 valueOf(final int initialValue) {
        return new Uint184(initialValue);
    }

    public static Uint184 valueOf(final long initialValue) {
        return new Uint184(initialValue);
    }

    public static Uint184 valueOf(final BigInteger initialValue) {
        return new Uint184(initialValue);
    }

    public static Uint184 valueOf(final BaseInt initialValue) {
        return new Uint184(initialValue);
    }

    /**
     * Goes through the decimal BigInteger parser instead of the String constructor, so a null
     * argument or bad digits fail before BaseInt runs.
     */
    public static Uint184 valueOf(final String initialValue) {
        return new Uint184(new BigInteger(initialValue));
    }

}
