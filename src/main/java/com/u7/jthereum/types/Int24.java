package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

/**
 * Passes false to BaseInt where every Uint class here passes true. The 3 is the 24 in the class
 * name divided by 8, and each constructor repeats that pair, so change them together.
 */
@U7Copyright
public class Int24 extends BaseInt<Int24> {

    public static final Int24 ZERO = new Int24(0);

    public Int24() {
        this(0);
    }

    public Int24(final long initialValue) {
        super(false, 3, initialValue);
    }

    public Int24(final BigInteger initialValue) {
        super(false, 3, initialValue);
    }

    public Int24(final String initialValue) {
        super(false, 3, initialValue);
    }

    public Int24(final BaseInt initialValue) {
        super(false, 3, initialValue);
    }

    public static Int24 valueOf(final int initialValue) {
        return new Int24(initialValue);
    }

    public static Int24 valueOf(final long initialValue) {
        return new Int24(initialValue);
    }

    public static Int24 valueOf(final BigInteger initialValue) {
        return new Int24(initialValue);
    }

    public static Int24 valueOf(final BaseInt initialValue) {
        return new Int24(initialValue);
    }

    /**
     * Parses with BigInteger's decimal rules instead of handing the text to the String
     * constructor, so empty or non-numeric text throws NumberFormatException here.
     */
    public static Int24 valueOf(final String initialValue) {
        return new Int24(new BigInteger(initialValue));
    }

}
