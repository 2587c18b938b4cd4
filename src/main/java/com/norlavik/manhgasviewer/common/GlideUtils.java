/*
 * App-wide Glide module; with no overrides it keeps Glide's default configuration.
 */
package com.norlavik.manhgasviewer.common;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class GlideUtils extends AppGlideModule {

}
