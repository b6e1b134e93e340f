/*
 * Every way of making a Uint80 here ends in one of the four constructors that call BaseInt: ZERO,
 * the no-argument constructor and each valueOf factory all lead there.
 */
package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

/**
 * True goes to BaseInt where the signed Int classes pass false. The 10 is 80 / 8, and every
 * constructor repeats true and 10, so change them together.
 */
@U7Copyright
public class Uint80 extends BaseInt<Uint80> {

    /**
     * One shared instance, built once at class load by the long constructor with 0.
     */
    public static final Uint80 ZERO = new Uint80(0);

    public Uint80() {
        this(0);
    }

    public Uint80(final long initialValue) {
        super(true, 10, initialValue);
    }

    public Uint80(final BigInteger initialValue) {
        super(true, 10, initialValue);
    }

    public Uint80(final String initialValue) {
        super(true, 10, initialValue);
    }

    public Uint80(final BaseInt initialValue) {
        super(true, 10, initialValue);
    }

    public static Uint80 valueOf(final int initialValue) {
        // The int widens to long, so this reaches the long constructor.
        return new Uint80(initialValue);
    }

    public static Uint80 valueOf(final long initialValue) {
        return new Uint80(initialValue);
    }

    public static Uint80 valueOf(final BigInteger initialValue) {
        return new Uint80(initialValue);
    }

    public static Uint80 valueOf(final BaseInt initialValue) {
        return new Uint80(initialValue);
    }

    public static Uint80 valueOf(final String initialValue) {
        // Parses base-10 text itself instead of calling the String constructor, so malformed or
        // null text throws here before BaseInt is reached.
        return new Uint80(new BigInteger(initialValue));
    }

}
