/*
 * Immutable pair of an id and a name that exposes only the name through Named.
 */
package unnamed;

public final class NamedValue implements Named {
	private final int id;
	private final String name;

	public NamedValue(int id, String value) {
		this.id = id;
		this.name = value;
	}

	@Override
	public final String getName() {
		return name;
	}
}
