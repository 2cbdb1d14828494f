/*
 * Immutable pair binding a string name to a message event.
 */
package ads;

public final class TaggedReference {

	public final String name;
	public final MessageEvent value;

	public TaggedReference(String s1, MessageEvent message) {
		name = s1;
		value = message;
	}
}
