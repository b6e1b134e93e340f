package com.u7.util;

import com.u7.copyright.U7Copyright;

import java.util.Map;
import java.util.TreeMap;

/**
 * 
 * Uses {@link java.util.TreeMap} as its base class, but throws error if an
 * entry is added with the same key as one already existing in the map.
 * <code>putAll</code> checks all the keys before adding any, and
 * <code>replace</code> throws if the key already exists.
 * 
 * @param <K> key type
 * @param <V> value type
 */
@U7Copyright
public class TreeMapWithNoDuplicatesAllowed<K, V> extends TreeMap<K, V> {

	@Override
	public V put(K key, V value) {
		checkKey(key);
		return super.put(key, value);
	}

	private void checkKey(K key) {
		// TreeMap matches keys by compareTo or the comparator, not equals. Keys that compare as 0
		// count as duplicates.
		if (this.containsKey(key)) {
			throw new Error("Attempt to add duplicate key (" + key + ") to Map!");
		}
	}

	@Override
	public void putAll(Map<? extends K, ? extends V> m) {
		// All keys are checked before any insert, so a rejected putAll leaves the map unchanged.
		for (K k : m.keySet()) {
			checkKey(k); // check first then add all
		}
		super.putAll(m);
	}

	@Override
	public V replace(K key, V value) {
		checkKey(key);
		return super.replace(key, value);
	}

}
