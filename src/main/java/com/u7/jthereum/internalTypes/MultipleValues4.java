/*
 * Holds four values of types T0 to T3 in a four-slot array, built empty or from four values, with
 * a typed getter for each slot.
 */
package com.u7.jthereum.internalTypes;

import com.u7.copyright.U7Copyright;

@U7Copyright
public class MultipleValues4<T0, T1, T2, T3> extends MultipleValues {

    /**
     * Starts with all four slots null until setItem fills them.
     */
    public MultipleValues4() {
        super(4);
    }

    public MultipleValues4(T0 t0, T1 t1, T2 t2, T3 t3) {
        super(new Object[] { t0, t1, t2, t3 });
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

}
