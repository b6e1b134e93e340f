package com.u7.jthereum.exampleContracts;

import com.u7.jthereum.ContractProxyHelper;
import com.u7.jthereum.Jthereum;
import com.u7.jthereum.annotations.View;

/**
 * A class to demonstrate how a proxy makes our job simple 
 */

public class SimpleSetValueContract implements ContractProxyHelper {

    /**
     * The only state; setValue overwrites it.
     */
    private int value;


    public void setValue(int newValue) {
        value = newValue;
    }


    @View
    public int getValue() {

        return value;
    
    }


    public static void main(String[] args) {

        Jthereum.compileAndDeploy(); // this actually compiles the contract and deploys it at the default blockchain

        SimpleSetValueContract a = Jthereum.createProxy(SimpleSetValueContract.class);

        // Not @View, so this call changes contract state; getValue only reads it.
        a.setValue(7);

        // On a fresh deployment, the read should return 7, the value just set.
        int value = a.getValue();

        Jthereum.p("Got value: " + value);

    }

}
