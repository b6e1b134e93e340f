package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

/**
 * Passes false to BaseInt where every Uint class here passes true. The 22 is the 176 in the class
 * name divided by 8, and each constructor repeats that pair, so change them together.
 */
@U7Copyright
public class Int176 extends BaseInt<Int176> {

    public static final Int176 ZERO = new Int176(0);

    public Int176() {
        this(0);
    }

    public Int176(final long initialValue) {
        super(false, 22, initialValue);
    }

    public Int176(final BigInteger initialValue) {
        super(false, 22, initialValue);
    }

    public Int176(final String initialValue) {
        super(false, 22, initialValue);
    }

    public Int176(final BaseInt initialValue) {
        super(false, 22, initialValue);
    }

    public static Int176 valueOf(final int initialValue) {
        return new Int176(initialValue);
    }

    public static Int176 valueOf(final long initialValue) {
        return new Int176(initialValue);
    }

    public static Int176 valueOf(final BigInteger initialValue) {
        return new Int176(initialValue);
    }

    public static Int176 valueOf(final BaseInt initialValue) {
        return new Int176(initialValue);
    }

    /**
     * Parses with BigInteger's decimal rules instead of handing the text to the String
     * constructor, so empty or non-numeric text throws NumberFormatException here.
     */
    public static Int176 valueOf(final String initialValue) {
        return new Int176(new BigInteger(initialValue));
    }

}
