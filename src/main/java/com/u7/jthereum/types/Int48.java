package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

/**
 * Passes false to BaseInt where every Uint class here passes true. The 6 is the 48 in the class
 * name divided by 8, and each constructor repeats that pair, so change them together.
 */
@U7Copyright
public class Int48 extends BaseInt<Int48> {

    public static final Int48 ZERO = new Int48(0);

    public Int48() {
        this(0);
    }

    public Int48(final long initialValue) {
        super(false, 6, initialValue);
    }

    public Int48(final BigInteger initialValue) {
        super(false, 6, initialValue);
    }

    public Int48(final String initialValue) {
        super(false, 6, initialValue);
    }

    public Int48(final BaseInt initialValue) {
        super(false, 6, initialValue);
    }

    public static Int48 valueOf(final int initialValue) {
        return new Int48(initialValue);
    }

    public static Int48 valueOf(final long initialValue) {
        return new Int48(initialValue);
    }

    public static Int48 valueOf(final BigInteger initialValue) {
        return new Int48(initialValue);
    }

    public static Int48 valueOf(final BaseInt initialValue) {
        return new Int48(initialValue);
    }

    /**
     * Parses with BigInteger's decimal rules instead of handing the text to the String
     * constructor, so empty or non-numeric text throws NumberFormatException here.
     */
    public static Int48 valueOf(final String initialValue) {
        return new Int48(new BigInteger(initialValue));
    }

}
