/*
 * Every way of making a Uint88 here ends in one of the four constructors that call BaseInt: ZERO,
 * the no-argument constructor and each valueOf factory all lead there.
 */
package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

/**
 * True goes to BaseInt where the signed Int classes pass false. The 11 is 88 / 8, and every
 * constructor repeats true and 11, so change them together.
 */
@U7Copyright
public class Uint88 extends BaseInt<Uint88> {

    /**
     * One shared instance, built once at class load by the long constructor with 0.
     */
    public static final Uint88 ZERO = new Uint88(0);

    public Uint88() {
        this(0);
    }

    public Uint88(final long initialValue) {
        super(true, 11, initialValue);
    }

    public Uint88(final BigInteger initialValue) {
        super(true, 11, initialValue);
    }

    public Uint88(final String initialValue) {
        super(true, 11, initialValue);
    }

    public Uint88(final BaseInt initialValue) {
        super(true, 11, initialValue);
    }

    public static Uint88 valueOf(final int initialValue) {
        // The int widens to long, so this reaches the long constructor.
        return new Uint88(initialValue);
    }

    public static Uint88 valueOf(final long initialValue) {
        return new Uint88(initialValue);
    }

    public static Uint88 valueOf(final BigInteger initialValue) {
        return new Uint88(initialValue);
    }

    public static Uint88 valueOf(final BaseInt initialValue) {
        return new Uint88(initialValue);
    }

    public static Uint88 valueOf(final String initialValue) {
        // Parses base-10 text itself instead of calling the String constructor, so malformed or
        // null text throws here before BaseInt is reached.
        return new Uint88(new BigInteger(initialValue));
    }

}
