/*
 * Builds BaseInt values with true and 22, which is 176 divided by eight, from every constructor;
 * the valueOf factories are thin aliases for new Uint176 with a matching argument.
 */
package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

@U7Copyright
public class Uint176 extends BaseInt<Uint176> {

    public static final Uint176 ZERO = new Uint176(0);

    /**
     * Delegates to the long constructor with 0, giving ZERO's value in a separate object.
     */
    public Uint176() {
        this(0);
    }

    public Uint176(final long initialValue) {
        super(true, 22, initialValue);
    }

    public Uint176(final BigInteger initialValue) {
        super(true, 22, initialValue);
    }

    public Uint176(final String initialValue) {
        super(true, 22, initialValue);
    }

    public Uint176(final BaseInt initialValue) {
        super(true, 22, initialValue);
    }

    public static Uint176 valueOf(final int initialValue) {
        return new Uint176(initialValue);
    }

    public static Uint176 valueOf(final long initialValue) {
        return new Uint176(initialValue);
    }

    public static Uint176 valueOf(final BigInteger initialValue) {
        return new Uint176(initialValue);
    }

    public static Uint176 valueOf(final BaseInt initialValue) {
        return new Uint176(initialValue);
    }

    /**
     * Text is parsed by BigInteger as decimal before construction, bypassing the String
     * constructor, so malformed input throws NumberFormatException here.
     */
    public static Uint176 valueOf(final String initialValue) {
        return new Uint176(new BigInteger(initialValue));
    }

}
