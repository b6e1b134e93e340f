/*
 * Wraps values in BaseInt with true and 25 (200 divided by eight) on every constructor path; the
 * valueOf factories only call new Uint200 with an argument of the same type.
 */
package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

@U7Copyright
public class Uint200 extends BaseInt<Uint200> {

    public static final Uint200 ZERO = new Uint200(0);

    /**
     * Calls the long constructor with 0, so a default Uint200 equals ZERO in value but is a new
     * object.
     */
    public Uint200() {
        this(0);
    }

    public Uint200(final long initialValue) {
        super(true, 25, initialValue);
    }

    public Uint200(final BigInteger initialValue) {
        super(true, 25, initialValue);
    }

    public Uint200(final String initialValue) {
        super(true, 25, initialValue);
    }

    public Uint200(final BaseInt initialValue) {
        super(true, 25, initialValue);
    }

    public static Uint200 valueOf(final int initialValue) {
        return new Uint200(initialValue);
    }

    public static Uint200 valueOf(final long initialValue) {
        return new Uint200(initialValue);
    }

    public static Uint200 valueOf(final BigInteger initialValue) {
        return new Uint200(initialValue);
    }

    public static Uint200 valueOf(final BaseInt initialValue) {
        return new Uint200(initialValue);
    }

    /**
     * Uses BigInteger's decimal parser rather than the String constructor; null input throws
     * NullPointerException and non-numeric text throws NumberFormatException.
     */
    public static Uint200 valueOf(final String initialValue) {
        return new Uint200(new BigInteger(initialValue));
    }

}
