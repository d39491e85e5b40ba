// Stand-in for the unserved icepick library: the @State field annotation. The app's $$Icepick
// helpers are checked in, so nothing reads this annotation at run time.
package icepick;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface State {
}
