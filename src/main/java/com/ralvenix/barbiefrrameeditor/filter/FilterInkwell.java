/*
 * Replaces every channel with lum's weighted brightness, so pure red becomes grey 0.299.
 */
package com.ralvenix.barbiefrrameeditor.filter;

import android.content.Context;

/** Inkwell: black and white. */
public class FilterInkwell extends ShaderFilter {

    public FilterInkwell(Context context) {
        super("c.rgb = vec3(lum(c.rgb));");
    }
}
