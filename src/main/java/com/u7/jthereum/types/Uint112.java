/*
 * Every constructor forwards its value to BaseInt with true and 14, which is 112 divided by eight;
 * the valueOf factories add nothing beyond calling new Uint112 with the same argument.
 */
package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

@U7Copyright
public class Uint112 extends BaseInt<Uint112> {

    public static final Uint112 ZERO = new Uint112(0);

    /**
     * Calls the long constructor with 0, so a default Uint112 equals ZERO in value but is a new
     * object.
     */
    public Uint112() {
        this(0);
    }

    public Uint112(final long initialValue) {
        super(true, 14, initialValue);
    }

    public Uint112(final BigInteger initialValue) {
        super(true, 14, initialValue);
    }

    public Uint112(final String initialValue) {
        super(true, 14, initialValue);
    }

    public Uint112(final BaseInt initialValue) {
        super(true, 14, initialValue);
    }

    public static Uint112 valueOf(final int initialValue) {
        return new Uint112(initialValue);
    }

    public static Uint112 valueOf(final long initialValue) {
        return new Uint112(initialValue);
    }

    public static Uint112 valueOf(final BigInteger initialValue) {
        return new Uint112(initialValue);
    }

    public static Uint112 valueOf(final BaseInt initialValue) {
        return new Uint112(initialValue);
    }

    /**
     * Uses BigInteger's decimal parser instead of the String constructor; null input throws
     * NullPointerException and non-digit text throws NumberFormatException.
     */
    public static Uint112 valueOf(final String initialValue) {
        return new Uint112(new BigInteger(initialValue));
    }

}
