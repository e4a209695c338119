package com.ralvenix.barbiefrrameeditor.filter;

import android.content.Context;

/** Hefe: strong contrast, warm, with a vignette. */
public class FilterHefe extends ShaderFilter {

    public FilterHefe(Context context) {
        // The light factor is 1 at the centre and about 0.65 at the corners.
        super("c.rgb = ((c.rgb - 0.5) * 1.4 + 0.5) * vec3(1.05, 1.0, 0.9) * (0.5 + 0.5 * vignette);");
    }
}
