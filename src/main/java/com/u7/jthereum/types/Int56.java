package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

/**
 * Passes false to BaseInt where every Uint class here passes true. The 7 is the 56 in the class
 * name divided by 8, and each constructor repeats that pair, so change them together.
 */
@U7Copyright
public class Int56 extends BaseInt<Int56> {

    public static final Int56 ZERO = new Int56(0);

    public Int56() {
        this(0);
    }

    public Int56(final long initialValue) {
        super(false, 7, initialValue);
    }

    public Int56(final BigInteger initialValue) {
        super(false, 7, initialValue);
    }

    public Int56(final String initialValue) {
        super(false, 7, initialValue);
    }

    public Int56(final BaseInt initialValue) {
        super(false, 7, initialValue);
    }

    public static Int56 valueOf(final int initialValue) {
        return new Int56(initialValue);
    }

    public static Int56 valueOf(final long initialValue) {
        return new Int56(initialValue);
    }

    public static Int56 valueOf(final BigInteger initialValue) {
        return new Int56(initialValue);
    }

    public static Int56 valueOf(final BaseInt initialValue) {
        return new Int56(initialValue);
    }

    /**
     * Parses with BigInteger's decimal rules instead of handing the text to the String
     * constructor, so empty or non-numeric text throws NumberFormatException here.
     */
    public static Int56 valueOf(final String initialValue) {
        return new Int56(new BigInteger(initialValue));
    }

}
