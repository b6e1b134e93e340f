/*
 * Models an Ethereum address as a byte value on top of Bytes20. Every constructor and valueOf
 * factory hands its argument to an inherited setValue overload. Values are read back through
 * getValueAsBigInteger, asString and toString. Two addresses are equal only when their runtime
 * classes match exactly and their bytes are identical.
 */
package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;
import com.u7.jthereum.internalTypes.MultipleValues2;
import com.u7.util.gg;

import java.math.BigInteger;
import java.util.Arrays;

@U7Copyright
public class Address extends Bytes20 {

    /**
     * Shared by every caller and built through the int constructor, so it must not be passed to
     * setValue.
     */
    public static final Address ZERO = new Address(0);

    //balance of this contract
    public Uint balance;

    public boolean call(BaseInt _value, Bytes _data) {
        throw new Error("Not yet implemented");
    }

    public Address() {
    }

    public static Address valueOf(BigInteger o) {
        return new Address(o);
    }

    /**
     * Each boxed overload unboxes its argument first, so a null argument throws
     * NullPointerException before any Address is built.
     */
    public static Address valueOf(Long o) {
        return new Address(o.longValue());
    }

    public static Address valueOf(Integer o) {
        return new Address(o.intValue());
    }

    public static Address valueOf(Short o) {
        return new Address(o.shortValue());
    }

    public static Address valueOf(Byte o) {
        return new Address(o.byteValue());
    }

    public static Address valueOf(String o) {
        return new Address(o);
    }

    public static Address valueOf(BytesOrInt o) {
        return new Address(o);
    }

    public static Address valueOf(byte[] o) {
        return new Address(o);
    }

    /**
     * Returns the shared AddressPayable.ZERO instance itself, not a new object.
     */
    public static AddressPayable getAddressOfCurrentContract() {
        return AddressPayable.ZERO;
    }

    public static <T> AddressPayable getAddressOfContractObject(Object _jo) {
        return null;
    }

    public boolean call(BaseInt _value) {
        throw new Error("Not yet implemented");
    }

    public boolean call(Bytes _data) {
        throw new Error("Not yet implemented");
    }

    public boolean callcode(Object... args) {
        throw new Error("Not yet implemented");
    }

    public boolean delegatecall(Object... args) {
        throw new Error("Not yet implemented");
    }

    public MultipleValues2<Boolean, Bytes> delegatecall2(Object... args) {
        throw new Error("Not yet implemented");
    }

    //no-op in jthereum
    public Address(Object f) {

    }


    public Address(BigInteger _value) {
        setValue(_value);
    }

    public Address(long _value) {
        setValue(_value);
    }

    public Address(int _value) {
        setValue(_value);
    }

    public Address(short _value) {
        setValue(_value);
    }

    public Address(byte _value) {
        setValue(_value);
    }

    public Address(BytesOrInt _value) {
        setValue(_value);
    }

    public Address(byte[] _value) {
        setValue(_value);
    }

    /**
     * The String is parsed by gg.toByteArray. Bytes.setValue(String) differs: it takes the
     * string's character bytes.
     */
    public Address(String _value) {
        setValue(gg.toByteArray(_value));
    }

    public BigInteger getValueAsBigInteger() {
        return gg.toUnsignedBigInteger(this.bytes); //should be unsigned
    }

    /**
     * The text comes from gg.toEthereumAddressString, and toString reuses it, so logs and string
     * concatenation show this form rather than the Bytes{0x...} form from Bytes.toString.
     */
    public String asString() {
        return gg.toEthereumAddressString(bytes);
    }

    public boolean isContract() {
        return false;
    }

    public AddressPayable toAddressPayable() {
        return null;
    }

    public <T> T getContractAtAddress(Class<T> _class) {
        return null; //TODO, implement contract-at-address functionality
    }

    public <T> T toContract(Class<T> _class) {
        return null;
    }

    @Override
    public boolean equals(Object o) {
        //same classes?
        if (this == o) return true;
        // An exact class match is required, so an Address and an AddressPayable holding the same
        // bytes are never equal.
        if (o == null || getClass() != o.getClass()) return false;

        // The length check below is only a quick exit, since Arrays.equals also compares length
        // before comparing every byte.
        Address address = (Address) o;
        //same length byte array...
        if (this.bytes.length != address.bytes.length) {
            return false;
        }

        //compare the byte representations
        return Arrays.equals(this.bytes, address.bytes);

    }

    @Override
    public String toString() {
        return this.asString();
    }
}
