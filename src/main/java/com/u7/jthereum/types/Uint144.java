/*
 * Builds BaseInt values with true and 18, which is 144 divided by eight, from every constructor;
 * the valueOf factories add no logic beyond calling new Uint144 with the same argument.
 */
package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

@U7Copyright
public class Uint144 extends BaseInt<Uint144> {

    public static final Uint144 ZERO = new Uint144(0);

    public Uint144() {
        this(0);
    }

    public Uint144(final long initialValue) {
        super(true, 18, initialValue);
    }

    public Uint144(final BigInteger initialValue) {
        super(true, 18, initialValue);
    }

    public Uint144(final String initialValue) {
        super(true, 18, initialValue);
    }

    public Uint144(final BaseInt initialValue) {
        super(true, 18, initialValue);
    }

    /**
     * The int widens to long and ends in the long constructor; this overload is the exact match
     * chosen for int arguments, ahead of valueOf(long).
     */
    public static Uint144 valueOf(final int initialValue) {
        return new Uint144(initialValue);
    }

    public static Uint144 valueOf(final long initialValue) {
        return new Uint144(initialValue);
    }

    public static Uint144 valueOf(final BigInteger initialValue) {
        return new Uint144(initialValue);
    }

    public static Uint144 valueOf(final BaseInt initialValue) {
        return new Uint144(initialValue);
    }

    /**
     * Goes through the decimal BigInteger parser rather than the String constructor, so parsing
     * failures surface as NumberFormatException from BigInteger.
     */
    public static Uint144 valueOf(final String initialValue) {
        return new Uint144(new BigInteger(initialValue));
    }

}
