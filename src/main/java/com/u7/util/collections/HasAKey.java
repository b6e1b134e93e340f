/*
 * Something that exposes a key of type K through getKey.
 */
package com.u7.util.collections;

import com.u7.copyright.U7Copyright;

@U7Copyright
public interface HasAKey<K>
		{
			public K getKey();
		}
