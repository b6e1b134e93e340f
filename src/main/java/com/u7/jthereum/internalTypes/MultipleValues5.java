/*
 * Holds five typed values, built empty or from five values, with one getter per slot.
 */
package com.u7.jthereum.internalTypes;

import com.u7.copyright.U7Copyright;

@U7Copyright
public class MultipleValues5<T0, T1, T2, T3, T4> extends MultipleValues {

    public MultipleValues5() {
        super(5);
    }

    public MultipleValues5(T0 t0, T1 t1, T2 t2, T3 t3, T4 t4) {
        super(new Object[] { t0, t1, t2, t3, t4 });
    }

    /**
     * The cast is unchecked because of erasure, so a wrongly typed value stored through setItem
     * fails only where the caller uses the result.
     */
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

}
