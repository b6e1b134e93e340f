package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

/**
 * Passes false to BaseInt where every Uint class here passes true. The 2 is the 16 in the class
 * name divided by 8, and each constructor repeats that pair, so change them together.
 */
@U7Copyright
public class Int16 extends BaseInt<Int16> {

    public static final Int16 ZERO = new Int16(0);

    public Int16() {
        this(0);
    }

    public Int16(final long initialValue) {
        super(false, 2, initialValue);
    }

    public Int16(final BigInteger initialValue) {
        super(false, 2, initialValue);
    }

    public Int16(final String initialValue) {
        super(false, 2, initialValue);
    }

    public Int16(final BaseInt initialValue) {
        super(false, 2, initialValue);
    }

    public static Int16 valueOf(final int initialValue) {
        return new Int16(initialValue);
    }

    public static Int16 valueOf(final long initialValue) {
        return new Int16(initialValue);
    }

    public static Int16 valueOf(final BigInteger initialValue) {
        return new Int16(initialValue);
    }

    public static Int16 valueOf(final BaseInt initialValue) {
        return new Int16(initialValue);
    }

    /**
     * Parses with BigInteger's decimal rules instead of handing the text to the String
     * constructor, so empty or non-numeric text throws NumberFormatException here.
     */
    public static Int16 valueOf(final String initialValue) {
        return new Int16(new BigInteger(initialValue));
    }

}
