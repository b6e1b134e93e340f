/*
 * An example of events: it deploys to ropsten, then calls emitACoupleOfEvents, which logs two
 * SimpleEvent records. It then reads the events back from the blockchain and prints each one as a
 * SimpleEvent instance.
 */
package com.u7.jthereum.exampleContracts;

import com.u7.jthereum.ContractProxyHelper;
import com.u7.jthereum.ContractStaticImports;
import com.u7.jthereum.EventClassHelper;
import com.u7.jthereum.Jthereum;
import com.u7.jthereum.annotations.EventClass;
import com.u7.jthereum.support.GenericEventLogItem;
import com.u7.util.gg;

/**
 * A class to demonstrate how events work in Jthereum
 */

public class SimpleEventDemo implements ContractProxyHelper {


    public void emitACoupleOfEvents(String s1, String s2) {
        
        ContractStaticImports.emitEvent(new SimpleEvent(s1, s2, false));

        // The second event swaps the strings and sets switched. With the inputs in main, it logs
        // s1 as "Example Co" and s2 as "I Like".
        ContractStaticImports.emitEvent(new SimpleEvent(s2, s1, true));
    
    }


    @EventClass
    static class SimpleEvent extends EventClassHelper {
        final String s1;
        final String s2;
        final boolean switched;

        public SimpleEvent(String s1, String s2, boolean switched) {
            this.s1 = s1;
            this.s2 = s2;
            this.switched = switched;
        }
    }



    public static void main(String[] args) {

        Jthereum.compileAndDeploy("ropsten"); 

        SimpleEventDemo e = Jthereum.createProxy();

        e.emitACoupleOfEvents("I Like", "Example Co");

        // The returned items are typed as SimpleEvent, so each one yields its event object
        // directly.
        GenericEventLogItem<SimpleEvent>[] events = Jthereum.getEventsFromBlockchain();

        for (GenericEventLogItem<SimpleEvent> genericEvent : events) {
            // getEventClassInstance gives the event back as a SimpleEvent built from the log data.
            SimpleEvent event = genericEvent.getEventClassInstance();
            gg.p(event);
        }

    }
}
