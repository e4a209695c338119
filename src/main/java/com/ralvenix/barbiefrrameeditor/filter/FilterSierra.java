/*
 * Blends each pixel a quarter of the way toward the dull brown-grey (0.6, 0.55, 0.5).
 */
package com.ralvenix.barbiefrrameeditor.filter;

import android.content.Context;

/** Sierra: faded and soft. */
public class FilterSierra extends ShaderFilter {

    public FilterSierra(Context context) {
        super("c.rgb = mix(c.rgb, vec3(0.6, 0.55, 0.5), 0.25);");
    }
}
