package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

/**
 * Passes false to BaseInt where every Uint class here passes true. The 4 is the 32 in the class
 * name divided by 8, and each constructor repeats that pair, so change them together.
 */
@U7Copyright
public class Int32 extends BaseInt<Int32> {

    public static final Int32 ZERO = new Int32(0);

    public Int32() {
        this(0);
    }

    public Int32(final long initialValue) {
        super(false, 4, initialValue);
    }

    public Int32(final BigInteger initialValue) {
        super(false, 4, initialValue);
    }

    public Int32(final String initialValue) {
        super(false, 4, initialValue);
    }

    public Int32(final BaseInt initialValue) {
        super(false, 4, initialValue);
    }

    public static Int32 valueOf(final int initialValue) {
        return new Int32(initialValue);
    }

    public static Int32 valueOf(final long initialValue) {
        return new Int32(initialValue);
    }

    public static Int32 valueOf(final BigInteger initialValue) {
        return new Int32(initialValue);
    }

    public static Int32 valueOf(final BaseInt initialValue) {
        return new Int32(initialValue);
    }

    /**
     * Parses with BigInteger's decimal rules instead of handing the text to the String
     * constructor, so empty or non-numeric text throws NumberFormatException here.
     */
    public static Int32 valueOf(final String initialValue) {
        return new Int32(new BigInteger(initialValue));
    }

}
