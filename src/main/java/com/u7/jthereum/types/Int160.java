package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

/**
 * Passes false to BaseInt where every Uint class here passes true. The 20 is the 160 in the class
 * name divided by 8, and each constructor repeats that pair, so change them together.
 */
@U7Copyright
public class Int160 extends BaseInt<Int160> {

    public static final Int160 ZERO = new Int160(0);

    public Int160() {
        this(0);
    }

    public Int160(final long initialValue) {
        super(false, 20, initialValue);
    }

    public Int160(final BigInteger initialValue) {
        super(false, 20, initialValue);
    }

    public Int160(final String initialValue) {
        super(false, 20, initialValue);
    }

    public Int160(final BaseInt initialValue) {
        super(false, 20, initialValue);
    }

    public static Int160 valueOf(final int initialValue) {
        return new Int160(initialValue);
    }

    public static Int160 valueOf(final long initialValue) {
        return new Int160(initialValue);
    }

    public static Int160 valueOf(final BigInteger initialValue) {
        return new Int160(initialValue);
    }

    public static Int160 valueOf(final BaseInt initialValue) {
        return new Int160(initialValue);
    }

    /**
     * Parses with BigInteger's decimal rules instead of handing the text to the String
     * constructor, so empty or non-numeric text throws NumberFormatException here.
     */
    public static Int160 valueOf(final String initialValue) {
        return new Int160(new BigInteger(initialValue));
    }

}
