package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

/**
 * Passes false to BaseInt where every Uint class here passes true. The 31 is the 248 in the class
 * name divided by 8, and each constructor repeats that pair, so change them together.
 */
@U7Copyright
public class Int248 extends BaseInt<Int248> {

    public static final Int248 ZERO = new Int248(0);

    public Int248() {
        this(0);
    }

    public Int248(final long initialValue) {
        super(false, 31, initialValue);
    }

    public Int248(final BigInteger initialValue) {
        super(false, 31, initialValue);
    }

    public Int248(final String initialValue) {
        super(false, 31, initialValue);
    }

    public Int248(final BaseInt initialValue) {
        super(false, 31, initialValue);
    }

    public static Int248 valueOf(final int initialValue) {
        return new Int248(initialValue);
    }

    public static Int248 valueOf(final long initialValue) {
        return new Int248(initialValue);
    }

    public static Int248 valueOf(final BigInteger initialValue) {
        return new Int248(initialValue);
    }

    public static Int248 valueOf(final BaseInt initialValue) {
        return new Int248(initialValue);
    }

    /**
     * Parses with BigInteger's decimal rules instead of handing the text to the String
     * constructor, so empty or non-numeric text throws NumberFormatException here.
     */
    public static Int248 valueOf(final String initialValue) {
        return new Int248(new BigInteger(initialValue));
    }

}
