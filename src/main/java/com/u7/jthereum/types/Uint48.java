/*
 * Every way of making a Uint48 here ends in one of the four constructors that call BaseInt: ZERO,
 * the no-argument constructor and each valueOf factory all lead there.
 */
package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

/**
 * True goes to BaseInt where the signed Int classes pass false. The 6 is 48 / 8, and every
 * constructor repeats true and 6, so change them together.
 */
@U7Copyright
public class Uint48 extends BaseInt<Uint48> {

    /**
     * One shared instance, built once at class load by the long constructor with 0.
     */
    public static final Uint48 ZERO = new Uint48(0);

    public Uint48() {
        this(0);
    }

    public Uint48(final long initialValue) {
        super(true, 6, initialValue);
    }

    public Uint48(final BigInteger initialValue) {
        super(true, 6, initialValue);
    }

    public Uint48(final String initialValue) {
        super(true, 6, initialValue);
    }

    public Uint48(final BaseInt initialValue) {
        super(true, 6, initialValue);
    }

    public static Uint48 valueOf(final int initialValue) {
        // The int widens to long, so this reaches the long constructor.
        return new Uint48(initialValue);
    }

    public static Uint48 valueOf(final long initialValue) {
        return new Uint48(initialValue);
    }

    public static Uint48 valueOf(final BigInteger initialValue) {
        return new Uint48(initialValue);
    }

    public static Uint48 valueOf(final BaseInt initialValue) {
        return new Uint48(initialValue);
    }

    public static Uint48 valueOf(final String initialValue) {
        // Parses base-10 text itself instead of calling the String constructor, so malformed or
        // null text throws here before BaseInt is reached.
        return new Uint48(new BigInteger(initialValue));
    }

}
