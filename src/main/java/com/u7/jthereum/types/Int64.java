package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

/**
 * Passes false to BaseInt where every Uint class here passes true. The 8 is the 64 in the class
 * name divided by 8, and each constructor repeats that pair, so change them together.
 */
@U7Copyright
public class Int64 extends BaseInt<Int64> {

    public static final Int64 ZERO = new Int64(0);

    public Int64() {
        this(0);
    }

    public Int64(final long initialValue) {
        super(false, 8, initialValue);
    }

    public Int64(final BigInteger initialValue) {
        super(false, 8, initialValue);
    }

    public Int64(final String initialValue) {
        super(false, 8, initialValue);
    }

    public Int64(final BaseInt initialValue) {
        super(false, 8, initialValue);
    }

    public static Int64 valueOf(final int initialValue) {
        return new Int64(initialValue);
    }

    public static Int64 valueOf(final long initialValue) {
        return new Int64(initialValue);
    }

    public static Int64 valueOf(final BigInteger initialValue) {
        return new Int64(initialValue);
    }

    public static Int64 valueOf(final BaseInt initialValue) {
        return new Int64(initialValue);
    }

    /**
     * Parses with BigInteger's decimal rules instead of handing the text to the String
     * constructor, so empty or non-numeric text throws NumberFormatException here.
     */
    public static Int64 valueOf(final String initialValue) {
        return new Int64(new BigInteger(initialValue));
    }

}
