/*
 * Each constructor passes true and 17 (136 divided by eight) to BaseInt together with its value;
 * the valueOf factories simply forward to the constructor that takes the same type.
 */
package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

@U7Copyright
public class Uint136 extends BaseInt<Uint136> {

    public static final Uint136 ZERO = new Uint136(0);

    /**
     * Delegates to the long constructor with 0, giving the value of ZERO in a separate object.
     */
    public Uint136() {
        this(0);
    }

    public Uint136(final long initialValue) {
        super(true, 17, initialValue);
    }

    public Uint136(final BigInteger initialValue) {
        super(true, 17, initialValue);
    }

    public Uint136(final String initialValue) {
        super(true, 17, initialValue);
    }

    public Uint136(final BaseInt initialValue) {
        super(true, 17, initialValue);
    }

    public static Uint136 valueOf(final int initialValue) {
        return new Uint136(initialValue);
    }

    public static Uint136 valueOf(final long initialValue) {
        return new Uint136(initialValue);
    }

    public static Uint136 valueOf(final BigInteger initialValue) {
        return new Uint136(initialValue);
    }

    public static Uint136 valueOf(final BaseInt initialValue) {
        return new Uint136(initialValue);
    }

    /**
     * Text is parsed by BigInteger's decimal constructor here, so the String constructor is
     * bypassed and null or non-numeric input throws before BaseInt runs.
     */
    public static Uint136 valueOf(final String initialValue) {
        return new Uint136(new BigInteger(initialValue));
    }

}
