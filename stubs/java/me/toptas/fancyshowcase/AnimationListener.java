// Stand-in for the unserved fancyshowcase library: told when a showcase has faded in and when it
// has faded out after being dismissed.
package me.toptas.fancyshowcase;

public interface AnimationListener {
    void onEnterAnimationEnd();

    void onExitAnimationEnd();
}
