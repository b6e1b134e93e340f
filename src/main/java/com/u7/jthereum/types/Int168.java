package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

/**
 * Passes false to BaseInt where every Uint class here passes true. The 21 is the 168 in the class
 * name divided by 8, and each constructor repeats that pair, so change them together.
 */
@U7Copyright
public class Int168 extends BaseInt<Int168> {

    public static final Int168 ZERO = new Int168(0);

    public Int168() {
        this(0);
    }

    public Int168(final long initialValue) {
        super(false, 21, initialValue);
    }

    public Int168(final BigInteger initialValue) {
        super(false, 21, initialValue);
    }

    public Int168(final String initialValue) {
        super(false, 21, initialValue);
    }

    public Int168(final BaseInt initialValue) {
        super(false, 21, initialValue);
    }

    public static Int168 valueOf(final int initialValue) {
        return new Int168(initialValue);
    }

    public static Int168 valueOf(final long initialValue) {
        return new Int168(initialValue);
    }

    public static Int168 valueOf(final BigInteger initialValue) {
        return new Int168(initialValue);
    }

    public static Int168 valueOf(final BaseInt initialValue) {
        return new Int168(initialValue);
    }

    /**
     * Parses with BigInteger's decimal rules instead of handing the text to the String
     * constructor, so empty or non-numeric text throws NumberFormatException here.
     */
    public static Int168 valueOf(final String initialValue) {
        return new Int168(new BigInteger(initialValue));
    }

}
