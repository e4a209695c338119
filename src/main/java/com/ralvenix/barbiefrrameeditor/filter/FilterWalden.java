/*
 * Cuts blue to 85% and adds 0.1 to red and green, so black becomes (0.1, 0.1, 0).
 */
package com.ralvenix.barbiefrrameeditor.filter;

import android.content.Context;

/** Walden: washed out towards yellow. */
public class FilterWalden extends ShaderFilter {

    public FilterWalden(Context context) {
        super("c.rgb = c.rgb * vec3(1.0, 1.0, 0.85) + vec3(0.1, 0.1, 0.0);");
    }
}
