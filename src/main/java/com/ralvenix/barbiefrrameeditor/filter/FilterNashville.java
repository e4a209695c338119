package com.ralvenix.barbiefrrameeditor.filter;

import android.content.Context;

/** Nashville: peach highlights over blue shadows. */
public class FilterNashville extends ShaderFilter {

    public FilterNashville(Context context) {
        // A blue of 0 becomes 0.15, so the shadows turn blue.
        super("c.rgb = c.rgb * vec3(1.1, 0.95, 0.8) + vec3(0.05, 0.0, 0.15);");
    }
}
