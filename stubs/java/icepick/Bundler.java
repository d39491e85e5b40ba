// Stand-in for the unserved icepick library: a custom value writer for a Bundle. The checked-in
// $$Icepick helpers only name it in their (empty) bundler maps.
package icepick;

import android.os.Bundle;

public interface Bundler<T> {
    void put(String key, T value, Bundle bundle);

    T get(String key, Bundle bundle);
}
