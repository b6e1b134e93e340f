/*
 * Every way of making a Uint240 here ends in one of the four constructors that call BaseInt: ZERO,
 * the no-argument constructor and each valueOf factory all lead there.
 */
package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

/**
 * True goes to BaseInt where the signed Int classes pass false. The 30 is 240 / 8, and every
 * constructor repeats true and 30, so change them together.
 */
@U7Copyright
public class Uint240 extends BaseInt<Uint240> {

    /**
     * One shared instance, built once at class load by the long constructor with 0.
     */
    public static final Uint240 ZERO = new Uint240(0);

    public Uint240() {
        this(0);
    }

    public Uint240(final long initialValue) {
        super(true, 30, initialValue);
    }

    public Uint240(final BigInteger initialValue) {
        super(true, 30, initialValue);
    }

    public Uint240(final String initialValue) {
        super(true, 30, initialValue);
    }

    public Uint240(final BaseInt initialValue) {
        super(true, 30, initialValue);
    }

    public static Uint240 valueOf(final int initialValue) {
        // The int widens to long, so this reaches the long constructor.
        return new Uint240(initialValue);
    }

    public static Uint240 valueOf(final long initialValue) {
        return new Uint240(initialValue);
    }

    public static Uint240 valueOf(final BigInteger initialValue) {
        return new Uint240(initialValue);
    }

    public static Uint240 valueOf(final BaseInt initialValue) {
        return new Uint240(initialValue);
    }

    public static Uint240 valueOf(final String initialValue) {
        // Parses base-10 text itself instead of calling the String constructor, so malformed or
        // null text throws here before BaseInt is reached.
        return new Uint240(new BigInteger(initialValue));
    }

}
