/*
 * An example contract that reports addresses and balances for itself, its owner and the current
 * caller. owner is captured from msg.sender when the contract is initialized, so it is the
 * deploying account. Owner-only reads go through onlyOwner, which reverts the call with a require.
 * main deploys to "test", sends 5 to the contract, and prints each address and balance.
 */
package com.u7.jthereum.exampleContracts;

import com.u7.jthereum.ContractStaticImports;
import com.u7.jthereum.Jthereum;
import com.u7.jthereum.annotations.FallbackFunction;
import com.u7.jthereum.annotations.Payable;
import com.u7.jthereum.annotations.View;
import com.u7.jthereum.types.Address;
import com.u7.jthereum.types.Uint;
import com.u7.util.gg;

import java.math.BigInteger;

/**
 * A class to demonstrate some basic capabilities of Jthereum
 */

public class BasicInfoGetter {


    /**
     * Set once at initialization from the sender, which is the deployer.
     */
    Address owner = ContractStaticImports.msg.sender;

    
    /**
     * Being payable lets the plain transfer that main sends to the contract be accepted.
     */
    @FallbackFunction
    @Payable
    public void fallbackFunction() {
        // accepts all ETH sent to contract blindly
    }


    @View 
    public Uint getBalanceOfContract() {
        
        return ContractStaticImports.getAddressOfCurrentContract().balance;

    }


    @View 
    public Uint getBalanceOfOwner() {

        // Callers other than the owner fail here, so only the deployer gets a balance back.
        onlyOwner();

        return owner.balance;

    }


    @View 
    public Uint getBalanceOfSender() {
        
        return ContractStaticImports.msg.sender.balance;

    }


    @View 
    public Address getAddressOfContract() {
        
        return ContractStaticImports.getAddressOfCurrentContract();

    }


    @View 
    public Address getAddressOfOwner() {

        return owner; 

    }


    @View 
    public Address getAddressOfSender() {

        return ContractStaticImports.msg.sender;   

    }

    
    @View 
    private void onlyOwner() {
        
        // require stops the call with this message when isOwner is false.
        ContractStaticImports.require(this.isOwner(), "Only owner can do that!");

    } 


    @View 
    private boolean isOwner() {

        return ContractStaticImports.msg.sender.equals(owner);

    }


    public static void main(String[] args) {

        String blockchainName = "test";

        Jthereum.compileAndDeploy(blockchainName); // this actually compiles the contract and deploys it at the given blockchain

        BasicInfoGetter a = Jthereum.createProxy(BasicInfoGetter.class);

        // The amount sent is BigInteger 5, to the address that the contract itself reports.
        Jthereum.sendEth(blockchainName, a.getAddressOfContract().toString(), BigInteger.valueOf(5));

        Jthereum.p("Address of Contract: " + a.getAddressOfContract());
        Jthereum.p("Address of Owner: " + a.getAddressOfOwner());
        Jthereum.p("Address of Sender: " + a.getAddressOfSender());

        Jthereum.p("Balance of Contract: " + gg.cf(a.getBalanceOfContract()));
        // This read succeeds only when the proxy's sender is the deploying account, because of
        // onlyOwner.
        Jthereum.p("Balance of Owner: " + gg.cf(a.getBalanceOfOwner()));
        Jthereum.p("Balance of Sender: " + gg.cf(a.getBalanceOfSender()));

    }



}
