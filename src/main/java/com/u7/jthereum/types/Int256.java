package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

/**
 * Passes false to BaseInt where every Uint class here passes true. The 32 is the 256 in the class
 * name divided by 8, and each constructor repeats that pair, so change them together.
 */
@U7Copyright
public class Int256 extends BaseInt<Int256> {

    public static final Int256 ZERO = new Int256(0);

    public Int256() {
        this(0);
    }

    public Int256(final long initialValue) {
        super(false, 32, initialValue);
    }

    public Int256(final BigInteger initialValue) {
        super(false, 32, initialValue);
    }

    public Int256(final String initialValue) {
        super(false, 32, initialValue);
    }

    public Int256(final BaseInt initialValue) {
        super(false, 32, initialValue);
    }

    public static Int256 valueOf(final int initialValue) {
        return new Int256(initialValue);
    }

    public static Int256 valueOf(final long initialValue) {
        return new Int256(initialValue);
    }

    public static Int256 valueOf(final BigInteger initialValue) {
        return new Int256(initialValue);
    }

    public static Int256 valueOf(final BaseInt initialValue) {
        return new Int256(initialValue);
    }

    /**
     * Parses with BigInteger's decimal rules instead of handing the text to the String
     * constructor, so empty or non-numeric text throws NumberFormatException here.
     */
    public static Int256 valueOf(final String initialValue) {
        return new Int256(new BigInteger(initialValue));
    }

}
