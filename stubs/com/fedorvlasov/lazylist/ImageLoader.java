// Small working replacement of the LazyList ImageLoader (com.fedorvlasov.lazylist): only DisplayImage,
// which loads a picture from its URL off the main thread, keeps it in a memory cache and sets it on the view.
package com.fedorvlasov.lazylist;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.zenlador.baccarat.R;

import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {
	private static final int PLACEHOLDER = R.drawable.baccarat_m_t1_guest;
	private final Map<String, Bitmap> cache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
	// The URL each view should show last, so a recycled row never gets an older row's picture.
	private final Map<ImageView, String> wanted = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	private static final ExecutorService executor = Executors.newFixedThreadPool(3);
	private final Handler handler = new Handler(Looper.getMainLooper());

	public ImageLoader(Context context) {
	}

	public void DisplayImage(final String url, final ImageView imageView) {
		wanted.put(imageView, url);
		Bitmap cached = url == null ? null : cache.get(url);
		if (cached != null) {
			imageView.setImageBitmap(cached);
			return;
		}
		imageView.setImageResource(PLACEHOLDER);
		if (url == null)
			return;
		executor.execute(() -> {
			Bitmap bitmap = null;
			try (InputStream in = new URL(url).openStream()) {
				bitmap = BitmapFactory.decodeStream(in);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (bitmap == null)
				return;
			cache.put(url, bitmap);
			final Bitmap loaded = bitmap;
			handler.post(() -> {
				if (url.equals(wanted.get(imageView)))
					imageView.setImageBitmap(loaded);
			});
		});
	}
}
