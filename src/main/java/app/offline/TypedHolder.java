package app.offline;

import ui.lang.Callback;

/**
 * Holds a target object and a kind for Callback. No behaviour of its own is shown.
 */
public final class TypedHolder implements Callback {
    public final int kind;
    public final Object target;

    public TypedHolder(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
