/*
 * Checks text stickers made through TextStickerDialog. The text button opens the dialog, and its
 * positive button adds a TextSticker with the typed text, the chosen asset font and colour
 * 0xFF4488CC when none was picked. The neutral button opens the ambilwarna colour picker. Its OK
 * reopens the text dialog with text and font kept and applies the picked colour, while its cancel
 * reopens the dialog and keeps the earlier colour. A text sticker shows and hides its controls
 * like any other sticker.
 */
package com.ralvenix.barbiefrrameeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.ralvenix.barbiefrrameeditor.Constants.TextStickerDialog;
import com.ralvenix.barbiefrrameeditor.sticker.TextSticker;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Text stickers with their font and colour. */
public class TextTest extends EditorBase {

    @Test
    public void okAddsTextInFontAndColourThatShowsControlsLikeOthers() {
        view(R.id.llText).performClick();
        AlertDialog dialog = typeInDialog("Hello", 1);
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        TextSticker sticker = lastSticker();
        TextView text = (TextView) sticker.getChildAt(0);
        assertEquals("Hello", text.getText().toString());
        // 0xFF4488CC is the colour used when no colour was picked.
        assertEquals(0xFF4488CC, text.getCurrentTextColor());
        String font = (String) find(dialog.getWindow().getDecorView(), Spinner.class).getSelectedItem();
        // The font path is "fonts/" + the spinnerʼs item + ".ttf", and assertSame needs the very
        // Typeface object that createFromAsset returns for that path.
        assertSame(Typeface.createFromAsset(editor.getAssets(), "fonts/" + font + ".ttf"), text.getTypeface());

        // A tap on empty canvas hides this stickerʼs controls, and a tap on its text shows them
        // again.
        tap(view(R.id.main_frm), 300, 200);
        assertEquals(View.INVISIBLE, sticker.getChildAt(1).getVisibility());
        tap(text, 5, 5);
        assertEquals(View.VISIBLE, sticker.getChildAt(1).getVisibility());
    }

    @Test
    public void colourPickerReopensDialogWithTextAndFontKept() {
        view(R.id.llText).performClick();
        press(typeInDialog("Hi", 2), AlertDialog.BUTTON_NEUTRAL);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // A tap on the hue bar moves the picked colour away from the default.
        tap(picker.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewHue), 5, 5);
        // The picker shows its new colour as the swatchʼs background.
        int picked = ((ColorDrawable) picker.findViewById(yuku.ambilwarna.R.id.ambilwarna_newColor).getBackground()).getColor();
        assertNotEquals(0xFF4488CC, picked);
        press(picker, AlertDialog.BUTTON_POSITIVE);
        // OK in the picker brings back a text dialog rather than adding the sticker itself.
        AlertDialog reopened = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(reopened instanceof TextStickerDialog);
        assertEquals("Hi", find(reopened.getWindow().getDecorView(), EditText.class).getText().toString());
        // The reopened dialog keeps font position 2 as well as the typed text.
        assertEquals(2, find(reopened.getWindow().getDecorView(), Spinner.class).getSelectedItemPosition());
        press(reopened, AlertDialog.BUTTON_POSITIVE);
        // The sticker takes the colour the picker held when OK was pressed.
        assertEquals(picked, ((TextView) lastSticker().getChildAt(0)).getCurrentTextColor());

        view(R.id.llText).performClick();
        press(typeInDialog("Hi", 0), AlertDialog.BUTTON_NEUTRAL);
        picker = (AlertDialog) ShadowDialog.getLatestDialog();
        tap(picker.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewHue), 5, 5);
        // Cancelling discards the hue tap, so the sticker below keeps the default colour.
        press(picker, AlertDialog.BUTTON_NEGATIVE);
        AlertDialog kept = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(kept instanceof TextStickerDialog);
        press(kept, AlertDialog.BUTTON_POSITIVE);
        assertEquals(0xFF4488CC, ((TextView) lastSticker().getChildAt(0)).getCurrentTextColor());
    }

    /** Types the text and chooses the font at the position in the shown text dialog. */
    private AlertDialog typeInDialog(String text, int font) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Fails early unless the latest dialog is a showing TextStickerDialog.
        assertTrue(dialog instanceof TextStickerDialog && dialog.isShowing());
        find(dialog.getWindow().getDecorView(), EditText.class).setText(text);
        find(dialog.getWindow().getDecorView(), Spinner.class).setSelection(font);
        return dialog;
    }

    /** Presses the dialog's button and lets its click run. */
    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Runs what the click posted, such as a dismissal or a newly shown dialog, before the
        // caller looks at dialogs again.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private TextSticker lastSticker() {
        // The text sticker just added is the canvasʼs last child.
        ViewGroup canvas = view(R.id.main_frm);
        return (TextSticker) canvas.getChildAt(canvas.getChildCount() - 1);
    }
}
