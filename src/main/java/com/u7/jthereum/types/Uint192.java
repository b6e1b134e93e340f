/*
 * Every constructor passes true and 24, the name's 192 divided by eight, to BaseInt with its
 * value; the valueOf factories add nothing beyond forwarding to the matching constructor.
 */
package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

@U7Copyright
public class Uint192 extends BaseInt<Uint192> {

    /**
     * A static instance built once from 0 and shared by all code that reads it.
     */
    public static final Uint192 ZERO = new Uint192(0);

    public Uint192() {
        this(0);
    }

    public Uint192(final long initialValue) {
        super(true, 24, initialValue);
    }

    public Uint192(final BigInteger initialValue) {
        super(true, 24, initialValue);
    }

    public Uint192(final String initialValue) {
        super(true, 24, initialValue);
    }

    public Uint192(final BaseInt initialValue) {
        super(true, 24, initialValue);
    }

    public static Uint192 valueOf(final int initialValue) {
        return new Uint192(initialValue);
    }

    public static Uint192 valueOf(final long initialValue) {
        return new Uint192(initialValue);
    }

    public static Uint192 valueOf(final BigInteger initialValue) {
        return new Uint192(initialValue);
    }

    public static Uint192 valueOf(final BaseInt initialValue) {
        return new Uint192(initialValue);
    }

    /**
     * Parses signed decimal text into a BigInteger first, so BaseInt receives a BigInteger and the
     * String constructor is skipped; bad text throws NumberFormatException.
     */
    public static Uint192 valueOf(final String initialValue) {
        return new Uint192(new BigInteger(initialValue));
    }

}
