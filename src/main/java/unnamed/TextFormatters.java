/*
 * Static holders for shared collators and decimal formats; nothing in this class assigns them, so
 * they start null.
 */
package unnamed;

import java.text.Collator;
import java.text.DecimalFormat;

public final class TextFormatters {
   public static Collator collator;
   public static Collator secondaryCollator;
   public static DecimalFormat decimalFormat;
   public static DecimalFormat integerFormat;
   public static DecimalFormat percentFormat;
}
