package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

/**
 * Passes false to BaseInt where every Uint class here passes true. The 17 is the 136 in the class
 * name divided by 8, and each constructor repeats that pair, so change them together.
 */
@U7Copyright
public class Int136 extends BaseInt<Int136> {

    public static final Int136 ZERO = new Int136(0);

    public Int136() {
        this(0);
    }

    public Int136(final long initialValue) {
        super(false, 17, initialValue);
    }

    public Int136(final BigInteger initialValue) {
        super(false, 17, initialValue);
    }

    public Int136(final String initialValue) {
        super(false, 17, initialValue);
    }

    public Int136(final BaseInt initialValue) {
        super(false, 17, initialValue);
    }

    public static Int136 valueOf(final int initialValue) {
        return new Int136(initialValue);
    }

    public static Int136 valueOf(final long initialValue) {
        return new Int136(initialValue);
    }

    public static Int136 valueOf(final BigInteger initialValue) {
        return new Int136(initialValue);
    }

    public static Int136 valueOf(final BaseInt initialValue) {
        return new Int136(initialValue);
    }

    /**
     * Parses with BigInteger's decimal rules instead of handing the text to the String
     * constructor, so empty or non-numeric text throws NumberFormatException here.
     */
    public static Int136 valueOf(final String initialValue) {
        return new Int136(new BigInteger(initialValue));
    }

}
