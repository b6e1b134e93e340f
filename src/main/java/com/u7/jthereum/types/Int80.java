/*
 * Fixes BaseInt's arguments at false and 10, which is 80 divided by eight; every constructor
 * passes those two values through, and the valueOf factories are thin aliases for new Int80 with
 * the same argument.
 */
package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

@U7Copyright
public class Int80 extends BaseInt<Int80> {

    /**
     * One static instance made once from 0 through the long constructor and shared by every caller
     * that reads it.
     */
    public static final Int80 ZERO = new Int80(0);

    public Int80() {
        this(0);
    }

    public Int80(final long initialValue) {
        super(false, 10, initialValue);
    }

    public Int80(final BigInteger initialValue) {
        super(false, 10, initialValue);
    }

    public Int80(final String initialValue) {
        super(false, 10, initialValue);
    }

    public Int80(final BaseInt initialValue) {
        super(false, 10, initialValue);
    }

    public static Int80 valueOf(final int initialValue) {
        return new Int80(initialValue);
    }

    public static Int80 valueOf(final long initialValue) {
        return new Int80(initialValue);
    }

    public static Int80 valueOf(final BigInteger initialValue) {
        return new Int80(initialValue);
    }

    public static Int80 valueOf(final BaseInt initialValue) {
        return new Int80(initialValue);
    }

    /**
     * Parses with the decimal BigInteger constructor here, so BaseInt receives a BigInteger and
     * the String constructor is bypassed entirely.
     */
    public static Int80 valueOf(final String initialValue) {
        return new Int80(new BigInteger(initialValue));
    }

}
