/*
 * Draws a watermark bitmap over a copy of a source bitmap and returns the copy, which is a new
 * ARGB_8888 bitmap the size of the source.
 */
package com.alsatro.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class ImageUtil {

    public static Bitmap createBitmap(Bitmap source,Bitmap waterMark){

        // A null source yields null instead of a blank image.
        if (source == null) {  
            return null;  
        }  
        int w = source.getWidth();  
        int h = source.getHeight();  
        // The watermark height sets its top edge: for a 400px-tall source and a 50px mark, the
        // mark's top is at 400-50-15 = 335.
        int h0 = waterMark.getHeight();    
        Bitmap newb = Bitmap.createBitmap( w, h, Bitmap.Config.ARGB_8888 );    
        Canvas cv = new Canvas( newb );
        // The source is drawn first so the watermark paints over it.
        cv.drawBitmap( source, 0, 0, null );
        // Watermark goes in the bottom-left corner with a 15px margin
        cv.drawBitmap(waterMark , 15, h-h0-15, null);
        // 保存 
        cv.save(Canvas.ALL_SAVE_FLAG);
        cv.restore();
        
        return newb;
    }
}
