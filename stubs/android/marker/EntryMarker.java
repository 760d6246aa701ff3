/* Stand-in for AGConnect's API marker annotations (not served here). */
package marker;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface EntryMarker {
}
