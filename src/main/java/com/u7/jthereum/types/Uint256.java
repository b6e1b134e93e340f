/*
 * Every way of making a Uint256 here ends in one of the four constructors that call BaseInt: ZERO,
 * the no-argument constructor and each valueOf factory all lead there.
 */
package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

/**
 * True goes to BaseInt where the signed Int classes pass false. The 32 is 256 / 8, and every
 * constructor repeats true and 32, so change them together.
 */
@U7Copyright
public class Uint256 extends BaseInt<Uint256> {

    /**
     * One shared instance, built once at class load by the long constructor with 0.
     */
    public static final Uint256 ZERO = new Uint256(0);

    public Uint256() {
        this(0);
    }

    public Uint256(final long initialValue) {
        super(true, 32, initialValue);
    }

    public Uint256(final BigInteger initialValue) {
        super(true, 32, initialValue);
    }

    public Uint256(final String initialValue) {
        super(true, 32, initialValue);
    }

    public Uint256(final BaseInt initialValue) {
        super(true, 32, initialValue);
    }

    public static Uint256 valueOf(final int initialValue) {
        // The int widens to long, so this reaches the long constructor.
        return new Uint256(initialValue);
    }

    public static Uint256 valueOf(final long initialValue) {
        return new Uint256(initialValue);
    }

    public static Uint256 valueOf(final BigInteger initialValue) {
        return new Uint256(initialValue);
    }

    public static Uint256 valueOf(final BaseInt initialValue) {
        return new Uint256(initialValue);
    }

    public static Uint256 valueOf(final String initialValue) {
        // Parses base-10 text itself instead of calling the String constructor, so malformed or
        // null text throws here before BaseInt is reached.
        return new Uint256(new BigInteger(initialValue));
    }

}
