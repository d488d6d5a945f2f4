/*
 * Checks a web view created for a script. Its layout is laid over the game view at the given
 * margins and size, it loads the URL at once, and later URL, colour and Lua ref changes each
 * answer true.
 */
package com.alsatro.seed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alsatro.seedgame.SeedGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SeedWebViewTest {
	@Test
	public void scriptPlacesLoadsAndRemovesAWebView() {
		SeedGame game = Game.launch().get();
		ViewGroup content = game.findViewById(android.R.id.content);
		SeedWebView view = new SeedWebView(game, 5, 6, 300, 200, "https://example.org/news");
		assertSame(view.layout, content.getChildAt(1));
		RelativeLayout.LayoutParams place = (RelativeLayout.LayoutParams) view.webView.getLayoutParams();
		assertEquals(5, place.leftMargin);
		assertEquals(6, place.topMargin);
		assertEquals(300, place.width);
		assertEquals(200, place.height);
		assertEquals("https://example.org/news", shadowOf(view.webView).getLastLoadedUrl());

		assertTrue(view.setURL("https://example.org/help"));
		assertEquals("https://example.org/help", shadowOf(view.webView).getLastLoadedUrl());
		assertTrue(view.setBackGroudColor(Color.GREEN));
		assertEquals(Color.GREEN, shadowOf(view.webView).getBackgroundColor());
		assertTrue(view.setLuaRef(4));
		assertEquals(4, view.getLuaRef());
		RelativeLayout overlay = view.layout;
		// remove detaches the layout from the content and answers true. A second remove answers
		// false, since nothing is left to detach.
		assertTrue(view.remove());
		assertNull(overlay.getParent());
		assertEquals(1, content.getChildCount());
		assertFalse(view.remove());
	}
}
