/*
 * Translatable item keyed by a fixed id, whose equality, hash and string form depend only on that
 * id, so two items with the same id match in sets and maps even when their texts differ.
 */
package app.lang;

public final class LangItem {
    public final String itemId;
    public String text;
    public String translation;
    public String notes;
    public String source;
    public String extra;

    public LangItem(String id) {
        itemId = id;
        text = "";
        translation = "";
        notes = "";
        source = "";
        extra = "";
    }

    // Equality is based on the id only
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null argument also fails this test, so the method returns false.
        if (!(obj instanceof LangItem)) {
            return false;
        }

        LangItem other = (LangItem) obj;

        if (!itemId.equals(other.itemId)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {

        // Only the final id feeds the hash, so editing the text fields keeps an item's hash
        // stable.
        return itemId.hashCode();
    }

    @Override
    public final String toString() {
        return "langItem(id=" + itemId + ")";
    }
}
