/*
 * Builds BaseInt values with true and 32 on every constructor, and the valueOf factories forward
 * to them; the name carries no bit count, and there is neither a String constructor nor
 * valueOf(String), so callers must turn text into a BigInteger themselves.
 */
package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

@U7Copyright
public class Uint extends BaseInt<Uint> {

    /**
     * Shared static instance built once from 0.
     */
    public static final Uint ZERO = new Uint(0);

    public Uint() {
        this(0);
    }

    public Uint(final long initialValue) {
        super(true, 32, initialValue);
    }

    public Uint(final BigInteger initialValue) {
        super(true, 32, initialValue);
    }

    public Uint(final BaseInt initialValue) {
        super(true, 32, initialValue);
    }

    public static Uint valueOf(final int initialValue) {
        return new Uint(initialValue);
    }

    public static Uint valueOf(final long initialValue) {
        return new Uint(initialValue);
    }

    public static Uint valueOf(final BigInteger initialValue) {
        return new Uint(initialValue);
    }

    public static Uint valueOf(final BaseInt initialValue) {
        return new Uint(initialValue);
    }

}
