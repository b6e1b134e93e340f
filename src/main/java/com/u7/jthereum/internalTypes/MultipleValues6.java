/*
 * Holds six slots; its filled constructors take three values and pad with Arrays.copyOf, leaving
 * slots 3 to 5 null for the base setItem and getItem.
 */
package com.u7.jthereum.internalTypes;

import com.u7.copyright.U7Copyright;

import java.util.Arrays;

@U7Copyright
public class MultipleValues6<T0, T1, T2, T3, T4, T5> extends MultipleValues {

    public MultipleValues6(MultipleValues2 priorPair, T2 t2) {
        super(Arrays.copyOf(new Object[] { priorPair.getItem0(), priorPair.getItem1(), t2 }, 6));
    }

    public MultipleValues6() {
        super(6);
    }

    public MultipleValues6(T0 t0, T1 t1, T2 t2) {
        // Example: new MultipleValues6(a, b, c) stores [a, b, c, null, null, null] and getNItems
        // returns 6.
        super(Arrays.copyOf(new Object[] { t0, t1, t2 }, 6));
    }

    public T0 getItem0() {
        return (T0) getItem(0);
    }

    public T1 getItem1() {
        return (T1) getItem(1);
    }

    public T2 getItem2() {
        return (T2) getItem(2);
    }

}
