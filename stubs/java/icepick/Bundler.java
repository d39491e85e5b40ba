// Stand-in for the unserved icepick library: a custom value writer for a Bundle. The checked-in
// $$Icepick helpers only name it in their (empty) bundler maps.
package icepick;

public interface Bundler<T> {
}
