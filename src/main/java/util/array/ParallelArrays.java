package util.array;

import ta.a1_2;
import x7.j_2;

/**
 * Both arrays get the same length, so one index addresses a value and its type together.
 */
public final class ParallelArrays {
    public final Object[] values;
    public final a1_2[] types;

    public ParallelArrays(j_2 creator, int size) {
        this.values = new Object[size];
        this.types = new a1_2[size];
    }
}
