/*
 * Every way of making a Uint8 here ends in one of the four constructors that call BaseInt: ZERO,
 * the no-argument constructor and each valueOf factory all lead there.
 */
package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

/**
 * True goes to BaseInt where the signed Int classes pass false. The 1 is 8 / 8, and every
 * constructor repeats true and 1, so change them together.
 */
@U7Copyright
public class Uint8 extends BaseInt<Uint8> {

    /**
     * One shared instance, built once at class load by the long constructor with 0.
     */
    public static final Uint8 ZERO = new Uint8(0);

    public Uint8() {
        this(0);
    }

    public Uint8(final long initialValue) {
        super(true, 1, initialValue);
    }

    public Uint8(final BigInteger initialValue) {
        super(true, 1, initialValue);
    }

    public Uint8(final String initialValue) {
        super(true, 1, initialValue);
    }

    public Uint8(final BaseInt initialValue) {
        super(true, 1, initialValue);
    }

    public static Uint8 valueOf(final int initialValue) {
        // The int widens to long, so this reaches the long constructor.
        return new Uint8(initialValue);
    }

    public static Uint8 valueOf(final long initialValue) {
        return new Uint8(initialValue);
    }

    public static Uint8 valueOf(final BigInteger initialValue) {
        return new Uint8(initialValue);
    }

    public static Uint8 valueOf(final BaseInt initialValue) {
        return new Uint8(initialValue);
    }

    public static Uint8 valueOf(final String initialValue) {
        // Parses base-10 text itself instead of calling the String constructor, so malformed or
        // null text throws here before BaseInt is reached.
        return new Uint8(new BigInteger(initialValue));
    }

}
