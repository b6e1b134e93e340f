package com.u7.util.Serialization;

import com.u7.copyright.U7Copyright;

/**
 * Implemented by types that can produce their own byte image.
 */
@U7Copyright
public interface ToBytes
			{
				/**
				 * This is the byte image method.
				 */
				public abstract byte[] toBytes();
			}
