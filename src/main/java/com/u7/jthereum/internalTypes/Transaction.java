/*
 * Holds a transaction's gas price and origin as public fields, null until assigned.
 */
package com.u7.jthereum.internalTypes;

import com.u7.copyright.U7Copyright;
import com.u7.jthereum.types.Address;
import com.u7.jthereum.types.Uint;

@U7Copyright
public class Transaction {

	public Uint gasPrice;
	public Address origin;

}
