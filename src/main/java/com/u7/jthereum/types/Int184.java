package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

/**
 * Passes false to BaseInt where every Uint class here passes true. The 23 is the 184 in the class
 * name divided by 8, and each constructor repeats that pair, so change them together.
 */
@U7Copyright
public class Int184 extends BaseInt<Int184> {

    public static final Int184 ZERO = new Int184(0);

    public Int184() {
        this(0);
    }

    public Int184(final long initialValue) {
        super(false, 23, initialValue);
    }

    public Int184(final BigInteger initialValue) {
        super(false, 23, initialValue);
    }

    public Int184(final String initialValue) {
        super(false, 23, initialValue);
    }

    public Int184(final BaseInt initialValue) {
        super(false, 23, initialValue);
    }

    public static Int184 valueOf(final int initialValue) {
        return new Int184(initialValue);
    }

    public static Int184 valueOf(final long initialValue) {
        return new Int184(initialValue);
    }

    public static Int184 valueOf(final BigInteger initialValue) {
        return new Int184(initialValue);
    }

    public static Int184 valueOf(final BaseInt initialValue) {
        return new Int184(initialValue);
    }

    /**
     * Parses with BigInteger's decimal rules instead of handing the text to the String
     * constructor, so empty or non-numeric text throws NumberFormatException here.
     */
    public static Int184 valueOf(final String initialValue) {
        return new Int184(new BigInteger(initialValue));
    }

}
