/*
 * Moves each pixel a fifth of the way toward grey, tints it warm, then adds 0.04; ShaderFilter
 * clamps any overflow.
 */
package com.ralvenix.barbiefrrameeditor.filter;

import android.content.Context;

/** Valencia: warm and slightly faded. */
public class FilterValencia extends ShaderFilter {

    public FilterValencia(Context context) {
        super("c.rgb = mix(c.rgb, vec3(lum(c.rgb)), 0.2) * vec3(1.08, 1.0, 0.92) + 0.04;");
    }
}
