/*
 * Holds two arrays of equal length, one of plain objects and one of ThreadContextElement entries,
 * both allocated empty at the given size.
 */
package util.array;

import kotlinx.coroutines.ThreadContextElement;
import kotlin.coroutines.CoroutineContext;

public final class ParallelArrays {
    public final Object[] values;
    public final ThreadContextElement<?>[] types;

    public ParallelArrays(CoroutineContext creator, int size) {
        this.values = new Object[size];
        this.types = new ThreadContextElement<?>[size];
    }
}
