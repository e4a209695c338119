/*
 * Serves a list of drawable resource ids as ImageViews, one per entry in list order; getItem
 * returns the id, and getItemId returns the position, which HorizontalListView passes on with each
 * tap.
 */
package com.ralvenix.barbiefrrameeditor.Constants;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/** Shows each drawable of a strip, such as the stickers, as an image. */
public class StickerAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<Integer> drawables;

    public StickerAdapter(Context context, ArrayList<Integer> drawables) {
        this.context = context;
        this.drawables = drawables;
    }

    @Override
    public int getCount() {
        return drawables.size();
    }

    @Override
    public Object getItem(int position) {
        return drawables.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled ImageView is reused and given the new image; anything else, or the null that
        // HorizontalListView passes, gets a fresh view.
        ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        view.setPadding(6, 6, 6, 6);
        view.setImageResource(drawables.get(position));
        return view;
    }
}
