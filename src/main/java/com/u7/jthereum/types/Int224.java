package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

/**
 * Passes false to BaseInt where every Uint class here passes true. The 28 is the 224 in the class
 * name divided by 8, and each constructor repeats that pair, so change them together.
 */
@U7Copyright
public class Int224 extends BaseInt<Int224> {

    public static final Int224 ZERO = new Int224(0);

    public Int224() {
        this(0);
    }

    public Int224(final long initialValue) {
        super(false, 28, initialValue);
    }

    public Int224(final BigInteger initialValue) {
        super(false, 28, initialValue);
    }

    public Int224(final String initialValue) {
        super(false, 28, initialValue);
    }

    public Int224(final BaseInt initialValue) {
        super(false, 28, initialValue);
    }

    public static Int224 valueOf(final int initialValue) {
        return new Int224(initialValue);
    }

    public static Int224 valueOf(final long initialValue) {
        return new Int224(initialValue);
    }

    public static Int224 valueOf(final BigInteger initialValue) {
        return new Int224(initialValue);
    }

    public static Int224 valueOf(final BaseInt initialValue) {
        return new Int224(initialValue);
    }

    /**
     * Parses with BigInteger's decimal rules instead of handing the text to the String
     * constructor, so empty or non-numeric text throws NumberFormatException here.
     */
    public static Int224 valueOf(final String initialValue) {
        return new Int224(new BigInteger(initialValue));
    }

}
