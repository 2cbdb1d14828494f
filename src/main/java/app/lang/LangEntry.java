/*
 * Mutable entry keyed by an id, whose four text fields start as empty strings rather than null.
 */
package app.lang;

public final class LangEntry {
    public String itemId, text, translation, notes, source;

    public LangEntry(String id) {
        itemId = id;
        text = "";
        translation = "";
        notes = "";
        source = "";
    }
}
