package com.ralvenix.barbiefrrameeditor.filter;

import android.content.Context;

/** Brannan: hard contrast, half-washed colour with a yellow cast. */
public class FilterBrannan extends ShaderFilter {

    public FilterBrannan(Context context) {
        // The last step stretches values around 0.5, so 0.7 becomes 0.76.
        super("c.rgb = (mix(vec3(lum(c.rgb)), c.rgb, 0.6) * vec3(1.1, 1.0, 0.85) - 0.5) * 1.3 + 0.5;");
    }
}
