package com.u7.jthereum.internalTypes;

import com.u7.copyright.U7Copyright;

import java.util.Arrays;

/**
 *  Multiple Values represent functions and events that return more than one return value. 
 *
 */
@U7Copyright
public abstract class MultipleValues {

	/**
	 * All n slots start null; a negative n throws NegativeArraySizeException.
	 */
	public MultipleValues(int n) {
		items = new Object[n];
	}

	/**
	 * Keeps the given array itself, so setItem also changes the caller's array.
	 */
	protected MultipleValues(Object[] items) {
		this.items = items;
	}

	final Object[] items;

	/**
	 * Indexes outside 0..n-1 throw ArrayIndexOutOfBoundsException.
	 */
	public Object getItem(int i) {
		return items[i];
	}

	public void setItem(int i, Object newValue) {
		items[i] = newValue;
	}

	public String toString() {
		return Arrays.toString(items);
	}

	public int getNItems() {
		return items.length;
	}

}
