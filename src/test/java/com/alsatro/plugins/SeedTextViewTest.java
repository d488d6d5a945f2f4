/*
 * Drives a text field created for a script from placement over the game view through input
 * options, colours, text and Lua ref to removal.
 */
package com.alsatro.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;

import com.alsatro.seed.Game;
import com.alsatro.seedgame.SeedGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SeedTextViewTest {
	@Test
	public void scriptPlacesSetsReadsAndRemovesATextField() {
		SeedGame game = Game.launch().get();
		ViewGroup content = game.findViewById(android.R.id.content);
		// Position arguments are truncated, so x 10.9 becomes a left margin of 10. The field's
		// layout becomes the content's second child, after the game view at index 0.
		SeedTextView view = SeedTextView.createTextView(10.9, 20, 200, 40);
		assertSame(view.layout, content.getChildAt(1));
		RelativeLayout.LayoutParams place = (RelativeLayout.LayoutParams) view.editText.getLayoutParams();
		assertEquals(10, place.leftMargin);
		assertEquals(20, place.topMargin);
		assertEquals(200, place.width);
		assertEquals(40, place.height);

		// 1 turns single-line on with the Done action and one line. Another value such as 2
		// switches the action to none.
		view.setSingleLine(1);
		assertEquals(EditorInfo.IME_ACTION_DONE, view.editText.getImeOptions());
		assertEquals(1, view.editText.getMaxLines());
		view.setSingleLine(2);
		assertEquals(EditorInfo.IME_ACTION_NONE, view.editText.getImeOptions());
		view.setHint("name");
		assertEquals("name", view.editText.getHint().toString());
		view.setFontSize(14.8);
		// The size is truncated to 14 before it is applied as scaled pixels, so the text size is
		// 14 times scaledDensity.
		assertEquals(14 * game.getResources().getDisplayMetrics().scaledDensity, view.editText.getTextSize(), 0.01);
		view.setPassWordMode(1);
		assertSame(PasswordTransformationMethod.getInstance(), view.editText.getTransformationMethod());
		view.setPassWordMode(0);
		assertNull(view.editText.getTransformationMethod());
		// Input type names match in any case, and naming the same type twice still leaves
		// TYPE_CLASS_NUMBER.
		view.setInputType("number");
		view.setInputType("Number");
		assertEquals(InputType.TYPE_CLASS_NUMBER, view.editText.getInputType());
		view.setTextColor(1, 0, 0, 1);
		assertEquals(Color.RED, view.editText.getCurrentTextColor());
		// Colour components run from 0 to 1 and are scaled to 0..255 with truncation, so 0.5 gives
		// 127, both for the hint's green and for the background's alpha.
		view.setHintColor(0, 0.5, 0, 1);
		assertEquals(Color.argb(255, 0, 127, 0), view.editText.getCurrentHintTextColor());
		view.setBgColor(0, 0, 1, 0.5);
		assertEquals(Color.argb(127, 0, 0, 255), ((ColorDrawable) view.editText.getBackground()).getColor());

		view.setText("seed");
		assertEquals("seed", view.getText());
		view.setLuaRef(9);
		assertEquals(9, view.getLuaRef());
		// remove answers true and detaches the field's layout, leaving only the game view in the
		// content.
		assertTrue(view.remove());
		assertEquals(1, content.getChildCount());
	}
}
