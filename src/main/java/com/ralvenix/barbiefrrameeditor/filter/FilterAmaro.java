package com.ralvenix.barbiefrrameeditor.filter;

import android.content.Context;

/** Amaro: lifted shadows and a warm light. */
public class FilterAmaro extends ShaderFilter {

    public FilterAmaro(Context context) {
        // The power 0.8 lifts the darks: 0.25 becomes about 0.33.
        super("c.rgb = pow(c.rgb, vec3(0.8)) * vec3(1.05, 1.0, 0.9);");
    }
}
