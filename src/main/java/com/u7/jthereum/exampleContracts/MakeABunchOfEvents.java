/*
 * A contract that emits events of many shapes, used to check that events compiled into the
 * contract can be read back in Java. logBytes emits a single bytes event. emitAll emits strings
 * plain and indexed at two lengths, then three mixed-type events with different indexed fields and
 * signs, then an int event. main only compiles the contract and reads events from the blockchain,
 * so it prints events emitted earlier and calls no emitting method itself.
 */
package com.u7.jthereum.exampleContracts;

import com.u7.jthereum.ContractProxyHelper;
import com.u7.jthereum.ContractStaticImports;
import com.u7.jthereum.EventClassHelper;
import com.u7.jthereum.Jthereum;
import com.u7.jthereum.annotations.DefaultContractLocation;
import com.u7.jthereum.annotations.EventClass;
import com.u7.jthereum.annotations.Indexed;
import com.u7.jthereum.support.GenericEventLogItem;
import com.u7.jthereum.types.Address;
import com.u7.jthereum.types.Bytes;
import com.u7.jthereum.types.Int128;
import com.u7.util.gg;

/**
 *
 * Demonstrates if generated and compiled events can be parsed in Java successfully.
 */

@DefaultContractLocation(
    blockchainName="ropsten", 
    deployedInBlockNumber=7136234,
    address="0x3990c9cde0240427eb9cf7a4a063fc1c9ec2327d")

public class MakeABunchOfEvents implements ContractProxyHelper {


    /**
     * Emits one SimpleBytes event carrying the given bytes unchanged.
     */
    public void logBytes(Bytes someBytes) {

        ContractStaticImports.emitEvent(new SimpleBytes(someBytes));

    }


    public void emitAll() {
        // Each string goes out both as a plain and as an indexed event. The second pair, at 37
        // characters, is longer than the first pair, at 26.
        ContractStaticImports.emitEvent(new SimpleString("abcdefghijklmnopqrstuvwxyz"));
        // Ethereum logs an indexed string as the hash of its value, so this event carries that
        // hash rather than the text.
        ContractStaticImports.emitEvent(new SimpleIndexedString("abcdefghijklmnopqrstuvwxyz"));
        ContractStaticImports.emitEvent(new SimpleString("abcdefghijklmnopqrstuvwxyz01234567890"));
        ContractStaticImports.emitEvent(new SimpleIndexedString("abcdefghijklmnopqrstuvwxyz01234567890"));

        // The arguments mix signs and widths: short -30000 fits the short range of -32768 to
        // 32767, and the last four ints alternate between positive and negative.
        ContractStaticImports.emitEvent(new ComplexEvent("abc", Int128.valueOf(1234563478234L), -1237824782, true, Address.getAddressOfCurrentContract(), 1311768467463790320L, (short) -30000, (byte) 31, 2, -3, 4, -5, false));
        String longString = "This is a long string... This is a long string... This is a long string... This is a long string... This is a long string... ";
        // The long string is "This is a long string... " repeated five times, which is 125
        // characters and spans more than one 32-byte word.
        ContractStaticImports.emitEvent(new ComplexEvent2(longString, Int128.valueOf(1234563478234L), 1237824782, true, Address.getAddressOfCurrentContract(), 1311768467463790320L, (short) -30000, (byte) 31, 2, -3, -4, 5, false));
        // Compared with the ComplexEvent call, the long is negative here and the short is
        // positive.
        ContractStaticImports.emitEvent(new ComplexEvent3("abc", Int128.valueOf(1234563478234L), -1237824782, true, Address.getAddressOfCurrentContract(), -1311768467463790320L, (short) 30000, (byte) 31));
        ContractStaticImports.emitEvent(new SimpleInt(6));
    }


    @EventClass
    static class SimpleBytes extends EventClassHelper {

        final Bytes b;

        public SimpleBytes(Bytes b) {
            this.b = b;
        }

    }


    @EventClass
    static class SimpleString extends EventClassHelper {

        final String s;

        public SimpleString(String s) {
            this.s = s;
        }

    }

    @EventClass
    static class SimpleIndexedString extends EventClassHelper {

        @Indexed
        final String s;

        public SimpleIndexedString(String s) {
            this.s = s;
        }

    }


    @EventClass
    static class SimpleInt extends EventClassHelper {

        int a; 

        SimpleInt(int a) {
            this.a = a;
        }
    }


    /**
     * The three indexed fields, def, b and s, reach Ethereum's limit of three topics beyond the
     * event signature.
     */
    @EventClass
    static class ComplexEvent extends EventClassHelper {
        final String abc;
        @Indexed final Int128 def;
        /**
         * The Integer fields are autoboxed from the constructor's int arguments. ComplexEvent2
         * holds the same values as primitives and also differs in which fields are indexed.
         */
        final Integer g;
        @Indexed final boolean b;
        final Address a;
        final long l;
        @Indexed final short s;
        final byte bb;
        final Integer i2;
        final Integer i3;
        final Integer i4;
        final Integer i5;
        final boolean fff;

        public ComplexEvent(String abc, Int128 def, int g, boolean b, Address a, long l, short s, byte bb, int i2, int i3, int i4, int i5, boolean fff) {
            this.abc = abc;
            this.def = def;
            this.g = g;
            this.b = b;
            this.a = a;
            this.l = l;
            this.s = s;
            this.bb = bb;
            this.i2 = i2;
            this.i3 = i3;
            this.i4 = i4;
            this.i5 = i5;
            this.fff = fff;
        }
    }

    @EventClass
    static class ComplexEvent2 extends EventClassHelper {
        final String abc;
        @Indexed final Int128 def;
        final int g;
        @Indexed final boolean b;
        final Address a;
        final long l;
        final short s;
        final byte bb;
        final int i2;
        final int i3;
        final int i4;
        final int i5;
        /**
         * ComplexEvent2 indexes fff instead of s, so it also has three indexed fields.
         */
        @Indexed final boolean fff;

        public ComplexEvent2(String abc, Int128 def, int g, boolean b, Address a, long l, short s, byte bb, int i2, int i3, int i4, int i5, boolean fff) {
            this.abc = abc;
            this.def = def;
            this.g = g;
            this.b = b;
            this.a = a;
            this.l = l;
            this.s = s;
            this.bb = bb;
            this.i2 = i2;
            this.i3 = i3;
            this.i4 = i4;
            this.i5 = i5;
            this.fff = fff;
        }
    }


    @EventClass
    static class ComplexEvent3 {
        final String abc;
        @Indexed final Int128 def;
        final int g;
        @Indexed final boolean b;
        final Address a;
        final long l;
        @Indexed final short s;
        final byte bb;

        public ComplexEvent3(String abc, Int128 def, int g, boolean b, Address a, long l, short s, byte bb) {
            this.abc = abc;
            this.def = def;
            this.g = g;
            this.b = b;
            this.a = a;
            this.l = l;
            this.s = s;
            this.bb = bb;
        }
    }

    /**
     * Returns n bytes holding 0 to n-1, cast to byte; for example, n=130 ends in -128 and -127. A
     * negative n throws NegativeArraySizeException.
     */
    private static byte[] getSomeBytes(int n) {

        byte[] b = new byte[n];

        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) i;
        }

        return b;

    }


    public static void main(String[] args) {

        // Compiles without deploying, then reads events for the contract.
        Jthereum.compile();

        GenericEventLogItem<EventClassHelper>[] events = Jthereum.getEventsFromBlockchain();

        for (GenericEventLogItem<EventClassHelper> event : events) {
            gg.p(event.toString());
        }

    }

}
