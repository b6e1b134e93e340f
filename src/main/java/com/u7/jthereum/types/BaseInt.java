/*
 * Arbitrary-precision integer base that stores its number as an immutable BigInteger together with
 * a signedness flag and a byte-size field; T is the concrete subclass that results are typed as.
 * Binary operators compute on the two BigIntegers and wrap the result in a new object of the
 * caller's runtime class via newInstance, which reflectively calls that class's BigInteger
 * constructor. Conversion to other BytesOrInt types goes through asType, which builds the target
 * with its no-argument constructor and then copies in either the number's two's-complement bytes
 * or the BigInteger itself. Comparisons and accessors read value directly.
 */
package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;
import com.u7.jthereum.annotations.JavaSideExecutionOnly;
import com.u7.util.gg;

import java.lang.reflect.Constructor;
import java.math.BigInteger;
import java.util.function.Supplier;

//underlying class for UInts and Ints
@U7Copyright
public class BaseInt<T extends BaseInt> extends BytesOrInt<T> implements Supplier<Number> {

    /**
     * Class.newInstance needs an accessible no-argument constructor on the target class. Any
     * failure, including an exception thrown inside that constructor, is caught and rethrown
     * wrapped in Error.
     */
    @Override
    <V extends BytesOrInt> V asType(Class<V> typeClass) {

        V instance;
        try {
            instance = typeClass.newInstance();
        } catch (Exception e) {
            throw new Error(e);
        }

        if (instance instanceof Bytes) {

            // toByteArray gives the minimal big-endian two's-complement form, so 255 becomes
            // {0x00, 0xFF} and -1 becomes {0xFF}. Bytes.setValue then fits that array to the
            // target's byte length through gg.
            byte[] bytes = this.value.toByteArray();
            Bytes bInstance = (Bytes) instance;

            bInstance.getTypeByteLength();

            bInstance.setValue(bytes);

        } else {

            // A target that is not Bytes is cast to BaseInt, so a type that is neither throws
            // ClassCastException. The target keeps its own isUnsigned and maxSizeInBytes and
            // receives the same immutable BigInteger.
            BaseInt uInstance = (BaseInt)instance;
            uInstance.value = this.value;
        }
        return instance;
    }

    @Override
    void initializeFromType(BytesOrInt value) {

    }


    private static final long serialVersionUID = 8958866107704226072L;
    /**
     * Every change replaces this reference rather than altering the number, because BigInteger is
     * immutable. That is why copies and accessors can hand out the same object.
     */
    protected BigInteger value;
    /**
     * In this class it is read only by the String constructor, to choose signed or unsigned
     * parsing of a 0x string.
     */
    final boolean isUnsigned;
    final int maxSizeInBytes;

    private BaseInt(boolean _isUnsigned) {
        this(_isUnsigned, 256);
    }

    public BaseInt(boolean _isUnsigned, int maxSizeInBytes) {
        this(_isUnsigned, maxSizeInBytes, BigInteger.ZERO);
    }

    /**
     * BigInteger.valueOf keeps the long's sign, so -1 stays -1 even when _isUnsigned is true.
     */
    public BaseInt(boolean _isUnsigned, int maxSizeInBytes, long initialValue) {
        this(_isUnsigned, maxSizeInBytes, BigInteger.valueOf(initialValue));
    }

    public BaseInt(boolean _isUnsigned, int maxSizeInBytes, BigInteger _value) {
        this.maxSizeInBytes = maxSizeInBytes;
        this.isUnsigned = _isUnsigned;
        value = _value;
    }

    public BaseInt(boolean _isUnsigned, int maxSizeInBytes, String _value) {
        this.maxSizeInBytes = maxSizeInBytes;
        this.isUnsigned = _isUnsigned;
        // Only a lowercase 0x prefix selects gg's hex parsing. "0X1F" falls through to decimal
        // parsing and throws NumberFormatException, as does any non-numeric text, while "-42"
        // parses to -42. A null string throws NullPointerException at this check.
        if (_value.startsWith("0x")) {
            if (isUnsigned) {
                value = gg.toUnsignedBigInteger(_value);
            } else {
                value = gg.toSignedBigInteger(_value);
            }
        } else {
            //assume the string is a simple numeric value
            value = new BigInteger(_value);
        }
    }

