package com.u7.jthereum.exampleContracts;

import com.u7.jthereum.Jthereum;
import com.u7.jthereum.annotations.View;
import com.u7.jthereum.types.Mapping;

/**
 * A basic example on how to store arbitrary data on the blockchain.
 */

public class BasicDataStorageContract {


    /**
     * One string value per string key; setValue on an existing key replaces its value.
     */
    private Mapping<String, String> data = new Mapping<>();


    public void setValue(String key, String value) {
        data.put(key, value);
    }   


    @View
    public String getValue(String key) {
        return data.get(key);
    }


    public static void main(String[] args) {

        // Deploys before createProxy below, which is given no address.
        Jthereum.compileAndDeploy(); 

        // this actually compiles the contract and deploys it at the default blockchain

        BasicDataStorageContract s = Jthereum.createProxy(BasicDataStorageContract.class);

        // setValue is not @View, so each call here changes contract state.
        s.setValue("a", "this is a test 1");        
        s.setValue("b", "this is a test 2"); 
        s.setValue("c", "this is a test 3"); 

        // These reads come after all three writes.
        Jthereum.p("Value for 'a': "  +  s.getValue("a"));        
        Jthereum.p("Value for 'b': "  +  s.getValue("b"));        
        Jthereum.p("Value for 'c': "  +  s.getValue("c"));

    }

}
