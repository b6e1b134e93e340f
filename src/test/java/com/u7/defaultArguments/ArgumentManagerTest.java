/*
 * Exercises ArgumentManager's supplier contracts for one argument, "chain". Each contract has an
 * order and a supplier function, and the lowest order that returns non-null supplies the value.
 * getChain (getSetValue) fixes the value once read, while getValue does not. Also covers direct
 * setting, clashing orders, the error contract's message and recursion detection.
 */
package com.u7.defaultArguments;

import org.junit.jupiter.api.Test;

import java.util.function.Function;

import static org.junit.jupiter.api.Assertions.*;

class ArgumentManagerTest
{
	static class Args extends ArgumentGroup<Args>
	{
		String chain;

		Args(ArgumentManager<Args> m) { super(m); }

		String getChain() { return getSetValue(String.class, "chain"); }

		void setChain(String c) { setValue("chain", c, null); }

		@Override
		protected String customizeDescription(String d) { return d.replace("<x>", "X"); }
	}

	static class Manager extends ArgumentManager<Args>
	{
		String fromProperties;

		Manager()
		{
			add(20, "default chain", a -> "dflt");
			add(5, "properties", a -> fromProperties);
			add(7, "recursive", a -> a == null || a.chain == null ? null : a.getChain());
			add(ORDER_VALUE_ERROR, "no chain for <x>", null);
		}

		void add(long order, String description, Function<Args, String> f)
		{
			addSupplierContract(new ArgumentSupplierContract<String, Args>(new ArgumentDescriptor<>(String.class, "chain"), order, description, f));
		}
	}

	@Test
	void lowestOrderWithAValueWinsAndIsPinned()
	{
		Manager m = new Manager();
		Args a = new Args(m);
		// With fromProperties still null and a.chain null, orders 5 and 7 both return null, so
		// order 20's "dflt" wins; getValue does not pin it.
		assertEquals("dflt", a.getValue("chain").get());
		m.fromProperties = "ropsten";
		// Order 5 now returns "ropsten", and getSetValue stores it, so the later switch to
		// "rinkeby" no longer changes the result.
		assertEquals("ropsten", a.getChain());
		assertTrue(a.isValueAlreadySet("chain"));
		m.fromProperties = "rinkeby";
		assertEquals("ropsten", a.getValue("chain").get());
		// Four contracts are registered for chain, one of them the error contract; the call
		// without the flag lists three, and with true it lists four.
		assertEquals(3, m.getArgumentValues("chain").size());
		assertEquals(4, m.getArgumentValues("chain", true).size());
		assertNull(a.getValue("unknown"));
	}

	@Test
	void directlySetValueComesFirstAndDuplicatesAreRefused()
	{
		Args a = new Args(new Manager());
		a.setChain("test");
		assertEquals("test", a.getValue("chain").get());
		// setValue pins the value at once under a "directly supplied" source, so the second
		// setChain is refused with an Error.
		assertEquals("directly supplied", a.getValue("chain").getSourceContract().getDescription());
		assertThrows(Error.class, () -> a.setChain("again"));
	}

	@Test
	void errorContractAndRecursion()
	{
		Manager m = new Manager();
		m.addSupplierContract(new ArgumentSupplierContract<String, Args>(new ArgumentDescriptor<>(String.class, "chain"), 1, "first", a -> null));
		// Two contracts for one argument may not share an order; the second one at order 1 throws.
		assertThrows(Error.class, () -> m.addSupplierContract(new ArgumentSupplierContract<String, Args>(new ArgumentDescriptor<>(String.class, "chain"), 1, "same order", a -> "x")));

		// The instance initializer runs after Manager's constructor, so it removes the three value
		// contracts just added and leaves only the error contract.
		Manager empty = new Manager()
		{
			{ getArgumentSupplierContracts("chain").removeIf(c -> !c.isErrorContract()); }
		};
		Args a = new Args(empty);
		RuntimeException e = assertThrows(RuntimeException.class, a::getChain);
		// With no supplier left, the error contract's description becomes the message after
		// customizeDescription turns <x> into X.
		assertEquals("no chain for X", e.getMessage());

		Args r = new Args(new Manager());
		// Order 5 returns null, so order 7 sees chain non-null and calls getChain from inside its
		// own resolution, which the manager reports as recursion.
		r.chain = "set";
		Error rec = assertThrows(Error.class, r::getChain);
		assertTrue(rec.getMessage().startsWith("Recursion detected"), rec.getMessage());
	}
}
