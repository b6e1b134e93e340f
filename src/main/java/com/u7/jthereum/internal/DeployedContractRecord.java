/*
 * Holds one deployment entry: the contract class name, blockchain name and deployed address, plus
 * the time the record was created. Instances are serializable and are stored in the deployment
 * database file.
 */
package com.u7.jthereum.internal;

import com.u7.copyright.U7Copyright;

import java.io.Serializable;
import java.util.Date;

@U7Copyright
public class DeployedContractRecord implements Serializable {
    /**
     * Must stay the same for records already saved in the database file to deserialize.
     */
    private static final long serialVersionUID = -4855681671322927466L;

    final String className;
    final String blockchainName;
    final String deployedAddress;
    final Date deployDate;

    public DeployedContractRecord(String className, String blockchainName, String deployedAddress) {
        this.className=className;
        this.blockchainName=blockchainName;
        this.deployedAddress=deployedAddress;
        // Stamped when the record is built, not read from the blockchain, so it reflects when the
        // deployment was recorded.
        deployDate=new Date();
    }

    public String getClassName() {
        return className;
    }

    public String getBlockchainName() {
        return blockchainName;
    }

    public String getDeployedAddress() {
        return deployedAddress;
    }

    public Date getDeployDate() {
        return deployDate;
    }

    @Override
    public String toString() {
        return "Contract " + className + " deployed to blockchain '" + blockchainName + "' on "
                + deployDate + " at address " + deployedAddress;
    }
}
