/*
 * Every way of making a Uint248 here ends in one of the four constructors that call BaseInt: ZERO,
 * the no-argument constructor and each valueOf factory all lead there.
 */
package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

/**
 * True goes to BaseInt where the signed Int classes pass false. The 31 is 248 / 8, and every
 * constructor repeats true and 31, so change them together.
 */
@U7Copyright
public class Uint248 extends BaseInt<Uint248> {

    /**
     * One shared instance, built once at class load by the long constructor with 0.
     */
    public static final Uint248 ZERO = new Uint248(0);

    public Uint248() {
        this(0);
    }

    public Uint248(final long initialValue) {
        super(true, 31, initialValue);
    }

    public Uint248(final BigInteger initialValue) {
        super(true, 31, initialValue);
    }

    public Uint248(final String initialValue) {
        super(true, 31, initialValue);
    }

    public Uint248(final BaseInt initialValue) {
        super(true, 31, initialValue);
    }

    public static Uint248 valueOf(final int initialValue) {
        // The int widens to long, so this reaches the long constructor.
        return new Uint248(initialValue);
    }

    public static Uint248 valueOf(final long initialValue) {
        return new Uint248(initialValue);
    }

    public static Uint248 valueOf(final BigInteger initialValue) {
        return new Uint248(initialValue);
    }

    public static Uint248 valueOf(final BaseInt initialValue) {
        return new Uint248(initialValue);
    }

    public static Uint248 valueOf(final String initialValue) {
        // Parses base-10 text itself instead of calling the String constructor, so malformed or
        // null text throws here before BaseInt is reached.
        return new Uint248(new BigInteger(initialValue));
    }

}
