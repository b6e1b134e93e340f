/*
 * Wraps values in BaseInt with true and 20, matching 160 divided by eight, on every constructor
 * path; the valueOf factories do nothing but call new Uint160 with the same argument.
 */
package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

@U7Copyright
public class Uint160 extends BaseInt<Uint160> {

    public static final Uint160 ZERO = new Uint160(0);

    public Uint160() {
        this(0);
    }

    public Uint160(final long initialValue) {
        super(true, 20, initialValue);
    }

    public Uint160(final BigInteger initialValue) {
        super(true, 20, initialValue);
    }

    public Uint160(final String initialValue) {
        super(true, 20, initialValue);
    }

    public Uint160(final BaseInt initialValue) {
        super(true, 20, initialValue);
    }

    /**
     * An int widens to long and reaches the long constructor; this overload is the compiler's
     * exact match for int, ahead of valueOf(long).
     */
    public static Uint160 valueOf(final int initialValue) {
        return new Uint160(initialValue);
    }

    public static Uint160 valueOf(final long initialValue) {
        return new Uint160(initialValue);
    }

    public static Uint160 valueOf(final BigInteger initialValue) {
        return new Uint160(initialValue);
    }

    public static Uint160 valueOf(final BaseInt initialValue) {
        return new Uint160(initialValue);
    }

    /**
     * Parses signed decimal text into a BigInteger first, so BaseInt gets a BigInteger and the
     * String constructor is not used on this path.
     */
    public static Uint160 valueOf(final String initialValue) {
        return new Uint160(new BigInteger(initialValue));
    }

}
