package app.offline;

/**
 * Holds a target object and a kind. No behaviour of its own is shown.
 */
public final class TypedHolder {
    public final int kind;
    public final Object target;

    public TypedHolder(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
