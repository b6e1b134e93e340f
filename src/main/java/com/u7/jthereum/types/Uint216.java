/*
 * Builds BaseInt values with true and 27 (216 divided by eight) from every constructor; the
 * valueOf factories do nothing but forward to new Uint216 with the same argument.
 */
package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

@U7Copyright
public class Uint216 extends BaseInt<Uint216> {

    /**
     * One static instance made from 0 when the class initialises and shared by every caller that
     * reads it.
     */
    public static final Uint216 ZERO = new Uint216(0);

    public Uint216() {
        this(0);
    }

    public Uint216(final long initialValue) {
        super(true, 27, initialValue);
    }

    public Uint216(final BigInteger initialValue) {
        super(true, 27, initialValue);
    }

    public Uint216(final String initialValue) {
        super(true, 27, initialValue);
    }

    public Uint216(final BaseInt initialValue) {
        super(true, 27, initialValue);
    }

    public static Uint216 valueOf(final int initialValue) {
        return new Uint216(initialValue);
    }

    public static Uint216 valueOf(final long initialValue) {
        return new Uint216(initialValue);
    }

    public static Uint216 valueOf(final BigInteger initialValue) {
        return new Uint216(initialValue);
    }

    public static Uint216 valueOf(final BaseInt initialValue) {
        return new Uint216(initialValue);
    }

    /**
     * Parses with BigInteger's decimal constructor here, so the String constructor is bypassed and
     * BaseInt receives an already parsed BigInteger.
     */
    public static Uint216 valueOf(final String initialValue) {
        return new Uint216(new BigInteger(initialValue));
    }

}
