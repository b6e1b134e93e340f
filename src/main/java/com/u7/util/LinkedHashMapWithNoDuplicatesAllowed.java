package com.u7.util;

import com.u7.copyright.U7Copyright;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 
 * <p>
 * Special linked HashMap implementation which does not allow duplicate keys:
 * an error is thrown if an entry is added with the same key as one already
 * existing in the map. <code>putAll</code> checks all the keys before adding
 * any, and <code>replace</code> throws if the key already exists.
 * </p>
 * 
 * @param <K> key type
 * @param <V> value type
 */
@U7Copyright
public class LinkedHashMapWithNoDuplicatesAllowed<K, V> extends LinkedHashMap<K, V> {
	
	@Override
	public V put(K key, V value) {
		checkKey(key);
		return super.put(key, value);
	}

	private void checkKey(K key) {
		// containsKey is also true for a key mapped to null, so such a key cannot be put twice
		// either.
		if (this.containsKey(key)) {
			throw new Error("Attempt to add duplicate key (" + key + ") to Map!");
		}
	}

	@Override
	public void putAll(Map<? extends K, ? extends V> m) {
		// All keys are checked first, so a rejected putAll adds nothing and insertion order is
		// untouched.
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
