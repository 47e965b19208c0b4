package com.fensaro.vanguard.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtils {
	//Utitlity methods related to bitmaps
	
	/**
	 * Resize the bitmap represented by the  byte array into the target width and target height
	 * @param image	-	the byte array 
	 * @param reqWidth -target width
	 * @param reqHeight-target height
	 * @return a resized bitmap
	 */
	public static Bitmap decodeSampledBitmapFromResource(byte[] image,int reqWidth,int reqHeight){
		BitmapFactory.Options options=new BitmapFactory.Options();
		// The first decode reads only the dimensions into options and allocates no pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(image, 0, image.length, options);
		options.inSampleSize= calculateInSampleSize(options, reqWidth, reqHeight);
		// Must be reset, or the second decode would again return no bitmap.
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeByteArray(image, 0, image.length, options);
	}
	
	/**
	 * Detemrines a sample size that will yield an image that is closest to the requested width and heioght specified
	 * @param options	Input options parameter containing a scaled isze in for fit a target wdth and target height
	 * @param reqWidth
	 * @param reqHeight
	 * @return
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options,int reqWidth,int reqHeight){
		final int height=options.outHeight;
		final int width=options.outWidth;
		int inSampleSize=1;
		if(height>reqHeight||width>reqWidth){
			final int halfHeight=height/2;
			final int halfWidth=width/2;
			// Doubling stops once either halved side would drop to the requested size, so both
			// sides stay at least as large as requested. Example: 2000x1000 to 300x300 gives
			// 1000/2=500>300, then 500/4=125, so the result is 2.
			while( (halfHeight/inSampleSize)>reqHeight && (halfWidth/inSampleSize)>reqWidth){	//Limits the sample size to a power of 2
				inSampleSize*=2;
			}
		}
		return inSampleSize;
	}
}
