/*
 * Fixes BaseInt's arguments at true and 28, matching 224 divided by eight, on every constructor;
 * each valueOf factory simply calls new Uint224 with the same argument type.
 */
package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

@U7Copyright
public class Uint224 extends BaseInt<Uint224> {

    public static final Uint224 ZERO = new Uint224(0);

    /**
     * Delegates to the long constructor with 0, giving ZERO's value in a separate object.
     */
    public Uint224() {
        this(0);
    }

    public Uint224(final long initialValue) {
        super(true, 28, initialValue);
    }

    public Uint224(final BigInteger initialValue) {
        super(true, 28, initialValue);
    }

    public Uint224(final String initialValue) {
        super(true, 28, initialValue);
    }

    public Uint224(final BaseInt initialValue) {
        super(true, 28, initialValue);
    }

    public static Uint224 valueOf(final int initialValue) {
        return new Uint224(initialValue);
    }

    public static Uint224 valueOf(final long initialValue) {
        return new Uint224(initialValue);
    }

    public static Uint224 valueOf(final BigInteger initialValue) {
        return new Uint224(initialValue);
    }

    public static Uint224 valueOf(final BaseInt initialValue) {
        return new Uint224(initialValue);
    }

    /**
     * Text goes through BigInteger's decimal parser first rather than the String constructor; a
     * null argument throws NullPointerException and bad digits throw NumberFormatException.
     */
    public static Uint224 valueOf(final String initialValue) {
        return new Uint224(new BigInteger(initialValue));
    }

}
