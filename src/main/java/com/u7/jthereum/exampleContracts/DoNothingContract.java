package com.u7.jthereum.exampleContracts;

import com.u7.jthereum.Jthereum;

/**
 * A class to demonstrate the basics of Jthereum
 */


public class DoNothingContract {


    /**
     * Empty body: this contract keeps no state, and calling this changes nothing.
     */
    public void doNothing() {
       
    }



    public static void main(String[] args) {
        
        Jthereum.compileAndDeploy(); // this actually compiles the contract and deploys it at the default blockchain

        DoNothingContract a = Jthereum.createProxy(DoNothingContract.class);

        // Only shows that a call reaches the deployed contract; nothing is returned or printed.
        a.doNothing();

    }

}
