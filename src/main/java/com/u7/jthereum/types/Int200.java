package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

/**
 * Passes false to BaseInt where every Uint class here passes true. The 25 is the 200 in the class
 * name divided by 8, and each constructor repeats that pair, so change them together.
 */
@U7Copyright
public class Int200 extends BaseInt<Int200> {

    public static final Int200 ZERO = new Int200(0);

    public Int200() {
        this(0);
    }

    public Int200(final long initialValue) {
        super(false, 25, initialValue);
    }

    public Int200(final BigInteger initialValue) {
        super(false, 25, initialValue);
    }

    public Int200(final String initialValue) {
        super(false, 25, initialValue);
    }

    public Int200(final BaseInt initialValue) {
        super(false, 25, initialValue);
    }

    public static Int200 valueOf(final int initialValue) {
        return new Int200(initialValue);
    }

    public static Int200 valueOf(final long initialValue) {
        return new Int200(initialValue);
    }

    public static Int200 valueOf(final BigInteger initialValue) {
        return new Int200(initialValue);
    }

    public static Int200 valueOf(final BaseInt initialValue) {
        return new Int200(initialValue);
    }

    /**
     * Parses with BigInteger's decimal rules instead of handing the text to the String
     * constructor, so empty or non-numeric text throws NumberFormatException here.
     */
    public static Int200 valueOf(final String initialValue) {
        return new Int200(new BigInteger(initialValue));
    }

}
