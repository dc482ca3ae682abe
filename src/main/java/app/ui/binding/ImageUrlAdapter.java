package app.ui.binding;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/** The bindings' image loader: fetches the picture at a URL off the main thread and shows it; the placeholder stays on failure. */
public final class ImageUrlAdapter {
    private ImageUrlAdapter() {
    }

    public static void setImageUrl(ImageView view, String url) {
        if (url == null) return;
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) view.post(() -> view.setImageBitmap(bitmap));
            } catch (Exception ignored) {
                // no picture: the placeholder stays
            }
        }).start();
    }
}
