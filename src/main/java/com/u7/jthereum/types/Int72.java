package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

/**
 * Passes false to BaseInt where every Uint class here passes true. The 9 is the 72 in the class
 * name divided by 8, and each constructor repeats that pair, so change them together.
 */
@U7Copyright
public class Int72 extends BaseInt<Int72> {

    public static final Int72 ZERO = new Int72(0);

    public Int72() {
        this(0);
    }

    public Int72(final long initialValue) {
        super(false, 9, initialValue);
    }

    public Int72(final BigInteger initialValue) {
        super(false, 9, initialValue);
    }

    public Int72(final String initialValue) {
        super(false, 9, initialValue);
    }

    public Int72(final BaseInt initialValue) {
        super(false, 9, initialValue);
    }

    public static Int72 valueOf(final int initialValue) {
        return new Int72(initialValue);
    }

    public static Int72 valueOf(final long initialValue) {
        return new Int72(initialValue);
    }

    public static Int72 valueOf(final BigInteger initialValue) {
        return new Int72(initialValue);
    }

    public static Int72 valueOf(final BaseInt initialValue) {
        return new Int72(initialValue);
    }

    /**
     * Parses with BigInteger's decimal rules instead of handing the text to the String
     * constructor, so empty or non-numeric text throws NumberFormatException here.
     */
    public static Int72 valueOf(final String initialValue) {
        return new Int72(new BigInteger(initialValue));
    }

}
