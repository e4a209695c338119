/*
 * Stand-in for the support library's permission check under obfuscated names, which no registry
 * here serves: it hands on to the platform's own.
 */
package android.support.v4.a;

import android.content.Context;

public class a_2 {

    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
