package com.ralvenix.barbiefrrameeditor.filter;

import android.content.Context;

/** Xp roll: cross-processed, hard reds, green cast, lifted blues. */
public class FilterXpRoll extends ShaderFilter {

    public FilterXpRoll(Context context) {
        // Red below 0.1 goes to 0 and red above 0.9 goes to 1. Blue spans 0.15 to 0.85.
        super("c.rgb = vec3(smoothstep(0.1, 0.9, c.r), c.g * 1.1, c.b * 0.7 + 0.15);");
    }
}
