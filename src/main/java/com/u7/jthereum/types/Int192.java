package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

/**
 * Passes false to BaseInt where every Uint class here passes true. The 24 is the 192 in the class
 * name divided by 8, and each constructor repeats that pair, so change them together.
 */
@U7Copyright
public class Int192 extends BaseInt<Int192> {

    public static final Int192 ZERO = new Int192(0);

    public Int192() {
        this(0);
    }

    public Int192(final long initialValue) {
        super(false, 24, initialValue);
    }

    public Int192(final BigInteger initialValue) {
        super(false, 24, initialValue);
    }

    public Int192(final String initialValue) {
        super(false, 24, initialValue);
    }

    public Int192(final BaseInt initialValue) {
        super(false, 24, initialValue);
    }

    public static Int192 valueOf(final int initialValue) {
        return new Int192(initialValue);
    }

    public static Int192 valueOf(final long initialValue) {
        return new Int192(initialValue);
    }

    public static Int192 valueOf(final BigInteger initialValue) {
        return new Int192(initialValue);
    }

    public static Int192 valueOf(final BaseInt initialValue) {
        return new Int192(initialValue);
    }

    /**
     * Parses with BigInteger's decimal rules instead of handing the text to the String
     * constructor, so empty or non-numeric text throws NumberFormatException here.
     */
    public static Int192 valueOf(final String initialValue) {
        return new Int192(new BigInteger(initialValue));
    }

}
