package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

/**
 * Passes false to BaseInt where every Uint class here passes true. The 29 is the 232 in the class
 * name divided by 8, and each constructor repeats that pair, so change them together.
 */
@U7Copyright
public class Int232 extends BaseInt<Int232> {

    public static final Int232 ZERO = new Int232(0);

    public Int232() {
        this(0);
    }

    public Int232(final long initialValue) {
        super(false, 29, initialValue);
    }

    public Int232(final BigInteger initialValue) {
        super(false, 29, initialValue);
    }

    public Int232(final String initialValue) {
        super(false, 29, initialValue);
    }

    public Int232(final BaseInt initialValue) {
        super(false, 29, initialValue);
    }

    public static Int232 valueOf(final int initialValue) {
        return new Int232(initialValue);
    }

    public static Int232 valueOf(final long initialValue) {
        return new Int232(initialValue);
    }

    public static Int232 valueOf(final BigInteger initialValue) {
        return new Int232(initialValue);
    }

    public static Int232 valueOf(final BaseInt initialValue) {
        return new Int232(initialValue);
    }

    /**
     * Parses with BigInteger's decimal rules instead of handing the text to the String
     * constructor, so empty or non-numeric text throws NumberFormatException here.
     */
    public static Int232 valueOf(final String initialValue) {
        return new Int232(new BigInteger(initialValue));
    }

}
