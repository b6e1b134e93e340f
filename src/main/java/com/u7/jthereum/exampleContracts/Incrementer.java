package com.u7.jthereum.exampleContracts;

import com.u7.jthereum.Jthereum;
import com.u7.jthereum.annotations.View;
import com.u7.jthereum.types.Uint;

/**
 * A class to demonstrate a very basic contract, which has only one state variable
 * and one method to increment its value.
 */

public class Incrementer {



    /**
     * The only state; it starts at zero on deployment.
     */
    Uint iteration = Uint.ZERO;


    public void increment() {
        iteration.increment();
    }


    @View
    public Uint getIteration() {
        return iteration;
    }


    public static void main(String[] args) {

        // Deploys on the "test" blockchain by name.
        Jthereum.compileAndDeploy("test"); // this actually compiles the contract and deploys it at the test blockchain

        Incrementer a = Jthereum.createProxy(Incrementer.class);

        a.increment();

        a.increment();

        // On a fresh deployment, two increments give 2.
        Jthereum.p("Iteration: " + a.getIteration().asBigInteger());

    }

}
