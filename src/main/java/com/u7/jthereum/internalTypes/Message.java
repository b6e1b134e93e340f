package com.u7.jthereum.internalTypes;

import com.u7.copyright.U7Copyright;
import com.u7.jthereum.types.Address;
import com.u7.jthereum.types.AddressPayable;
import com.u7.jthereum.types.Bytes;
import com.u7.jthereum.types.Bytes4;
import com.u7.jthereum.types.Uint;

@U7Copyright
public class Message {

    //bytes: complete calldata
    public final Bytes data = null; //msg.data
    //uint: remaining gas
    public final Uint gas = null; //_gasleft
    //address payable: sender of the message (current call)
    public final Address sender = AddressPayable.ZERO; //msg.sender

    //bytes4: first four bytes of the calldata(function identifier)
    public final Bytes4 sig = null; //msg.sig
    //uint: number of wei sent with the message
    public final Uint value = null; //msg.value

}
