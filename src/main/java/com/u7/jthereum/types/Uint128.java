/*
 * Wraps values in BaseInt with true and 16, matching 128 divided by eight, for every constructor;
 * the valueOf factories only call new Uint128 with an argument of the same type.
 */
package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

@U7Copyright
public class Uint128 extends BaseInt<Uint128> {

    /**
     * One static instance built from 0 when the class initialises and shared by every caller that
     * reads it.
     */
    public static final Uint128 ZERO = new Uint128(0);

    public Uint128() {
        this(0);
    }

    public Uint128(final long initialValue) {
        super(true, 16, initialValue);
    }

    public Uint128(final BigInteger initialValue) {
        super(true, 16, initialValue);
    }

    public Uint128(final String initialValue) {
        super(true, 16, initialValue);
    }

    public Uint128(final BaseInt initialValue) {
        super(true, 16, initialValue);
    }

    public static Uint128 valueOf(final int initialValue) {
        return new Uint128(initialValue);
    }

    public static Uint128 valueOf(final long initialValue) {
        return new Uint128(initialValue);
    }

    public static Uint128 valueOf(final BigInteger initialValue) {
        return new Uint128(initialValue);
    }

    public static Uint128 valueOf(final BaseInt initialValue) {
        return new Uint128(initialValue);
    }

    /**
     * Parses signed decimal text with BigInteger before construction instead of calling the String
     * constructor, so malformed text fails with NumberFormatException here.
     */
    public static Uint128 valueOf(final String initialValue) {
        return new Uint128(new BigInteger(initialValue));
    }

}
