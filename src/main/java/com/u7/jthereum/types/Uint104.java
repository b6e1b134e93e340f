/*
 * Passes true and 13 (104 divided by eight) to BaseInt from every constructor; the valueOf
 * factories only forward to the constructor of the same argument type, and the Int classes differ
 * from these by passing false instead of true.
 */
package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

@U7Copyright
public class Uint104 extends BaseInt<Uint104> {

    /**
     * A single static instance created from 0 at class initialisation and shared by all code
     * reading it.
     */
    public static final Uint104 ZERO = new Uint104(0);

    public Uint104() {
        this(0);
    }

    public Uint104(final long initialValue) {
        super(true, 13, initialValue);
    }

    public Uint104(final BigInteger initialValue) {
        super(true, 13, initialValue);
    }

    public Uint104(final String initialValue) {
        super(true, 13, initialValue);
    }

    public Uint104(final BaseInt initialValue) {
        super(true, 13, initialValue);
    }

    public static Uint104 valueOf(final int initialValue) {
        return new Uint104(initialValue);
    }

    public static Uint104 valueOf(final long initialValue) {
        return new Uint104(initialValue);
    }

    public static Uint104 valueOf(final BigInteger initialValue) {
        return new Uint104(initialValue);
    }

    public static Uint104 valueOf(final BaseInt initialValue) {
        return new Uint104(initialValue);
    }

    /**
     * Parses the text as a decimal BigInteger first, skipping the String constructor, so bad input
     * throws NumberFormatException here.
     */
    public static Uint104 valueOf(final String initialValue) {
        return new Uint104(new BigInteger(initialValue));
    }

}
