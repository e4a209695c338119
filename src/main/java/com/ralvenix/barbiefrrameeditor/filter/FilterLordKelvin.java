package com.ralvenix.barbiefrrameeditor.filter;

import android.content.Context;

/** Lord Kelvin: a burnt orange glow. */
public class FilterLordKelvin extends ShaderFilter {

    public FilterLordKelvin(Context context) {
        // A red of 0.5 becomes 0.7 and a blue of 0.5 becomes 0.3.
        super("c.rgb = c.rgb * vec3(1.2, 1.0, 0.6) + vec3(0.1, 0.05, 0.0);");
    }
}
