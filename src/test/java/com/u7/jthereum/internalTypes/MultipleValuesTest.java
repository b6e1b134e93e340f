/*
 * Checks that MultipleValues7 and MultipleValues8, built from only some of their items, still
 * report their full item count, leave the remaining items null, and accept later writes by index.
 */
package com.u7.jthereum.internalTypes;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class MultipleValuesTest
{
	@Test
	void threeValueConstructorsLeaveRoomForEveryItem()
	{
		MultipleValues7<String, String, String, String, String, String, String> seven = new MultipleValues7<>("a", "b", "c");
		assertEquals(7, seven.getNItems());
		assertNull(seven.getItem6());
		MultipleValues8<String, String, String, String, String, String, String, String> eight = new MultipleValues8<>(new MultipleValues2<>("a", "b"), "c");
		// The index is zero-based, so index 7 puts h in the eighth and last slot, and slots 3 to 6
		// stay null.
		eight.setItem(7, "h");
		assertEquals("[a, b, c, null, null, null, null, h]", eight.toString());
	}
}
