/*
 * Finds the installation setup contract on a given blockchain and returns a proxy to it.
 * getInstallationSetupContractProxy(name) creates a JthereumGlobalValues proxy for that chain and
 * calls getInstallationSetupContract on it, which reads the stored address under a fixed index
 * through getAddress. It then creates a JthereumInstallationSetup proxy at that address. The
 * no-argument form does the same using the default blockchain name from the Jthereum properties.
 */
package com.u7.jthereum.cs.contracts;

import com.u7.copyright.U7Copyright;
import com.u7.jthereum.Jthereum;
import com.u7.jthereum.annotations.DefaultContractLocation;
import com.u7.jthereum.annotations.DefaultContractLocationValues;
import com.u7.jthereum.annotations.JavaSideExecutionOnly;
import com.u7.jthereum.annotations.View;
import com.u7.jthereum.types.Address;

/**
 * A class to hold various bits of metadata about Jthereum itself.
 */

@DefaultContractLocationValues({
    // Each entry pairs a blockchain name with the address where this contract was deployed and the
    // block it was deployed in.
    @DefaultContractLocation(
        blockchainName="test", 
        address="0x88467b0eb56faddb97be91ba9046d9dcd670f330", 
        deployedInBlockNumber=2266572),
    @DefaultContractLocation(
        blockchainName="rinkeby", 
        address="0xa829dfaee805a0333df41e6a81b843247996755e", 
        deployedInBlockNumber=4903924),
    @DefaultContractLocation(
        blockchainName="ropsten", 
        address="0x7025384ab5cb9a37b43fc22f14d3cb2ea28c14f5", 
        deployedInBlockNumber=6182290),
})

@U7Copyright

public class JthereumGlobalValues {

    static final long INSTALLATION_SETUP_CONTRACT_NEW = 1428993573565236359L;
    // getInstallationSetupContract passes this index to getAddress to find the setup contract.
    static final long INSTALLATION_SETUP_CONTRACT     = 1428993573565236359L; 


    @View
    public Address getAddress(long index) {
        return null;
    }


    @JavaSideExecutionOnly
    public Address getInstallationSetupContract() {
        // This runs on the proxy built in getInstallationSetupContractAddress, so the getAddress
        // call goes through that proxy.
        return getAddress(INSTALLATION_SETUP_CONTRACT);
    }


    public static String getInstallationSetupContractAddress(String blockchainName) {
        JthereumGlobalValues gv = Jthereum.createProxy(JthereumGlobalValues.class, blockchainName);
        // If the lookup returns a null Address, toString throws a NullPointerException here.
        return gv.getInstallationSetupContract().toString();
    }
    

    public static JthereumInstallationSetup getInstallationSetupContractProxy(String blockchainName) {

        String address = JthereumGlobalValues.getInstallationSetupContractAddress(blockchainName);
        return Jthereum.createProxy(JthereumInstallationSetup.class, blockchainName, address);

    }


    public static JthereumInstallationSetup getInstallationSetupContractProxy() {

        return JthereumGlobalValues.getInstallationSetupContractProxy(Jthereum.getJthereumProperties().getDefaultBlockchainName());
    
    }


}
