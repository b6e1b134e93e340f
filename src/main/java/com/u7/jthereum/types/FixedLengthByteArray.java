package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

@U7Copyright
public class FixedLengthByteArray<T extends FixedLengthByteArray> extends Bytes
{
	/**
	 * nBytes is the fixed size; each BytesN subclass passes its own N. All bytes start at zero.
	 */
	protected FixedLengthByteArray( final int nBytes ) {
		setSize( nBytes );
	}

	//---------------------------------------------------------------------------------------------------------
	// this method is overridden to make apparent that it is of fixed length size
	//---------------------------------------------------------------------------------------------------------
	@Override
	public boolean isFixedLength() {
		return true;
	}
}
