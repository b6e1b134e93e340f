package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

/**
 * Passes false to BaseInt where every Uint class here passes true. The 30 is the 240 in the class
 * name divided by 8, and each constructor repeats that pair, so change them together.
 */
@U7Copyright
public class Int240 extends BaseInt<Int240> {

    public static final Int240 ZERO = new Int240(0);

    public Int240() {
        this(0);
    }

    public Int240(final long initialValue) {
        super(false, 30, initialValue);
    }

    public Int240(final BigInteger initialValue) {
        super(false, 30, initialValue);
    }

    public Int240(final String initialValue) {
        super(false, 30, initialValue);
    }

    public Int240(final BaseInt initialValue) {
        super(false, 30, initialValue);
    }

    public static Int240 valueOf(final int initialValue) {
        return new Int240(initialValue);
    }

    public static Int240 valueOf(final long initialValue) {
        return new Int240(initialValue);
    }

    public static Int240 valueOf(final BigInteger initialValue) {
        return new Int240(initialValue);
    }

    public static Int240 valueOf(final BaseInt initialValue) {
        return new Int240(initialValue);
    }

    /**
     * Parses with BigInteger's decimal rules instead of handing the text to the String
     * constructor, so empty or non-numeric text throws NumberFormatException here.
     */
    public static Int240 valueOf(final String initialValue) {
        return new Int240(new BigInteger(initialValue));
    }

}
