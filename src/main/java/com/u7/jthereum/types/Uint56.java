/*
 * Every way of making a Uint56 here ends in one of the four constructors that call BaseInt: ZERO,
 * the no-argument constructor and each valueOf factory all lead there.
 */
package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

/**
 * True goes to BaseInt where the signed Int classes pass false. The 7 is 56 / 8, and every
 * constructor repeats true and 7, so change them together.
 */
@U7Copyright
public class Uint56 extends BaseInt<Uint56> {

    /**
     * One shared instance, built once at class load by the long constructor with 0.
     */
    public static final Uint56 ZERO = new Uint56(0);

    public Uint56() {
        this(0);
    }

    public Uint56(final long initialValue) {
        super(true, 7, initialValue);
    }

    public Uint56(final BigInteger initialValue) {
        super(true, 7, initialValue);
    }

    public Uint56(final String initialValue) {
        super(true, 7, initialValue);
    }

    public Uint56(final BaseInt initialValue) {
        super(true, 7, initialValue);
    }

    public static Uint56 valueOf(final int initialValue) {
        // The int widens to long, so this reaches the long constructor.
        return new Uint56(initialValue);
    }

    public static Uint56 valueOf(final long initialValue) {
        return new Uint56(initialValue);
    }

    public static Uint56 valueOf(final BigInteger initialValue) {
        return new Uint56(initialValue);
    }

    public static Uint56 valueOf(final BaseInt initialValue) {
        return new Uint56(initialValue);
    }

    public static Uint56 valueOf(final String initialValue) {
        // Parses base-10 text itself instead of calling the String constructor, so malformed or
        // null text throws here before BaseInt is reached.
        return new Uint56(new BigInteger(initialValue));
    }

}
