/*
 * Wraps a number in BaseInt with fixed arguments: each constructor hands false and 1 (the name's 8
 * divided by eight) to the superclass, and each valueOf factory just forwards to the constructor
 * taking the same argument type.
 */
package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

@U7Copyright
public class Int8 extends BaseInt<Int8> {

    public static final Int8 ZERO = new Int8(0);

    public Int8() {
        this(0);
    }

    public Int8(final long initialValue) {
        super(false, 1, initialValue);
    }

    public Int8(final BigInteger initialValue) {
        super(false, 1, initialValue);
    }

    public Int8(final String initialValue) {
        super(false, 1, initialValue);
    }

    public Int8(final BaseInt initialValue) {
        super(false, 1, initialValue);
    }

    public static Int8 valueOf(final int initialValue) {
        return new Int8(initialValue);
    }

    public static Int8 valueOf(final long initialValue) {
        return new Int8(initialValue);
    }

    public static Int8 valueOf(final BigInteger initialValue) {
        return new Int8(initialValue);
    }

    public static Int8 valueOf(final BaseInt initialValue) {
        return new Int8(initialValue);
    }

    /**
     * Unlike the String constructor, this parses the text first as a signed decimal BigInteger, so
     * malformed text throws NumberFormatException before BaseInt is reached.
     */
    public static Int8 valueOf(final String initialValue) {
        return new Int8(new BigInteger(initialValue));
    }

}
