// Stand-in for the unserved matisse library: the Glide thumbnail engine the app hands to the
// picker. The stand-in opens the device picker, which draws its own thumbnails.
package com.zhihu.matisse.engine.impl;

public class GlideEngine {
}
