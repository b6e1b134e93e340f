/*
 * Each constructor hands true and 21 (168 divided by eight) to BaseInt with its value; the valueOf
 * factories simply forward to the constructor that takes the same argument type.
 */
package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

@U7Copyright
public class Uint168 extends BaseInt<Uint168> {

    /**
     * One static instance made from 0 at class initialisation and shared by every caller that
     * reads it.
     */
    public static final Uint168 ZERO = new Uint168(0);

    public Uint168() {
        this(0);
    }

    public Uint168(final long initialValue) {
        super(true, 21, initialValue);
    }

    public Uint168(final BigInteger initialValue) {
        super(true, 21, initialValue);
    }

    public Uint168(final String initialValue) {
        super(true, 21, initialValue);
    }

    public Uint168(final BaseInt initialValue) {
        super(true, 21, initialValue);
    }

    public static Uint168 valueOf(final int initialValue) {
        return new Uint168(initialValue);
    }

    public static Uint168 valueOf(final long initialValue) {
        return new Uint168(initialValue);
    }

    public static Uint168 valueOf(final BigInteger initialValue) {
        return new Uint168(initialValue);
    }

    public static Uint168 valueOf(final BaseInt initialValue) {
        return new Uint168(initialValue);
    }

    /**
     * Uses BigInteger's decimal constructor rather than this class's String constructor; null
     * input throws NullPointerException and non-numeric text throws NumberFormatException.
     */
    public static Uint168 valueOf(final String initialValue) {
        return new Uint168(new BigInteger(initialValue));
    }

}
