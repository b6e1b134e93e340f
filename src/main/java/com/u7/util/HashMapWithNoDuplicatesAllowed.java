package com.u7.util;

import com.u7.copyright.U7Copyright;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * Uses {@link java.util.HashMap} as its base class, but throws error if an
 * entry is added with the same key as one already existing in the map.
 * 
 * {@link #putAll(Map)} verifies all the keys before trying to place any
 * items, and {@link #replace(Object, Object)} throws if the key already exists.
 * 
 * @param <K> key type
 * @param <V> value type
 */
@U7Copyright
public class HashMapWithNoDuplicatesAllowed<K, V> extends HashMap<K, V> {

	@Override
	public V put(K key, V value) {
		checkKey(key);
		return super.put(key, value);
	}

	private void checkKey(K key) {
		// containsKey is also true for a key mapped to null, so putting such a key again throws
		// too.
		if (this.containsKey(key)) {
			throw new Error("Attempt to add duplicate key (" + key + ") to Map!");
		}
	}

	@Override
	public void putAll(Map<? extends K, ? extends V> m) {
		// Every key is checked before anything is added, so a rejected putAll leaves the map
		// unchanged.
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
