/*
 * Checks saving and sharing. With storage permission granted, the save button writes one image of
 * the photo boxʼs size into AppConfig.folderName on external storage, broadcasts a media scan for
 * that file, starts ShareActivity and finishes the editor. Without a photo nothing is written and
 * the editor stays open. A permission grant delivered through onRequestPermissionsResult completes
 * the save that asked for it, and ShareActivity sends the saved file as a JPEG through a chooser.
 */
package com.ralvenix.barbiefrrameeditor;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import com.ralvenix.barbiefrrameeditor.Constants.AppConfig;
import com.ralvenix.barbiefrrameeditor.sticker.StickerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** Saving the picture and sharing it. */
public class SaveTest extends EditorBase {

    /**
     * The folder every test inspects after pressing save.
     */
    private final File folder = new File(Environment.getExternalStorageDirectory(), AppConfig.folderName);

    @Test
    public void saveWritesOpaqueBoxScansAndOpensShare() throws Exception {
        ViewGroup canvas = view(R.id.main_frm);
        int width = canvas.getWidth();
        // The photo box is the canvas minus a quarter at top and bottom, using integer division: a
        // canvas 800 high gives 800 − 2·200 = 400.
        int photoHeight = canvas.getHeight() - 2 * (canvas.getHeight() / 4);
        pickPhoto(width, photoHeight, Color.MAGENTA);
        view(R.id.llSticker).performClick();
        // (36, 36) is the centre of the first 72-pixel sticker item.
        tap(view(R.id.grid_Sticker), 36, 36);
        // A newly added sticker is the canvasʼs last child.
        StickerView sticker = (StickerView) canvas.getChildAt(canvas.getChildCount() - 1);
        // Moves the sticker 50 right and a quarter of the canvas height down before the save.
        drag(sticker.getChildAt(0), 0, 0, 50, canvas.getHeight() / 4f);
        // Granting first lets the click save at once instead of asking for permission.
        grant(WRITE_EXTERNAL_STORAGE);

        view(R.id.ivSave).performClick();
        File[] saved = folder.listFiles();
        // One click writes exactly one file.
        assertEquals(1, saved.length);
        Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(width, picture.getWidth());
        // The saved picture has the photo boxʼs size, not the whole canvasʼs.
        assertEquals(photoHeight, picture.getHeight());
        // Saving leaves the stickerʼs child 1, the control that StickerTest uses to delete,
        // invisible.
        assertEquals(View.INVISIBLE, sticker.getChildAt(1).getVisibility());
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        // The scan names the saved file itself.
        assertEquals(Uri.fromFile(saved[0]), scan.getData());
        assertEquals(ShareActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        // The editor finishes once it has handed over to ShareActivity.
        assertTrue(editor.isFinishing());
    }

    @Test
    public void saveWithoutPhotoWritesNothing() {
        grant(WRITE_EXTERNAL_STORAGE);
        view(R.id.ivSave).performClick();
        // Not even the folder is created when there is no photo.
        assertFalse(folder.exists());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void grantOfSaveRequestSaves() throws Exception {
        pickPhoto(40, 40, Color.CYAN);
        view(R.id.ivSave).performClick();
        // Without the grant the click requests permission; the request code identifies the pending
        // save.
        int code = shadowOf(editor).getLastRequestedPermission().requestCode;
        grant(WRITE_EXTERNAL_STORAGE);
        // Delivers the result as the system would, with the grant already in place.
        editor.onRequestPermissionsResult(code, new String[]{WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent next = shadowOf(editor).getNextStartedActivity();
        // The code must be handled as the save request, not a photo pick.
        assertNotEquals(Intent.ACTION_PICK, next.getAction());
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, folder.listFiles().length);
    }

    @Test
    public void shareSendsSavedJpeg() throws Exception {
        pickPhoto(40, 40, Color.CYAN);
        grant(WRITE_EXTERNAL_STORAGE);
        view(R.id.ivSave).performClick();
        // Builds ShareActivity from the exact intent the editor started, with its extras.
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, shadowOf(editor).getNextStartedActivity())
                .setup().get();
        share.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send intent under EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        // The stream is the file Uri of the single saved file.
        assertEquals(Uri.fromFile(folder.listFiles()[0]), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
