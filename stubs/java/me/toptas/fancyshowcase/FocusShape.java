// Stand-in for the unserved fancyshowcase library: the shape of the hole a showcase cuts around
// the view it focuses on.
package me.toptas.fancyshowcase;

public enum FocusShape {
    CIRCLE,
    ROUNDED_RECTANGLE
}
