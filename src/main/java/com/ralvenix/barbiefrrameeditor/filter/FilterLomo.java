package com.ralvenix.barbiefrrameeditor.filter;

import android.content.Context;

/** Lomo: oversaturated, dark at the corners. */
public class FilterLomo extends ShaderFilter {

    public FilterLomo(Context context) {
        // A mix past 1 pushes colours away from grey, and the squared vignette darkens the corners
        // harder.
        super("c.rgb = mix(vec3(lum(c.rgb)), c.rgb, 1.5) * vignette * vignette;");
    }
}
