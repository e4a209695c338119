package com.ralvenix.barbiefrrameeditor.filter;

import android.content.Context;

/** Earlybird: faded sepia under a dark vignette. */
public class FilterEarlybird extends ShaderFilter {

    public FilterEarlybird(Context context) {
        // Half the original and half tinted grey, then darkened by the vignette.
        super("c.rgb = mix(c.rgb, lum(c.rgb) * vec3(1.2, 1.0, 0.75), 0.5) * vignette;");
    }
}
