package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

/**
 * Passes false to BaseInt where every Uint class here passes true. The 18 is the 144 in the class
 * name divided by 8, and each constructor repeats that pair, so change them together.
 */
@U7Copyright
public class Int144 extends BaseInt<Int144> {

    public static final Int144 ZERO = new Int144(0);

    public Int144() {
        this(0);
    }

    public Int144(final long initialValue) {
        super(false, 18, initialValue);
    }

    public Int144(final BigInteger initialValue) {
        super(false, 18, initialValue);
    }

    public Int144(final String initialValue) {
        super(false, 18, initialValue);
    }

    public Int144(final BaseInt initialValue) {
        super(false, 18, initialValue);
    }

    public static Int144 valueOf(final int initialValue) {
        return new Int144(initialValue);
    }

    public static Int144 valueOf(final long initialValue) {
        return new Int144(initialValue);
    }

    public static Int144 valueOf(final BigInteger initialValue) {
        return new Int144(initialValue);
    }

    public static Int144 valueOf(final BaseInt initialValue) {
        return new Int144(initialValue);
    }

    /**
     * Parses with BigInteger's decimal rules instead of handing the text to the String
     * constructor, so empty or non-numeric text throws NumberFormatException here.
     */
    public static Int144 valueOf(final String initialValue) {
        return new Int144(new BigInteger(initialValue));
    }

}
