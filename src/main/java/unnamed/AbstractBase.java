/*
 * Declares an abstract subclass of MultiProcessProvider that adds no members.
 */
package unnamed;

public abstract class AbstractBase extends MultiProcessProvider {}
