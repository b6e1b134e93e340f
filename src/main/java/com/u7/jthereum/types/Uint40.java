/*
 * Every way of making a Uint40 here ends in one of the four constructors that call BaseInt: ZERO,
 * the no-argument constructor and each valueOf factory all lead there.
 */
package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

/**
 * True goes to BaseInt where the signed Int classes pass false. The 5 is 40 / 8, and every
 * constructor repeats true and 5, so change them together.
 */
@U7Copyright
public class Uint40 extends BaseInt<Uint40> {

    /**
     * One shared instance, built once at class load by the long constructor with 0.
     */
    public static final Uint40 ZERO = new Uint40(0);

    public Uint40() {
        this(0);
    }

    public Uint40(final long initialValue) {
        super(true, 5, initialValue);
    }

    public Uint40(final BigInteger initialValue) {
        super(true, 5, initialValue);
    }

    public Uint40(final String initialValue) {
        super(true, 5, initialValue);
    }

    public Uint40(final BaseInt initialValue) {
        super(true, 5, initialValue);
    }

    public static Uint40 valueOf(final int initialValue) {
        // The int widens to long, so this reaches the long constructor.
        return new Uint40(initialValue);
    }

    public static Uint40 valueOf(final long initialValue) {
        return new Uint40(initialValue);
    }

    public static Uint40 valueOf(final BigInteger initialValue) {
        return new Uint40(initialValue);
    }

    public static Uint40 valueOf(final BaseInt initialValue) {
        return new Uint40(initialValue);
    }

    public static Uint40 valueOf(final String initialValue) {
        // Parses base-10 text itself instead of calling the String constructor, so malformed or
        // null text throws here before BaseInt is reached.
        return new Uint40(new BigInteger(initialValue));
    }

}
