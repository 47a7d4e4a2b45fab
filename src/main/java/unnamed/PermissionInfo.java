package unnamed;

/**
 * One special permission as listed by PermissionLister: its name, its label and whether it is
 * granted.
 */
public final class PermissionInfo {
	public String name;
	public String label;
	public boolean granted;
}