    public BaseInt(boolean _isUnsigned, int maxSizeInBytes, BaseInt _value) {
        this.maxSizeInBytes = maxSizeInBytes;
        this.isUnsigned = _isUnsigned;
        // Takes the other object's number but this call's own signedness and size, so moving
        // between widths here leaves the number unchanged.
        this.value = _value.value;
    }

    public long longValue() {
        // BigInteger.longValue keeps only the low 64 bits, so 2^64 + 3 gives 3 and 2^63 gives
        // Long.MIN_VALUE.
        return value.longValue();
    }

    /**
     * True for any nonzero value, 2^32 included.
     */
    public boolean booleanValue() {
        return value.signum() != 0;
    }

    public int intValue() {
        // Keeps only the low 32 bits, so 2^32 + 5 gives 5 and 2^31 gives Integer.MIN_VALUE.
        return value.intValue();
    }

    /**
     * Same low-32-bit truncation as intValue.
     */
    public int intValueWithNoCast() {
        return value.intValue();
    }

    /**
     * Replaces only the number, while isUnsigned and maxSizeInBytes stay as constructed.
     */
    public void setValue(long l) {
        this.value = BigInteger.valueOf(l);
    }

    public void setValue(BigInteger _value) {
        this.value = _value;
    }

    /**
     * increment and decrement change this object in place, unlike add, which returns a new object.
     * Neither applies a bound, so decrementing 0 gives -1 whatever isUnsigned says.
     */
    public void increment() {
        value = value.add(BigInteger.ONE);
    }

    public void decrement() {
        value = value.subtract(BigInteger.ONE);
    }

    public T bitwiseNot() {
        return null;
    }

    public boolean greaterThan(long anInt) {
        return value.compareTo(BigInteger.valueOf(anInt)) > 0;
    }

    /**
     * The comparisons against another BaseInt look only at the numbers, so a signed -1 is less
     * than an unsigned 0 whatever their types. A null argument throws NullPointerException.
     */
    public boolean greaterThan(BaseInt anInt) {
        return value.compareTo(anInt.value) > 0;
    }

    public boolean greaterThanOrEqual(BaseInt anInt) {
        return value.compareTo(anInt.value) >= 0;
    }

    public boolean greaterThanOrEqual(int anInt ) {
        return value.compareTo(BigInteger.valueOf(anInt)) >= 0;
    }

    public boolean lessThan(BaseInt anInt) {
        return value.compareTo(anInt.value) < 0;
    }

    public boolean lessThanOrEqual(BaseInt anInt) {
        return value.compareTo(anInt.value) <= 0;
    }

    public boolean lessThanOrEqual(long aLong) {
        return false;
    }

    /**
     * This is an overload, not an override of equals(Object). It matches on numeric value alone
     * and ignores signedness and size.
     */
    public boolean equals(BaseInt anInt){
        return value.compareTo(anInt.value) == 0;
    }



    public boolean lessThan(int anInt) {
        return false;
    }

    public boolean equals(int anInt) {
        return false;
    }

    /**
     * All three compareTo overloads end in BigInteger.compareTo, so each returns -1, 0 or 1.
     */
    public int compareTo(long n) {
        return this.compareTo(BigInteger.valueOf(n));
    }

    public int compareTo(BaseInt i) {
        return this.compareTo(i.value);
    }

    public int compareTo(BigInteger n) {
        return this.value.compareTo(n);
    }

    public T subtract(BaseInt n) {
        return null;
    }

    /**
     * The int is sign-extended, so or(-1) yields -1 and or(2) on 5 yields 7. The result is a new
     * object of this runtime class, and this one is unchanged.
     */
    public T or(int n) {
        BigInteger result = value.or(BigInteger.valueOf(n));
        return this.newInstance(result);

    }


