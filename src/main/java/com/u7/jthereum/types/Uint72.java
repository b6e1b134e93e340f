/*
 * Every way of making a Uint72 here ends in one of the four constructors that call BaseInt: ZERO,
 * the no-argument constructor and each valueOf factory all lead there.
 */
package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

/**
 * True goes to BaseInt where the signed Int classes pass false. The 9 is 72 / 8, and every
 * constructor repeats true and 9, so change them together.
 */
@U7Copyright
public class Uint72 extends BaseInt<Uint72> {

    /**
     * One shared instance, built once at class load by the long constructor with 0.
     */
    public static final Uint72 ZERO = new Uint72(0);

    public Uint72() {
        this(0);
    }

    public Uint72(final long initialValue) {
        super(true, 9, initialValue);
    }

    public Uint72(final BigInteger initialValue) {
        super(true, 9, initialValue);
    }

    public Uint72(final String initialValue) {
        super(true, 9, initialValue);
    }

    public Uint72(final BaseInt initialValue) {
        super(true, 9, initialValue);
    }

    public static Uint72 valueOf(final int initialValue) {
        // The int widens to long, so this reaches the long constructor.
        return new Uint72(initialValue);
    }

    public static Uint72 valueOf(final long initialValue) {
        return new Uint72(initialValue);
    }

    public static Uint72 valueOf(final BigInteger initialValue) {
        return new Uint72(initialValue);
    }

    public static Uint72 valueOf(final BaseInt initialValue) {
        return new Uint72(initialValue);
    }

    public static Uint72 valueOf(final String initialValue) {
        // Parses base-10 text itself instead of calling the String constructor, so malformed or
        // null text throws here before BaseInt is reached.
        return new Uint72(new BigInteger(initialValue));
    }

}
