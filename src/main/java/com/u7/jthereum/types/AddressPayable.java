/*
 * Payable variant of Address that repeats its constructors and valueOf factories so that they
 * produce AddressPayable. Every constructor passes its argument straight to the matching Address
 * constructor.
 */
package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.math.BigInteger;

@U7Copyright
public class AddressPayable extends Address {

    public AddressPayable() {
    }

    /**
     * Reaches Address(Object), whose body sets no value itself.
     */
    public AddressPayable(Object f) {
        super(f);
    }


    /**
     * A separate object from Address.ZERO, and because Address.equals compares runtime classes,
     * the two are not equal even though both are built from 0.
     */
    public static final AddressPayable ZERO = new AddressPayable(0);

    /**
     * These static factories hide the Address ones with the same parameters, so calls made through
     * AddressPayable yield the payable type. The boxed overloads throw NullPointerException on
     * null.
     */
    public static AddressPayable valueOf(BigInteger o) {
        return new AddressPayable(o);
    }

    public static AddressPayable valueOf(Long o) {
        return new AddressPayable(o.longValue());
    }

    public static AddressPayable valueOf(Integer o) {
        return new AddressPayable(o.intValue());
    }

    public static AddressPayable valueOf(Short o) {
        return new AddressPayable(o.shortValue());
    }

    public static AddressPayable valueOf(Byte o) {
        return new AddressPayable(o.byteValue());
    }

    public static AddressPayable valueOf(String o) {
        return new AddressPayable(o);
    }

    public static AddressPayable valueOf(BytesOrInt o) {
        return new AddressPayable(o);
    }

    public static AddressPayable valueOf(byte[] o) {
        return new AddressPayable(o);
    }


    public void transfer(BaseInt _value) {
        throw new Error("Not yet implemented");
    }


    public void transferOnNextCall(BaseInt _value) {
        throw new Error("Not yet implemented");
    }

    public boolean send(BaseInt _value) {
        throw new Error("Not yet implemented");
    }

    public AddressPayable(BigInteger _value) {
        super(_value);
    }

    public AddressPayable(long _value) {
        super(_value);
    }

    public AddressPayable(int _value) {
        super(_value);
    }

    public AddressPayable(short _value) {
        super(_value);
    }

    public AddressPayable(byte _value) {
        super(_value);
    }

    public AddressPayable(BytesOrInt _value) {
        super(_value);
    }

    public AddressPayable(byte[] _value) {
        super(_value);
    }

    public AddressPayable(String _value) {
        super(_value);
    }

}
