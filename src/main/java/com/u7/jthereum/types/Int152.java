package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

/**
 * Passes false to BaseInt where every Uint class here passes true. The 19 is the 152 in the class
 * name divided by 8, and each constructor repeats that pair, so change them together.
 */
@U7Copyright
public class Int152 extends BaseInt<Int152> {

    public static final Int152 ZERO = new Int152(0);

    public Int152() {
        this(0);
    }

    public Int152(final long initialValue) {
        super(false, 19, initialValue);
    }

    public Int152(final BigInteger initialValue) {
        super(false, 19, initialValue);
    }

    public Int152(final String initialValue) {
        super(false, 19, initialValue);
    }

    public Int152(final BaseInt initialValue) {
        super(false, 19, initialValue);
    }

    public static Int152 valueOf(final int initialValue) {
        return new Int152(initialValue);
    }

    public static Int152 valueOf(final long initialValue) {
        return new Int152(initialValue);
    }

    public static Int152 valueOf(final BigInteger initialValue) {
        return new Int152(initialValue);
    }

    public static Int152 valueOf(final BaseInt initialValue) {
        return new Int152(initialValue);
    }

    /**
     * Parses with BigInteger's decimal rules instead of handing the text to the String
     * constructor, so empty or non-numeric text throws NumberFormatException here.
     */
    public static Int152 valueOf(final String initialValue) {
        return new Int152(new BigInteger(initialValue));
    }

}
