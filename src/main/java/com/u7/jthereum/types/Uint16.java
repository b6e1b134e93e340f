/*
 * Every constructor passes true and 2, the name's 16 divided by eight, to BaseInt along with its
 * value; the valueOf factories only forward to the constructor taking the matching argument type.
 */
package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

@U7Copyright
public class Uint16 extends BaseInt<Uint16> {

    public static final Uint16 ZERO = new Uint16(0);

    /**
     * Calls the long constructor with 0, so the result equals ZERO in value but is a separate
     * object.
     */
    public Uint16() {
        this(0);
    }

    public Uint16(final long initialValue) {
        super(true, 2, initialValue);
    }

    public Uint16(final BigInteger initialValue) {
        super(true, 2, initialValue);
    }

    public Uint16(final String initialValue) {
        super(true, 2, initialValue);
    }

    public Uint16(final BaseInt initialValue) {
        super(true, 2, initialValue);
    }

    public static Uint16 valueOf(final int initialValue) {
        return new Uint16(initialValue);
    }

    public static Uint16 valueOf(final long initialValue) {
        return new Uint16(initialValue);
    }

    public static Uint16 valueOf(final BigInteger initialValue) {
        return new Uint16(initialValue);
    }

    public static Uint16 valueOf(final BaseInt initialValue) {
        return new Uint16(initialValue);
    }

    /**
     * Converts text with BigInteger's decimal parser before construction instead of using the
     * String constructor, so malformed input fails with NumberFormatException here.
     */
    public static Uint16 valueOf(final String initialValue) {
        return new Uint16(new BigInteger(initialValue));
    }

}