    public T or(BaseInt n) {
        assert n != null;
        BigInteger result = this.value.or(n.value);
        return this.newInstance(result);
    }

    /**
     * A negative mask keeps the high bits: and(-256) clears only the low 8 bits, turning 0x1FF
     * into 0x100. By contrast, and(3) on 6 yields 2.
     */
    public T and(int n) {

        BigInteger result = this.value.and(BigInteger.valueOf(n));
        return this.newInstance(result);
    }


    public T and(BaseInt n) {
        assert n != null;
        BigInteger result = this.value.and(n.value);
        return this.newInstance(result);
    }

    /**
     * Adds at full precision with no width applied here, so 200 + 100 gives 300.
     */
    public T add(BaseInt n) {
        assert n != null;
        BigInteger result = this.value.add(n.value);
        return this.newInstance(result);
    }

    /**
     * Looks up a public constructor taking exactly one BigInteger on the runtime class, so every
     * subclass used with these operators needs one. A missing constructor, or one that throws,
     * surfaces as an Error wrapping the reflection exception. The unchecked cast to T relies on T
     * matching that runtime class.
     */
    private T newInstance(BigInteger result) {


        try {
            Constructor<? extends BaseInt> constructor = this.getClass().getConstructor(BigInteger.class);
            return (T) constructor.newInstance(result);
        } catch (Exception e) {
            throw new Error(e);
        }
    }

    public T multiply(BaseInt n) {
        BigInteger result = this.value.multiply(n.value);
        return this.newInstance(result);
    }

    public T divide(BaseInt n) {
        // BigInteger.divide truncates toward zero, so -7 / 2 gives -3. A zero divisor throws
        // ArithmeticException.
        BigInteger result = this.value.divide(n.value);
        return this.newInstance(result);
    }

    /**
     * As Solidity's %, the result keeps the dividend's sign, so -7 mod 3 gives -1 and 7 mod -3
     * gives 1. A zero divisor throws ArithmeticException.
     */
    public T mod(BaseInt divisor) {
        BigInteger result = value.remainder(divisor.value);
        return this.newInstance(result);
    }

    public T subtract(int n) {
        return null;
    }

    public T add(int n) {
        return null;
    }

    public T multiply(int n) {
        return null;
    }

    public T divide(int n) {
        return null;
    }

    public T mod(int n) {
        return null;
    }

    public T subtract(long n) {
        return null;
    }

    public T add(long n) {
        return null;
    }

    public T multiply(long n) {
        return null;
    }

    public T divide(long n) {
        return null;
    }

    public T mod(long n) {
        return null;
    }

    public T preIncrement() {
        return null;
    }

    public T postIncrement() {
        return null;
    }

    public T preDecrement() {
        return null;
    }

    public T postDecrement() {
        return null;
    }

    public void incrementBy(int value) {

    }

    public void decrementBy(int value) {

    }


    public void incrementBy(BaseInt value) {

    }

    public void decrementBy(BaseInt value) {

    }


    /**
     * bigIntegerValue, asBigInteger and get all return the stored reference. Because it is
     * immutable, callers cannot change this object through it.
     */
    public BigInteger bigIntegerValue() {
        return value;
    }

    @Override
    public Uint8 asUint8() { return this.asType(Uint8.class); }
    @Override
    public Uint16 asUint16() {
        return null;
    }
    @Override
    public Uint24 asUint24() { return null; }
    @Override
    public Uint32 asUint32() {
        return null;
    }
    @Override
    public Uint40 asUint40() {
        return null;
    }

    @Override
    public Uint48 asUint48() {
        return null;
    }

    @Override
    public Uint56 asUint56() {
        return null;
    }

    @Override
    public Uint64 asUint64() {
        return null;
    }
    @Override
    public Uint72 asUint72() { return null; }

    @Override
    public Uint80 asUint80() {
        return null;
    }

