/*
 * Blends each pixel a fifth of the way toward pink, then lifts every channel by 0.05.
 */
package com.ralvenix.barbiefrrameeditor.filter;

import android.content.Context;

/** 1977: a pink, brightened fade. */
public class Filter1977 extends ShaderFilter {

    public Filter1977(Context context) {
        super("c.rgb = mix(c.rgb, vec3(1.0, 0.6, 0.7), 0.2) + 0.05;");
    }
}
