/*
 * Every way of making a Uint64 here ends in one of the four constructors that call BaseInt: ZERO,
 * the no-argument constructor and each valueOf factory all lead there.
 */
package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

/**
 * True goes to BaseInt where the signed Int classes pass false. The 8 is 64 / 8, and every
 * constructor repeats true and 8, so change them together.
 */
@U7Copyright
public class Uint64 extends BaseInt<Uint64> {

    /**
     * One shared instance, built once at class load by the long constructor with 0.
     */
    public static final Uint64 ZERO = new Uint64(0);

    public Uint64() {
        this(0);
    }

    public Uint64(final long initialValue) {
        super(true, 8, initialValue);
    }

    public Uint64(final BigInteger initialValue) {
        super(true, 8, initialValue);
    }

    public Uint64(final String initialValue) {
        super(true, 8, initialValue);
    }

    public Uint64(final BaseInt initialValue) {
        super(true, 8, initialValue);
    }

    public static Uint64 valueOf(final int initialValue) {
        // The int widens to long, so this reaches the long constructor.
        return new Uint64(initialValue);
    }

    public static Uint64 valueOf(final long initialValue) {
        return new Uint64(initialValue);
    }

    public static Uint64 valueOf(final BigInteger initialValue) {
        return new Uint64(initialValue);
    }

    public static Uint64 valueOf(final BaseInt initialValue) {
        return new Uint64(initialValue);
    }

    public static Uint64 valueOf(final String initialValue) {
        // Parses base-10 text itself instead of calling the String constructor, so malformed or
        // null text throws here before BaseInt is reached.
        return new Uint64(new BigInteger(initialValue));
    }

}
