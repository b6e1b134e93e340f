/*
 * Every way of making a Uint96 here ends in one of the four constructors that call BaseInt: ZERO,
 * the no-argument constructor and each valueOf factory all lead there.
 */
package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

/**
 * True goes to BaseInt where the signed Int classes pass false. The 12 is 96 / 8, and every
 * constructor repeats true and 12, so change them together.
 */
@U7Copyright
public class Uint96 extends BaseInt<Uint96> {

    /**
     * One shared instance, built once at class load by the long constructor with 0.
     */
    public static final Uint96 ZERO = new Uint96(0);

    public Uint96() {
        this(0);
    }

    public Uint96(final long initialValue) {
        super(true, 12, initialValue);
    }

    public Uint96(final BigInteger initialValue) {
        super(true, 12, initialValue);
    }

    public Uint96(final String initialValue) {
        super(true, 12, initialValue);
    }

    public Uint96(final BaseInt initialValue) {
        super(true, 12, initialValue);
    }

    public static Uint96 valueOf(final int initialValue) {
        // The int widens to long, so this reaches the long constructor.
        return new Uint96(initialValue);
    }

    public static Uint96 valueOf(final long initialValue) {
        return new Uint96(initialValue);
    }

    public static Uint96 valueOf(final BigInteger initialValue) {
        return new Uint96(initialValue);
    }

    public static Uint96 valueOf(final BaseInt initialValue) {
        return new Uint96(initialValue);
    }

    public static Uint96 valueOf(final String initialValue) {
        // Parses base-10 text itself instead of calling the String constructor, so malformed or
        // null text throws here before BaseInt is reached.
        return new Uint96(new BigInteger(initialValue));
    }

}
