/*
 * Two publicly shared, mutable Calendar slots that stay null until some code assigns them.
 */
package unnamed;

import java.util.Calendar;

public final class Calendars {
	public static Calendar firstCalendar, secondCalendar;
}
