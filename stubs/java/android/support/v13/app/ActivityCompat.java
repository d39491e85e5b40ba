// Stand-in for support-v13's ActivityCompat (support-v13 is served in no version): the v4
// ActivityCompat, whose static helpers the app calls through this name.
package android.support.v13.app;

public class ActivityCompat extends android.support.v4.app.ActivityCompat {
    protected ActivityCompat() {
    }
}
