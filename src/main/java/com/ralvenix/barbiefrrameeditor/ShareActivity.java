/*
 * Reads the path in ImageEditingActivity.savedImagePath twice: once on create, to decode and show
 * the picture, and again at each Share tap, to build the file Uri that is sent.
 */
package com.ralvenix.barbiefrrameeditor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

/** Shows the picture just saved, with a Share button that sends its file through a chooser. */
public class ShareActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ImageView picture = (ImageView) findViewById(R.id.iv_share);
        picture.setImageBitmap(BitmapFactory.decodeFile(ImageEditingActivity.savedImagePath));
        findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent share = new Intent(Intent.ACTION_SEND);
                // The chooser lets the user pick the receiving app every time, and the type tells
                // apps that the stream is a JPEG.
                share.setType("image/jpeg");
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(ImageEditingActivity.savedImagePath)));
                startActivity(Intent.createChooser(share, "Share"));
            }
        });
    }
}
