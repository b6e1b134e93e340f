/*
 * Holds twelve slots with typed getters for slots 0 to 2 only; the filled constructors copy three
 * values into a twelve-length array, so new MultipleValues12(a, b, c) has getNItems 12 and nine
 * null slots.
 */
package com.u7.jthereum.internalTypes;

import com.u7.copyright.U7Copyright;

import java.util.Arrays;

@U7Copyright
public class MultipleValues12<T0, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11> extends MultipleValues {

    public MultipleValues12(MultipleValues2 priorPair, T2 t2) {
        super(Arrays.copyOf(new Object[] { priorPair.getItem0(), priorPair.getItem1(), t2 }, 12));
    }

    public MultipleValues12() {
        super(12);
    }

    public MultipleValues12(T0 t0, T1 t1, T2 t2) {
        super(Arrays.copyOf(new Object[] { t0, t1, t2 }, 12));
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
