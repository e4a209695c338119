package com.ralvenix.barbiefrrameeditor.Constants;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.ralvenix.barbiefrrameeditor.ImageEditingActivity.TextStickerListener;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Asks for a text sticker: its text, a font from the assets' fonts folder and a colour. Colour
 * hands what is typed and chosen to the listener's colour picker; OK adds the sticker.
 */
public class TextStickerDialog extends AlertDialog {

    /** The colour a new dialog starts at, the one the colour picker's Cancel hands back. */
    public static final int DEFAULT_COLOR = 0xFF4488CC;
    private static final String FONTS = "fonts";
    private static final String FONT_FILE = ".ttf";

    public TextStickerDialog(Context context, String text, TextStickerListener listener) {
        // A new dialog starts at DEFAULT_COLOR, and with no font given it selects the first one.
        this(context, listener, DEFAULT_COLOR, text, null);
    }

    public TextStickerDialog(Context context, final TextStickerListener listener, final int color, String text,
                             String font) {
        super(context);
        final EditText textField = new EditText(context);
        textField.setText(text);
        textField.setTextColor(color);
        final Spinner fontChoice = new Spinner(context);
        ArrayList<String> fonts = fontNames(context);
        fontChoice.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, fonts));
        // indexOf gives -1 for a null or unknown font, so the first font is selected.
        fontChoice.setSelection(Math.max(0, fonts.indexOf(font)));
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(textField);
        layout.addView(fontChoice);
        setTitle("Text");
        setView(layout);
        setButton(BUTTON_NEUTRAL, "Colour", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog closes first. The text and font go with the request, which is enough
                // to build a new dialog that keeps them.
                dismiss();
                listener.onTextColorPickRequested(textField.getText().toString(),
                        (String) fontChoice.getSelectedItem());
            }
        });
        setButton(BUTTON_POSITIVE, "OK", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String font = (String) fontChoice.getSelectedItem();
                // The listener gets both the asset path, such as fonts/Name.ttf, and the bare
                // name, the form this constructor's font argument takes.
                listener.onTextStickerAdded(textField.getText().toString(), color,
                        FONTS + "/" + font + FONT_FILE, font);
                dismiss();
            }
        });
        // With no listener, Cancel only closes the dialog.
        setButton(BUTTON_NEGATIVE, "Cancel", (OnClickListener) null);
    }

    /** The fonts shipped in the assets' fonts folder, named by their files. */
    private static ArrayList<String> fontNames(Context context) {
        ArrayList<String> names = new ArrayList<>();
        try {
            // Name.ttf shows as Name, and other files keep their full names. If listing fails, the
            // list is empty.
            for (String file : context.getAssets().list(FONTS)) {
                names.add(file.replace(FONT_FILE, ""));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return names;
    }
}
