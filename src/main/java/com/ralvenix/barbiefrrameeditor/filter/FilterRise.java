package com.ralvenix.barbiefrrameeditor.filter;

import android.content.Context;

/** Rise: a soft, warm glow. */
public class FilterRise extends ShaderFilter {

    public FilterRise(Context context) {
        // Every pixel moves 15% of the way towards the warm colour.
        super("c.rgb = mix(c.rgb, vec3(1.0, 0.9, 0.75), 0.15);");
    }
}
