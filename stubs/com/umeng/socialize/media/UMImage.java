// Stand-in for Umeng's social share service (not rebuilt): the image a share holds.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class UMImage {
	private final Bitmap mBitmap;

	public UMImage(Context context, Bitmap bitmap) {
		mBitmap = bitmap;
	}

	public UMImage(Context context, int drawableId) {
		this(context, BitmapFactory.decodeResource(context.getResources(), drawableId));
	}

	@Override
	public String toString() {
		return mBitmap == null ? "none" : mBitmap.getWidth() + "x" + mBitmap.getHeight();
	}
}
