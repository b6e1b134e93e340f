/*
 * A contract class whose test method calls __WARNING__ and __ERROR__ and emits three values: an
 * instance of a class without @EventClass, null, and a String. It also declares a dummy method and
 * several fallbackFunction overloads with and without @FallbackFunction. main only runs
 * Jthereum.compile() over the class.
 */
package com.u7.jthereum.testing;

import static com.u7.jthereum.ContractStaticImports.*;

import com.u7.jthereum.Jthereum;
import com.u7.jthereum.annotations.EventClass;
import com.u7.jthereum.annotations.FallbackFunction;
import com.u7.jthereum.types.Mapping;

public class ErrorAndWarningTest {
	/**
	 * Stores a single pair in test; the containsKey check then looks up "b", which is only ever
	 * stored as a value.
	 */
	Mapping<String, String> m1 = new Mapping<>();

    public void test() {
    	emitEvent(new BadEventClass(3));
        __WARNING__("Hmm...");
        __ERROR__("Hey, that's no good!");
        m1.put("a", "b");
        if (m1.containsKey("b")) {

        }
        emitEvent(null);
        emitEvent("hi");
    }

    static class BadEventClass {
    	final int a;

		public BadEventClass(int a) {
			super();
			this.a = a;
		}

    }

    @EventClass
    static class BadEventClass2 {
    	final int a;
    	final int b;
    	final int c;

		public BadEventClass2(int a, int b, int c) {
			super();
			this.a = a;
			this.b = b;
			this.c = c;
		}

    }

    @FallbackFunction
    public void dummy() {

    }

    public void fallbackFunction() {

    }

    @FallbackFunction
    public void fallbackFunction(int a) {

    }

    @FallbackFunction
    public void fallbackFunction(int a, int b) {

    }

    /**
     * Only compiles; nothing is deployed.
     */
    public static void main(String[] args) {
		Jthereum.compile();
	}
}
