/*
 * An example contract holding a greeting that only its deployer may change. sayHello gives the
 * owner a fixed reply and gives everyone else the stored greeting. main deploys the contract,
 * prints the greeting, sets a new one and prints again.
 */
package com.u7.jthereum.exampleContracts;

import com.u7.jthereum.ContractStaticImports;
import com.u7.jthereum.Jthereum;
import com.u7.jthereum.annotations.View;
import com.u7.jthereum.types.Address;

/**
 * A class to demonstrate contract configurations.
 */



public class Greeter {

    String greeting = "Hi";
    @View
    private void onlyOwner() {
        ContractStaticImports.require(this.isOwner(), "Only owner can do that!");
    }


    /**
     * Captured from the sender at initialization, so it is the deployer.
     */
    Address owner = ContractStaticImports.msg.sender;


    @View 
    public String sayHello() {

        // The owner check comes first, so the owner gets the fixed reply even after setGreeting.
        if (isOwner()) {
            return "Hey daddy!";
        } 

        return greeting;
            
    }


    public void setGreeting(String _newGreeting) {
        
        // A caller who is not the owner is rejected here, before the greeting changes.
        onlyOwner(); 
        
        greeting = _newGreeting;
    
    }


    @View 
    private boolean isOwner() {
        
        return ContractStaticImports.msg.sender.equals(owner);
    
    }


    public static void main(String[] args) {
        
        Jthereum.compileAndDeploy(); // this actually compiles the contract and deploys it at the default blockchain   

        Greeter a = Jthereum.createProxy(Greeter.class);

        Jthereum.p("message: " + a.sayHello());

        Jthereum.p("Setting new greeting");

        a.setGreeting("Hello from Java!");

        Jthereum.p("message: " + a.sayHello());

    }

}
