/*
 * One-byte value. Each constructor first calls the FixedLengthByteArray constructor with length 1,
 * then hands its argument to an inherited setValue overload. That overload fits the bytes to the
 * width of 1 returned by getTypeByteLength.
 */
package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

@U7Copyright
public class Bytes1 extends FixedLengthByteArray<Bytes1> {

    /**
     * Built from int 0 through the int constructor and shared by all users.
     */
    public static final Bytes1 ZERO = new Bytes1(0);

    /**
     * Returns a constant because Bytes.setValue(byte[]) calls it from inside these constructors,
     * so it must not depend on any state of this object.
     */
    @Override
    protected int getTypeByteLength() {
        return 1;
    }

    public Bytes1() {
        super(1);
    }

    public Bytes1(BigInteger _value) {
        super(1);
        this.setValue(_value);
    }

    public Bytes1(long _value) {
        super(1);
        this.setValue(_value);
    }

    public Bytes1(int _value) {
        super(1);
        this.setValue(_value);
    }

    public Bytes1(short _value) {
        super(1);
        this.setValue(_value);
    }

    public Bytes1(byte _value) {
        super(1);
        this.setValue(_value);
    }

    public Bytes1(String _value) {
        super(1);
        this.setValue(_value);
    }

    public Bytes1(BytesOrInt _value) {
        super(1);
        this.setValue(_value);
    }

    public Bytes1(byte[] _value) {
        super(1);
        this.setValue(_value);
    }

    public static Bytes1 valueOf(BigInteger o) {
        return new Bytes1(o);
    }

    /**
     * Unboxes into the matching primitive constructor, so a null argument throws
     * NullPointerException.
     */
    public static Bytes1 valueOf(Long o) {
        return new Bytes1(o);
    }

    public static Bytes1 valueOf(Integer o) {
        return new Bytes1(o);
    }

    public static Bytes1 valueOf(Short o) {
        return new Bytes1(o);
    }

    public static Bytes1 valueOf(Byte o) {
        return new Bytes1(o);
    }

    public static Bytes1 valueOf(String o) {
        return new Bytes1(o);
    }

    public static Bytes1 valueOf(BytesOrInt o) {
        return new Bytes1(o);
    }

    public static Bytes1 valueOf(byte[] o) {
        return new Bytes1(o);
    }
}
