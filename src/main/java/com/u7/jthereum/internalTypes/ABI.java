/*
 * Declares ABI encoding calls over varargs: plain, packed, or led by a four-byte selector or a
 * signature given as Bytes32 or String; each returns null as written.
 */
package com.u7.jthereum.internalTypes;

import com.u7.copyright.U7Copyright;
import com.u7.jthereum.types.Bytes;
import com.u7.jthereum.types.Bytes32;
import com.u7.jthereum.types.Bytes4;

@U7Copyright
public class ABI {

	public Bytes encode(Object... args) {
		return null;
	}

	public Bytes encodePacked(Object... args) {
		return null;
	}

	public Bytes encodeWithSelector(Bytes4 selector, Object... args) {
		return null;
	}

	public Bytes encodeWithSignature(Bytes32 signature, Object... args) {
		return null;
	}

	public Bytes encodeWithSignature(String signature, Object... args) {
		return null;
	}



}
