/*
 * Every way of making a Uint32 here ends in one of the four constructors that call BaseInt: ZERO,
 * the no-argument constructor and each valueOf factory all lead there.
 */
package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

/**
 * True goes to BaseInt where the signed Int classes pass false. The 4 is 32 / 8, and every
 * constructor repeats true and 4, so change them together.
 */
@U7Copyright
public class Uint32 extends BaseInt<Uint32> {

    /**
     * One shared instance, built once at class load by the long constructor with 0.
     */
    public static final Uint32 ZERO = new Uint32(0);

    public Uint32() {
        this(0);
    }

    public Uint32(final long initialValue) {
        super(true, 4, initialValue);
    }

    public Uint32(final BigInteger initialValue) {
        super(true, 4, initialValue);
    }

    public Uint32(final String initialValue) {
        super(true, 4, initialValue);
    }

    public Uint32(final BaseInt initialValue) {
        super(true, 4, initialValue);
    }

    public static Uint32 valueOf(final int initialValue) {
        // The int widens to long, so this reaches the long constructor.
        return new Uint32(initialValue);
    }

    public static Uint32 valueOf(final long initialValue) {
        return new Uint32(initialValue);
    }

    public static Uint32 valueOf(final BigInteger initialValue) {
        return new Uint32(initialValue);
    }

    public static Uint32 valueOf(final BaseInt initialValue) {
        return new Uint32(initialValue);
    }

    public static Uint32 valueOf(final String initialValue) {
        // Parses base-10 text itself instead of calling the String constructor, so malformed or
        // null text throws here before BaseInt is reached.
        return new Uint32(new BigInteger(initialValue));
    }

}
