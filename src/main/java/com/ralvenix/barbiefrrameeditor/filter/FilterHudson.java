/*
 * Scales red by 0.9 and blue by 1.15, then adds 0.05, so grey 0.5 becomes (0.5, 0.55, 0.625).
 */
package com.ralvenix.barbiefrrameeditor.filter;

import android.content.Context;

/** Hudson: cool and bright. */
public class FilterHudson extends ShaderFilter {

    public FilterHudson(Context context) {
        super("c.rgb = c.rgb * vec3(0.9, 1.0, 1.15) + 0.05;");
    }
}
