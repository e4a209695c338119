/*
 * Checks the effect strip. Without a photo the effect button only shows a toast and builds no
 * thumbnails. With a photo it fills the strip with an "Original" thumbnail followed by one
 * thumbnail per entry of editorʼs effectNames. Tapping an effect thumbnail replaces the shown
 * photo with a filtered copy, and tapping "Original" brings back the very bitmap shown before.
 */
package com.ralvenix.barbiefrrameeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvenix.barbiefrrameeditor.Constants.AppConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The effect strip and applying a filter. */
public class EffectTest extends EditorBase {

    @Test
    public void effectWithoutPhotoRefuses() {
        view(R.id.lleffect).performClick();
        // The expected toast text ends in a space, and assertEquals needs the exact string.
        assertEquals("Image is not selected ", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ViewGroup) view(R.id.llhsList)).getChildCount());
    }

    @Test
    public void stripNamesFiltersAndThumbsApplyAndRestore() throws Exception {
        pickPhoto(80, 60, Color.YELLOW);
        Bitmap original = shownPhoto();
        // Makes AsyncTask work run inline during the click, so that idling the main looper
        // afterwards delivers every thumbnail result.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        view(R.id.lleffect).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup strip = view(R.id.llhsList);
        // Strip position 0 holds "Original", so effect i sits at strip position i + 1.
        assertEquals(18, strip.getChildCount());
        assertEquals("Original", name(strip, 0));
        for (int i = 0; i < editor.effectNames.length; i++) {
            assertEquals(editor.effectNames[i], name(strip, i + 1));
        }

        // Strip position 3 is effect 3 − 1 = 2, hence selectedFilterIndex 2.
        strip.getChildAt(3).findViewById(R.id.llThumb).performClick();
        assertEquals(2, AppConfig.selectedFilterIndex);
        assertNotSame(original, shownPhoto());
        assertEquals(original.getWidth(), shownPhoto().getWidth());

        strip.getChildAt(0).findViewById(R.id.ivThumb).performClick();
        // Restoring reuses the original bitmap object, not a copy.
        assertSame(original, shownPhoto());
    }

    private static String name(ViewGroup strip, int thumb) {
        return ((TextView) strip.getChildAt(thumb).findViewById(R.id.tvEffectName)).getText().toString();
    }
}
