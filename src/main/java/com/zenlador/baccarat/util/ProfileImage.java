package com.zenlador.baccarat.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.InputStream;
import java.net.URL;

/**
 * Loads a seat's picture off the main thread and hands it back with the player id. An empty or
 * bad URL hands back null, and the table shows the guest picture.
 */
public class ProfileImage extends AsyncTask<Void, Void, Bitmap> {

	public interface ImageLoaderGame {
		void imageLoaded(Bitmap bmp, int playerId);
	}

	private final String url;
	private final ImageLoaderGame listener;
	private final int playerId;

	public ProfileImage(String url, ImageLoaderGame listener, int playerId) {
		this.url = url;
		this.listener = listener;
		this.playerId = playerId;
	}

	@Override
	protected Bitmap doInBackground(Void... params) {
		if (url == null || url.length() == 0) {
			return null;
		}
		try {
			InputStream in = new URL(url).openStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(Bitmap bmp) {
		listener.imageLoaded(bmp, playerId);
	}
}
