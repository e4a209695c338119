/*
 * Each test starts the app through StartApp.launch, keeps the controller so a test can recreate
 * the activity, and casts the result to the editor. The helpers act as a user would: they grant
 * permissions, pick a photo stored in a MediaStore row and send touches. Native graphics mode lets
 * tests read real pixels from the shown photo.
 */
package com.ralvenix.barbiefrrameeditor;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;
import java.io.OutputStream;

/** Opens the editor from the launcher intent, and does what a user does in it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class EditorBase {

    ActivityController<? extends Activity> controller;
    ImageEditingActivity editor;

    @Before
    public void openEditor() throws Exception {
        controller = StartApp.launch();
        editor = (ImageEditingActivity) controller.get();
    }

    <T extends View> T view(int id) {
        return editor.findViewById(id);
    }

    Bitmap shownPhoto() {
        // This works only once a photo has been set, and only while the image view's drawable is a
        // BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) view(R.id.iv_img)).getDrawable()).getBitmap();
    }

    void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** Writes a picture of one colour into a MediaStore row, as the device's camera does. */
    void writePhoto(Uri row, int width, int height, int color) throws IOException {
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // PNG is lossless, so every pixel reads back as exactly this colour; PNG ignores the
        // quality of 100.
        picture.eraseColor(color);
        try (OutputStream out = editor.getContentResolver().openOutputStream(row)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Picks a picture from the gallery, as a user does. */
    void pickPhoto(int width, int height, int color) throws IOException {
        // Granting first lets the click start the picker at once, rather than ask for permission
        // as EditorTest checks.
        grant(READ_EXTERNAL_STORAGE);
        view(R.id.llGallery).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivity();
        // A fresh MediaStore row gives the picture a content Uri like the one a gallery returns.
        Uri picked = editor.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        writePhoto(picked, width, height, color);
        // The result carries the row's Uri as its data, as a gallery pick does.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
    }

    /** Touches the view once the screen is laid out. */
    static void touch(View view, int action, float x, float y) {
        // Idling the main looper first runs pending layout and posted work, so the view has its
        // size and listeners when it is touched.
        shadowOf(Looper.getMainLooper()).idle();
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    static void drag(View view, float fromX, float fromY, float toX, float toY) {
        touch(view, MotionEvent.ACTION_DOWN, fromX, fromY);
        // One midway move before the last one means the handlers see two separate deltas, not one
        // jump.
        touch(view, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2);
        touch(view, MotionEvent.ACTION_MOVE, toX, toY);
        touch(view, MotionEvent.ACTION_UP, toX, toY);
    }

    /** The first view of the type in the tree, depth first. */
    static <T extends View> T find(View root, Class<T> type) {
        // The search is depth first and in child order; the root itself counts, and null comes
        // back when nothing matches.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
