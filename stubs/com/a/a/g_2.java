/*
 * Stand-in for an image-loading library under obfuscated names, which can't be had here. Just the
 * chain the editor calls: g_2.a(context).a(path).h().b().a(imageView).
 */
package com.a.a;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

public class g_2 {

    private String path;

    public static g_2 a(Context context) {
        return new g_2();
    }

    public g_2 a(String path) {
        this.path = path;
        return this;
    }

    /** An option whose meaning the call doesn't show: it returns the chain. */
    public g_2 h() {
        return this;
    }

    /** An option whose meaning the call doesn't show: it returns the chain. */
    public g_2 b() {
        return this;
    }

    /** Decodes the file at the path and sets it on the view as a bitmap. */
    public void a(ImageView view) {
        view.setImageBitmap(BitmapFactory.decodeFile(path));
    }
}
