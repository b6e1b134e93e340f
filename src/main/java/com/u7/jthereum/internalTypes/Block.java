package com.u7.jthereum.internalTypes;

import com.u7.copyright.U7Copyright;
import com.u7.jthereum.types.AddressPayable;
import com.u7.jthereum.types.BaseInt;
import com.u7.jthereum.types.Bytes32;
import com.u7.jthereum.types.Uint;

import java.util.Date;

@U7Copyright
public class Block {

    /**
     * These fields are public and not final, so any caller can overwrite the block values.
     */
    public AddressPayable coinbase = AddressPayable.ZERO; //coinbase: current miner address
    public Uint difficulty = new Uint(7L);       //difficulty: current block difficulty
    public Uint gasLimit = new Uint(7L);         //gaslimit: current block gaslimit
    public Uint number = new Uint(7L);           //number: current block number
    public Uint timestamp = new Uint(7L);        //timestamp: current block timestamp
    public Bytes32 blockhash(BaseInt blockNumber) /*returns (bytes32)*/
    {
        throw new Error("Not yet implemented");
    }

    /**
     * getTimestampAsDate and getTimestampInMS do not read the timestamp field.
     */
    public Date getTimestampAsDate() {
        return null;
    }
    public long getTimestampInMS() {
        return -1;
    }

}
