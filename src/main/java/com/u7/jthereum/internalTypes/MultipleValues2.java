/*
 * Holds exactly two values of types T0 and T1 in the base array, with typed getters over slots 0
 * and 1.
 */
package com.u7.jthereum.internalTypes;

import com.u7.copyright.U7Copyright;

@U7Copyright
public class MultipleValues2<T0, T1> extends MultipleValues {

    public MultipleValues2() {
        super(2);
    }

    public MultipleValues2(T0 t0, T1 t1) {
        super(new Object[] { t0, t1 });
    }

    public T0 getItem0() {
        return (T0) getItem(0);
    }

    public T1 getItem1() {
        return (T1) getItem(1);
    }

}
