package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

/**
 * Passes false to BaseInt where every Uint class here passes true. The 27 is the 216 in the class
 * name divided by 8, and each constructor repeats that pair, so change them together.
 */
@U7Copyright
public class Int216 extends BaseInt<Int216> {

    public static final Int216 ZERO = new Int216(0);

    public Int216() {
        this(0);
    }

    public Int216(final long initialValue) {
        super(false, 27, initialValue);
    }

    public Int216(final BigInteger initialValue) {
        super(false, 27, initialValue);
    }

    public Int216(final String initialValue) {
        super(false, 27, initialValue);
    }

    public Int216(final BaseInt initialValue) {
        super(false, 27, initialValue);
    }

    public static Int216 valueOf(final int initialValue) {
        return new Int216(initialValue);
    }

    public static Int216 valueOf(final long initialValue) {
        return new Int216(initialValue);
    }

    public static Int216 valueOf(final BigInteger initialValue) {
        return new Int216(initialValue);
    }

    public static Int216 valueOf(final BaseInt initialValue) {
        return new Int216(initialValue);
    }

    /**
     * Parses with BigInteger's decimal rules instead of handing the text to the String
     * constructor, so empty or non-numeric text throws NumberFormatException here.
     */
    public static Int216 valueOf(final String initialValue) {
        return new Int216(new BigInteger(initialValue));
    }

}
