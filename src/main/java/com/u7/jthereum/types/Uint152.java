/*
 * Fixes BaseInt's arguments at true and 19 (152 divided by eight) on every constructor; each
 * valueOf factory is a thin alias for new Uint152 with the same argument type.
 */
package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

@U7Copyright
public class Uint152 extends BaseInt<Uint152> {

    /**
     * A static instance created once from 0 and shared by all code that reads it.
     */
    public static final Uint152 ZERO = new Uint152(0);

    public Uint152() {
        this(0);
    }

    public Uint152(final long initialValue) {
        super(true, 19, initialValue);
    }

    public Uint152(final BigInteger initialValue) {
        super(true, 19, initialValue);
    }

    public Uint152(final String initialValue) {
        super(true, 19, initialValue);
    }

    public Uint152(final BaseInt initialValue) {
        super(true, 19, initialValue);
    }

    public static Uint152 valueOf(final int initialValue) {
        return new Uint152(initialValue);
    }

    public static Uint152 valueOf(final long initialValue) {
        return new Uint152(initialValue);
    }

    public static Uint152 valueOf(final BigInteger initialValue) {
        return new Uint152(initialValue);
    }

    public static Uint152 valueOf(final BaseInt initialValue) {
        return new Uint152(initialValue);
    }

    /**
     * Parses the text as decimal BigInteger first, bypassing the String constructor; a null
     * argument throws NullPointerException and bad digits throw NumberFormatException.
     */
    public static Uint152 valueOf(final String initialValue) {
        return new Uint152(new BigInteger(initialValue));
    }

}
