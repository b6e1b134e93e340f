/*
 * Byte value held in a byte array and filled through setValue overloads that turn numbers, text
 * and arrays into bytes. Each setValue overload defined here ends in setValue(byte[]), which fits
 * the array to getTypeByteLength() through gg, so a subclass sets its width by overriding that
 * method. The readers getBytes, size, length and getLength all report the stored array.
 */
package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;
import com.u7.util.gg;

import java.math.BigInteger;

@U7Copyright
public class Bytes<T extends Bytes<T>> extends BytesOrInt<T> {

    /**
     * Shared instance holding an empty array, made by the no-argument constructor.
     */
    public static final Bytes ZERO = new Bytes();

    /**
     * Package-private, so same-package classes such as Address read it directly. setValue and
     * setSize replace it with a new array.
     */
    byte[] bytes;

    public static Bytes valueOf(BigInteger o) {
        return new Bytes(o);
    }

    /**
     * The boxed factories unbox into the matching primitive constructor, so a null argument throws
     * NullPointerException.
     */
    public static Bytes valueOf(Long o) {
        return new Bytes(o);
    }

    public static Bytes valueOf(Integer o) {
        return new Bytes(o);
    }

    public static Bytes valueOf(Short o) {
        return new Bytes(o);
    }

    public static Bytes valueOf(Byte o) {
        return new Bytes(o);
    }

    public static Bytes valueOf(String o) {
        return new Bytes(o);
    }

    public static Bytes valueOf(BytesOrInt o) {
        return new Bytes(o);
    }

    public static Bytes valueOf(byte[] o) {
        return new Bytes(o);
    }

    public static Bytes concat(Bytes... args) {
        return null;
    }


    //actual-use constructors
    public Bytes() {
        this.setSize(0);
    }

    @Override
    <V extends BytesOrInt> V asType(Class<V> typeClass) {
        return null;
    }

    @Override
    void initializeFromType(BytesOrInt value) {

    }

    public Bytes(BigInteger _value) {
        this.setValue(_value);
    }

    public Bytes(long _value) {
        this.setValue(_value);
    }

    public Bytes(int _value) {
        this.setValue(_value);
    }

    public Bytes(short _value) {
        this.setValue(_value);
    }

    public Bytes(byte _value) {
        this.setValue(_value);
    }

    public Bytes(String _value) {
        this.setValue(_value);
    }

    public Bytes(BytesOrInt _value) {
        this.setValue(_value);
    }

    public Bytes(byte[] _value) {
        this.setValue(_value);
    }

    protected Bytes(int nBytes, BytesOrInt _value) {
        this.initializeFromType(_value);
    }

    public boolean isFixedLength() {
        return false;
    }


    /**
     * Passed unchanged to gg.toByteArrayOfLengthN by setValue(byte[]). Subclasses such as Bytes1
     * override it to set their width.
     */
    protected int getTypeByteLength() {
        return -1;
    }

    /**
     * size and length both report the stored array's length, so an instance from the no-argument
     * constructor reports 0.
     */
    public int size() {
        return this.getBytes().length;
    }


    public int length() {
        return this.getBytes().length;
    }

    /**
     * toByteArray yields minimal two's complement, so 255 becomes two bytes {0x00, 0xFF} before
     * setValue(byte[]) fits them.
     */
    public void setValue(BigInteger _value) {
        setValue(_value.toByteArray());
    }

    /**
     * Ints are first laid out in 4 bytes and longs in 8, then fitted again to getTypeByteLength()
     * by setValue(byte[]).
     */
    public void setValue(int _value) {
        setValue(gg.toByteArrayOfLengthN(BigInteger.valueOf(_value), 4));
    }

    public void setValue(long _value) {
        setValue(gg.toByteArrayOfLengthN(BigInteger.valueOf(_value), 8));
    }

    /**
     * Takes the string's characters encoded in the platform default charset, not a hex parse, so
     * "ab" gives {0x61, 0x62} under UTF-8.
     */
    public void setValue(String _value) {
        setValue(_value.getBytes());
    }

    /**
     * Every other setValue overload in this class ends here, which makes this the one place the
     * width from getTypeByteLength() is applied.
     */
    public void setValue(byte[] _value) {
        this.bytes = gg.toByteArrayOfLengthN(_value, this.getTypeByteLength());
    }

    /**
     * Allocates a zero-filled array of the given length and drops the previous contents.
     */
    void setSize(int nBytes) {
        bytes = new byte[nBytes];
    }

    public byte get(int idx) {
        return 0;
    }

    public byte get(BaseInt idx) {
        return 0;
    }

    public byte put(int index, byte value) {
        return 0;
    }

    public byte put(BaseInt index, byte value) {
        return 0;
    }

    public byte put(int index, BaseInt value) {
        return 0;
    }

    public byte put(BaseInt index, BaseInt value) {
        return 0;
    }


    public byte orEquals(byte value) {
        return 0;
    }


    public byte orEquals(int value) {
        return 0;
    }

    public byte orEquals(BytesOrInt value) {
        return 0;
    }


    public byte orEquals(int index, byte value) {
        return 0;
    }

    public byte orEquals(BaseInt index, byte value) {
        return 0;
    }

    public byte orEquals(int index, BytesOrInt value) {
        return 0;
    }

    public byte orEquals(BaseInt index, BytesOrInt value) {
        return 0;
    }

    public byte andEquals(int index, byte value) {
        return 0;
    }

    public byte andEquals(BaseInt index, byte value) {
        return 0;
    }

    public byte andEquals(int index, BaseInt value) {
        return 0;
    }

    public byte andEquals(BaseInt index, BaseInt value) {
        return 0;
    }

    public byte xorEquals(int index, byte value) {
        return 0;
    }

    public byte xorEquals(BaseInt index, byte value) {
        return 0;
    }

    public byte xorEquals(int index, BaseInt value) {
        return 0;
    }

    public byte xorEquals(BaseInt index, BaseInt value) {
        return 0;
    }

    public boolean lessThan(Bytes other) {
        return false;
    }

    public boolean greaterThan(Bytes other) {
        return false;
    }

    public boolean isZero() {
        return false;
    }

    public byte[] getBytes() {
        return this.bytes;
    }

    /**
     * The same length as size(), wrapped in a new Uint256.
     */
    public Uint256 getLength() {
        return new Uint256(this.bytes.length);
    }

    @Override
    public String toString() {
        // Uses the runtime class's simple name, so a Bytes holding {0x0A, 0xFF} prints as
        // Bytes{0x0aff} and subclasses show their own name.
        return this.getClass().getSimpleName() + "{0x" + gg.toHexStringLowerCase(bytes) + "}";
    }
}
