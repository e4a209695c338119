package com.ralvenix.barbiefrrameeditor.filter;

import android.content.Context;

/** Sutro: dark, muted purple-brown, with a vignette. */
public class FilterSutro extends ShaderFilter {

    public FilterSutro(Context context) {
        // 60% of the colour is kept, then tinted and darkened towards the corners.
        super("c.rgb = mix(c.rgb, vec3(lum(c.rgb)), 0.4) * vec3(1.0, 0.85, 0.95) * vignette;");
    }
}