    @Override
    public Uint88 asUint88() {
        return null;
    }

    @Override
    public Uint96 asUint96() { return null; }

    @Override
    public Uint104 asUint104() {
        return null;
    }

    @Override
    public Uint112 asUint112() {
        return null;
    }

    @Override
    public Uint120 asUint120() {
        return null;
    }

    @Override
    public Uint128 asUint128() {
        return null;
    }

    @Override
    public Uint136 asUint136() {
        return null;
    }

    @Override
    public Uint144 asUint144() {
        return null;
    }

    @Override
    public Uint152 asUint152() {
        return null;
    }

    @Override
    public Uint160 asUint160() {
        return null;
    }

    @Override
    public Uint168 asUint168() {
        return null;
    }

    @Override
    public Uint176 asUint176() {
        return null;
    }

    @Override
    public Uint184 asUint184() {
        return null;
    }

    @Override
    public Uint192 asUint192() {
        return null;
    }

    @Override
    public Uint200 asUint200() {
        return null;
    }

    @Override
    public Uint208 asUint208() {
        return null;
    }

    @Override
    public Uint216 asUint216() {
        return null;
    }

    @Override
    public Uint224 asUint224() {
        return null;
    }

    @Override
    public Uint232 asUint232() {
        return null;
    }

    @Override
    public Uint240 asUint240() {
        return null;
    }

    @Override
    public Uint248 asUint248() {
        return null;
    }

    @Override
    public Uint256 asUint256() {
        return null;
    }

    @Override
    public Uint asUint() {
        return null;
    }

    //signed
    @Override
    public Int8 asInt8() {
        return null;
    }

    @Override
    public Int16 asInt16() {
        return null;
    }

    @Override
    public Int24 asInt24() {
        return null;
    }

    @Override
    public Int32 asInt32() {
        return null;
    }

    @Override
    public Int40 asInt40() {
        return null;
    }

    @Override
    public Int48 asInt48() {
        return null;
    }

    @Override
    public Int56 asInt56() {
        return null;
    }

    @Override
    public Int64 asInt64() {
        return null;
    }

    @Override
    public Int72 asInt72() {
        return null;
    }

    @Override
    public Int80 asInt80() {
        return null;
    }

    @Override
    public Int88 asInt88() {
        return null;
    }

    @Override
    public Int96 asInt96() {
        return null;
    }

    @Override
    public Int104 asInt104() {
        return null;
    }

    @Override
    public Int112 asInt112() {
        return null;
    }

    @Override
    public Int120 asInt120() {
        return null;
    }

    @Override
    public Int128 asInt128() {
        return null;
    }

    @Override
    public Int136 asInt136() {
        return null;
    }

    @Override
    public Int144 asInt144() {
        return null;
    }

    @Override
    public Int152 asInt152() {
        return null;
    }

    @Override
    public Int160 asInt160() {
        return null;
    }

    @Override
    public Int168 asInt168() {
        return null;
    }

    @Override
    public Int176 asInt176() {
        return null;
    }

    @Override
    public Int184 asInt184() {
        return null;
    }

    @Override
    public Int192 asInt192() {
        return null;
    }

    @Override
    public Int200 asInt200() {
        return null;
    }

    @Override
    public Int208 asInt208() {
        return null;
    }

    @Override
    public Int216 asInt216() {
        return null;
    }

    @Override
    public Int224 asInt224() {
        return null;
    }

    @Override
    public Int232 asInt232() {
        return null;
    }

    @Override
    public Int240 asInt240() {
        return null;
    }

    @Override
    public Int248 asInt248() {
        return null;
    }

    @Override
    public Int256 asInt256() {
        return null;
    }

    public Int asInt() {
        return null;
    }

    //The Number cast version!
    @JavaSideExecutionOnly
    public BigInteger asBigInteger() {
        return this.value;
    }

    @Override
    public BigInteger get() {
        return this.value;
    }

    @Override
    public String toString() {
        return gg.cf(this.value);
    }
}
