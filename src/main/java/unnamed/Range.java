/*
 * Immutable pair of a long position and an int length, with a shared zero-length EMPTY instance
 * and a readable toString.
 */
package unnamed;

final class Range {
	static final Range EMPTY = new Range(0, 0);

	final long position;
	final int length;

	Range(long position, int length) {
		this.position = position;
		this.length = length;
	}

	@Override public final String toString() {
		return getClass().getSimpleName() + "[position=" + position + ", length=" + length + "]";
	}
}
