/*
 * Each test runs on a fresh editor from EditorBase and acts only through views, permission grants,
 * started intents and delivered results, then checks what is on screen or what was requested.
 * Gallery permission requests carry code 5 and camera requests code 4. A picked or captured photo
 * is checked by its width and by a pixel at its centre.
 */
package com.ralvenix.barbiefrrameeditor;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** Opening the editor, going back, and loading, moving and zooming a photo. */
public class EditorTest extends EditorBase {

    @Test
    public void opensWithToolbarBackSaveAndBanner() {
        // The ids and the expected labels are paired by index.
        int[] tools = {R.id.llCamera, R.id.llFrame, R.id.llGallery, R.id.llSticker, R.id.llText, R.id.lleffect};
        String[] words = {"Camera", "Frame", "Gallery", "Sticker", "Text", "Effect"};
        for (int i = 0; i < tools.length; i++) {
            // Each tool is a group whose first child is its label.
            TextView word = (TextView) ((ViewGroup) view(tools[i])).getChildAt(0);
            assertEquals(words[i], word.getText().toString());
            assertTrue(word.isShown());
        }
        assertNotNull(((ImageView) view(R.id.ivBack)).getDrawable());
        assertNotNull(((ImageView) view(R.id.ivSave)).getDrawable());
        assertTrue(view(R.id.adViewad).isShown());
    }

    @Test
    public void backClosesEditor() {
        view(R.id.ivBack).performClick();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void galleryPictureAppearsOnCanvas() throws Exception {
        pickPhoto(60, 40, Color.RED);
        // Width 60 shows that the decoded bitmap keeps its full size.
        assertEquals(60, shownPhoto().getWidth());
        assertEquals(Color.RED, shownPhoto().getPixel(30, 20));
    }

    @Test
    public void cameraPictureAppearsOnCanvas() throws Exception {
        grant(CAMERA, WRITE_EXTERNAL_STORAGE);
        view(R.id.llCamera).performClick();
        Intent capture = shadowOf(editor).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The test acts as the camera app, writing into the Uri that the editor put in
        // EXTRA_OUTPUT.
        writePhoto(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT), 50, 30, Color.BLUE);
        // The result has no data, so the editor must load the photo from that output Uri.
        shadowOf(editor).receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals(50, shownPhoto().getWidth());
        assertEquals(Color.BLUE, shownPhoto().getPixel(25, 15));
    }

    @Test
    public void cameraPictureArrivesAfterEditorIsRecreated() throws Exception {
        grant(CAMERA, WRITE_EXTERNAL_STORAGE);
        view(R.id.llCamera).performClick();
        Intent capture = shadowOf(editor).getNextStartedActivity();
        writePhoto(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT), 50, 30, Color.BLUE);
        // Recreating between request and result checks that the new editor still finds the output
        // Uri.
        editor = (ImageEditingActivity) controller.recreate().get();
        shadowOf(editor).receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals(Color.BLUE, shownPhoto().getPixel(25, 15));
    }

    @Test
    public void galleryRequestDeniedOrCancelledIsNotRepeated() {
        ShadowActivity shadow = shadowOf(editor);
        view(R.id.llGallery).performClick();
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        // A denial, and then empty arrays as when the request is cancelled, must neither start the
        // picker nor ask again; the last request stays the same object.
        editor.onRequestPermissionsResult(5, new String[]{READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        editor.onRequestPermissionsResult(5, new String[0], new int[0]);
        assertSame(asked, shadow.getLastRequestedPermission());
    }

    @Test
    public void permissionRequestsCarryTheirCodesAndGrantsGoOn() {
        ShadowActivity shadow = shadowOf(editor);
        view(R.id.llGallery).performClick();
        // Without the permission, the click only asks for it.
        assertEquals(5, shadow.getLastRequestedPermission().requestCode);
        grant(READ_EXTERNAL_STORAGE);
        editor.onRequestPermissionsResult(5, new String[]{READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Intent.ACTION_PICK, shadow.getNextStartedActivity().getAction());

        view(R.id.llCamera).performClick();
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(4, request.requestCode);
        // Both permissions are asked in one request, in this order, and the grant results below
        // follow that order.
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE, CAMERA}, request.requestedPermissions);
        grant(CAMERA, WRITE_EXTERNAL_STORAGE);
        int granted = PackageManager.PERMISSION_GRANTED;
        editor.onRequestPermissionsResult(4, request.requestedPermissions, new int[]{granted, granted});
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadow.getNextStartedActivity().getAction());
    }

    @Test
    public void dragMovesAndPinchScalesPhoto() throws Exception {
        pickPhoto(100, 100, Color.GREEN);
        ImageView photo = view(R.id.iv_img);
        float[] before = values(photo.getImageMatrix());
        // Dragging from (50, 50) to (80, 70) must shift the translation by exactly 30 and 20, with
        // no jump at the first touch.
        drag(photo, 50, 50, 80, 70);
        float[] moved = values(photo.getImageMatrix());
        assertEquals(before[Matrix.MTRANS_X] + 30, moved[Matrix.MTRANS_X], 0.01);
        assertEquals(before[Matrix.MTRANS_Y] + 20, moved[Matrix.MTRANS_Y], 0.01);

        long now = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] fingers = {finger(0), finger(1)};
        // A fresh down starts a new gesture at the centre, so the scale is measured from the moved
        // matrix.
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // The pointer index shifted into the action marks the finger at index 1 as the one going
        // down.
        photo.dispatchTouchEvent(twoFingers(now, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), fingers, 50));
        // Fingers 50 from the centre are 100 apart; moving them to 100 from it makes them 200
        // apart, so the scale doubles.
        photo.dispatchTouchEvent(twoFingers(now, MotionEvent.ACTION_MOVE, fingers, 100));
        assertEquals(moved[Matrix.MSCALE_X] * 2, values(photo.getImageMatrix())[Matrix.MSCALE_X], 0.01);
    }

    private static float[] values(Matrix matrix) {
        // The nine entries are row-major and are read by the Matrix index constants.
        float[] values = new float[9];
        matrix.getValues(values);
        return values;
    }

    private static MotionEvent.PointerProperties finger(int id) {
        MotionEvent.PointerProperties finger = new MotionEvent.PointerProperties();
        finger.id = id;
        return finger;
    }

    /** Two fingers on a line through (100, 100), each the given distance from it. */
    private static MotionEvent twoFingers(long time, int action, MotionEvent.PointerProperties[] fingers, float apart) {
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[0].x = 100 - apart;
        at[1].x = 100 + apart;
        at[0].y = at[1].y = 100;
        // Pointer count is 2, precision is 1 on both axes, and meta state, buttons, device, edge
        // flags, source and flags are all 0.
        return MotionEvent.obtain(time, time, action, 2, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
