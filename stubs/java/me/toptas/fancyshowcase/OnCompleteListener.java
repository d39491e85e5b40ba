// Stand-in for the unserved fancyshowcase library: told when every showcase of a queue is done.
package me.toptas.fancyshowcase;

public interface OnCompleteListener {
    void onComplete();
}
