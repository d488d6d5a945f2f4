/*
 * Checks where ImageUtil places a watermark on a copy of the source, and that JSONParser turns
 * malformed text into null.
 */
package com.alsatro.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
	@Test
	public void watermarkSits15PixelsInFromTheBottomLeft() {
		Bitmap source = Bitmap.createBitmap(100, 80, Bitmap.Config.RGB_565);
		source.eraseColor(Color.BLUE);
		Bitmap mark = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
		mark.eraseColor(Color.RED);
		Bitmap marked = ImageUtil.createBitmap(source, mark);
		assertEquals(100, marked.getWidth());
		assertEquals(80, marked.getHeight());
		// The 10x10 mark's left edge sits 15 pixels in and its bottom 15 pixels up. It covers x 15
		// to 24 and y 80 - 15 - 10 = 55 to 64, so the pixels just left of it and just below it
		// stay blue.
		assertEquals(Color.RED, marked.getPixel(15, 55));
		assertEquals(Color.RED, marked.getPixel(24, 64));
		assertEquals(Color.BLUE, marked.getPixel(14, 55));
		assertEquals(Color.BLUE, marked.getPixel(15, 65));
		// A null source gives null rather than a bitmap.
		assertNull(ImageUtil.createBitmap(null, mark));
	}

	@Test
	public void jsonTextParsesAndMalformedTextGivesNull() throws Exception {
		// parseFile takes JSON text, not a file path.
		assertEquals(3, JSONParser.parseFile("{\"level\": 3}").getInt("level"));
		assertNull(JSONParser.parseFile("{\"level\": "));
	}
}
