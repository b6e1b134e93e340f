/*
 * Holds seven typed slots with a getter for each; the filled constructors take three values and
 * pad the array to seven, so slots 3 to 6 stay null until setItem fills them.
 */
package com.u7.jthereum.internalTypes;

import com.u7.copyright.U7Copyright;

import java.util.Arrays;

@U7Copyright
public class MultipleValues7<T0, T1, T2, T3, T4, T5, T6> extends MultipleValues {

    public MultipleValues7(MultipleValues2 priorPair, T2 t2) {
        super(Arrays.copyOf(new Object[] { priorPair.getItem0(), priorPair.getItem1(), t2 }, 7));
    }

    public MultipleValues7() {
        super(7);
    }

    public MultipleValues7(T0 t0, T1 t1, T2 t2) {
        // Example: new MultipleValues7(a, b, c).getItem5() returns null, and getNItems returns 7.
        super(Arrays.copyOf(new Object[] { t0, t1, t2 }, 7));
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

    public T3 getItem3() {
        return (T3) getItem(3);
    }

    public T4 getItem4() {
        return (T4) getItem(4);
    }

    public T5 getItem5() {
        return (T5) getItem(5);
    }

    public T6 getItem6() {
        return (T6) getItem(6);
    }

}
