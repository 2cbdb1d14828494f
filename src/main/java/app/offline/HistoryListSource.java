/*
 * Pairs a kind number with an untyped target object. Both are final once constructed.
 */
package app.offline;

/**
 * Source of a history list: kind 0 for ActivityHistory, any other kind for BookmarkFragment.
 */
public final class HistoryListSource {
    public final int kind;
    public final Object target;

    /**
     * The arguments come as (target, kind), the reverse of the field order.
     */
    public HistoryListSource(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
