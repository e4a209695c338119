/*
 * Warms and reddens each pixel, then multiplies it by 0.4 + 0.6 × vignette: 1 at the centre, about
 * 0.58 at the corners.
 */
package com.ralvenix.barbiefrrameeditor.filter;

import android.content.Context;

/** Toaster: a burnt, red-orange centre. */
public class FilterToaster extends ShaderFilter {

    public FilterToaster(Context context) {
        super("c.rgb = (c.rgb * vec3(1.2, 0.95, 0.7) + vec3(0.1, 0.0, 0.0)) * (0.4 + 0.6 * vignette);");
    }
}
