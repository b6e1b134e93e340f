package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

/**
 * Passes false to BaseInt where every Uint class here passes true. The 26 is the 208 in the class
 * name divided by 8, and each constructor repeats that pair, so change them together.
 */
@U7Copyright
public class Int208 extends BaseInt<Int208> {

    public static final Int208 ZERO = new Int208(0);

    public Int208() {
        this(0);
    }

    public Int208(final long initialValue) {
        super(false, 26, initialValue);
    }

    public Int208(final BigInteger initialValue) {
        super(false, 26, initialValue);
    }

    public Int208(final String initialValue) {
        super(false, 26, initialValue);
    }

    public Int208(final BaseInt initialValue) {
        super(false, 26, initialValue);
    }

    public static Int208 valueOf(final int initialValue) {
        return new Int208(initialValue);
    }

    public static Int208 valueOf(final long initialValue) {
        return new Int208(initialValue);
    }

    public static Int208 valueOf(final BigInteger initialValue) {
        return new Int208(initialValue);
    }

    public static Int208 valueOf(final BaseInt initialValue) {
        return new Int208(initialValue);
    }

    /**
     * Parses with BigInteger's decimal rules instead of handing the text to the String
     * constructor, so empty or non-numeric text throws NumberFormatException here.
     */
    public static Int208 valueOf(final String initialValue) {
        return new Int208(new BigInteger(initialValue));
    }

}
