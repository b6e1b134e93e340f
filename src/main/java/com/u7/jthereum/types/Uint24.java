/*
 * Every way of making a Uint24 here ends in one of the four constructors that call BaseInt: ZERO,
 * the no-argument constructor and each valueOf factory all lead there.
 */
package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

/**
 * True goes to BaseInt where the signed Int classes pass false. The 3 is 24 / 8, and every
 * constructor repeats true and 3, so change them together.
 */
@U7Copyright
public class Uint24 extends BaseInt<Uint24> {

    /**
     * One shared instance, built once at class load by the long constructor with 0.
     */
    public static final Uint24 ZERO = new Uint24(0);

    public Uint24() {
        this(0);
    }

    public Uint24(final long initialValue) {
        super(true, 3, initialValue);
    }

    public Uint24(final BigInteger initialValue) {
        super(true, 3, initialValue);
    }

    public Uint24(final String initialValue) {
        super(true, 3, initialValue);
    }

    public Uint24(final BaseInt initialValue) {
        super(true, 3, initialValue);
    }

    public static Uint24 valueOf(final int initialValue) {
        // The int widens to long, so this reaches the long constructor.
        return new Uint24(initialValue);
    }

    public static Uint24 valueOf(final long initialValue) {
        return new Uint24(initialValue);
    }

    public static Uint24 valueOf(final BigInteger initialValue) {
        return new Uint24(initialValue);
    }

    public static Uint24 valueOf(final BaseInt initialValue) {
        return new Uint24(initialValue);
    }

    public static Uint24 valueOf(final String initialValue) {
        // Parses base-10 text itself instead of calling the String constructor, so malformed or
        // null text throws here before BaseInt is reached.
        return new Uint24(new BigInteger(initialValue));
    }

}
