/*
 * Stand-in for a GPU image renderer (OpenGL). A renderer is not rebuilt here, and OpenGL doesn't
 * run under Robolectric: this one keeps the filter and the image and, running no shader, renders
 * the image as it is.
 */
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.List;

public class GPUImage {

    public interface ResponseListener<T> {

        void response(T item);
    }

    private GPUImageFilter filter;
    private Bitmap image;

    public GPUImage(Context context) {
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    /** Takes the image to render. */
    public void setImage(Bitmap bitmap) {
        image = bitmap;
    }

    /** Returns the image as rendered: a copy, since no shader runs here. */
    public Bitmap getBitmapWithFilterApplied() {
        // Unlike the library, the stored filter never changes the pixels.
        return image.copy(Bitmap.Config.ARGB_8888, true);
    }

    /** Renders the bitmap through each filter in the list's order, one response each. */
    public static void getBitmapForMultipleFilters(Bitmap bitmap, List<GPUImageFilter> filters,
                                                   ResponseListener<Bitmap> listener) {
        GPUImage renderer = new GPUImage(null);
        renderer.setImage(bitmap);
        for (GPUImageFilter filter : filters) {
            renderer.setFilter(filter);
            listener.response(renderer.getBitmapWithFilterApplied());
        }
    }
}
