package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

/**
 * Passes false to BaseInt where every Uint class here passes true. The 5 is the 40 in the class
 * name divided by 8, and each constructor repeats that pair, so change them together.
 */
@U7Copyright
public class Int40 extends BaseInt<Int40> {

    public static final Int40 ZERO = new Int40(0);

    public Int40() {
        this(0);
    }

    public Int40(final long initialValue) {
        super(false, 5, initialValue);
    }

    public Int40(final BigInteger initialValue) {
        super(false, 5, initialValue);
    }

    public Int40(final String initialValue) {
        super(false, 5, initialValue);
    }

    public Int40(final BaseInt initialValue) {
        super(false, 5, initialValue);
    }

    public static Int40 valueOf(final int initialValue) {
        return new Int40(initialValue);
    }

    public static Int40 valueOf(final long initialValue) {
        return new Int40(initialValue);
    }

    public static Int40 valueOf(final BigInteger initialValue) {
        return new Int40(initialValue);
    }

    public static Int40 valueOf(final BaseInt initialValue) {
        return new Int40(initialValue);
    }

    /**
     * Parses with BigInteger's decimal rules instead of handing the text to the String
     * constructor, so empty or non-numeric text throws NumberFormatException here.
     */
    public static Int40 valueOf(final String initialValue) {
        return new Int40(new BigInteger(initialValue));
    }

}
