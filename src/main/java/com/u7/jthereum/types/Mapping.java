package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.util.HashMap;

/**
 * Java side of a Solidity mapping(K => V). Contract code using it is translated to Solidity, where
 * a missing key reads as the zero value; here a missing key gives null.
 */
@U7Copyright
public class Mapping<K, V>
{
	private final HashMap<K, V> map = new HashMap<>();

	public V get(K key) { return map.get(key); }

	public V put(K key, V value) { return map.put(key, value); }

	public boolean containsKey(K key) { return map.containsKey(key); }
}
