/*
 * Checks that AttributeReader reads a private field with no getter, here count = 3 on Item.
 */
package com.u7.attributes;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class AttributeReaderTest
{
	static class Item
	{
		private int count = 3;
	}

	@Test
	void privateFieldWithoutGetterIsRead()
	{
		assertEquals(Integer.valueOf(3), new AttributeReader<Integer,Item>(Item.class, "count").getAttribute(new Item()));
	}
}
