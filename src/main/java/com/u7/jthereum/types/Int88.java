/*
 * Builds BaseInt values with false and 11 (88 divided by eight) on every constructor path; the
 * five valueOf factories only call new Int88 with a matching argument.
 */
package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

@U7Copyright
public class Int88 extends BaseInt<Int88> {

    public static final Int88 ZERO = new Int88(0);

    /**
     * Delegates to the long constructor with 0, giving the same value as ZERO but as a separate
     * object.
     */
    public Int88() {
        this(0);
    }

    public Int88(final long initialValue) {
        super(false, 11, initialValue);
    }

    public Int88(final BigInteger initialValue) {
        super(false, 11, initialValue);
    }

    public Int88(final String initialValue) {
        super(false, 11, initialValue);
    }

    public Int88(final BaseInt initialValue) {
        super(false, 11, initialValue);
    }

    public static Int88 valueOf(final int initialValue) {
        return new Int88(initialValue);
    }

    public static Int88 valueOf(final long initialValue) {
        return new Int88(initialValue);
    }

    public static Int88 valueOf(final BigInteger initialValue) {
        return new Int88(initialValue);
    }

    public static Int88 valueOf(final BaseInt initialValue) {
        return new Int88(initialValue);
    }

    /**
     * Text goes through BigInteger's decimal parser first; a null argument throws
     * NullPointerException and bad digits throw NumberFormatException.
     */
    public static Int88 valueOf(final String initialValue) {
        return new Int88(new BigInteger(initialValue));
    }

}
