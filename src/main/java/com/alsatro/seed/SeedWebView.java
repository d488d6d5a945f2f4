/*
 * Places a WebView at a pixel rectangle by wrapping it in a full-screen RelativeLayout added on
 * top of the activity's content, then lets callers change its URL or background and tear it down.
 * After remove, both references are null, so every later setter returns false and getLuaRef
 * returns -1. The native webview library loads once, when the class loads.
 */
package com.alsatro.seed;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

public class SeedWebView {
	WebView webView;
	RelativeLayout layout;
	int _size;
	int luaRef; //the luaref of the webview created.
	
	static {
	  System.loadLibrary("webview");
	}
	
	public SeedWebView(Activity activity, int x, int y, int w, int h, String url)
	{
		layout = new RelativeLayout(activity);
		RelativeLayout.LayoutParams lp_v = new RelativeLayout.LayoutParams(w, h);
		lp_v.addRule(RelativeLayout.ALIGN_LEFT);
		lp_v.addRule(RelativeLayout.ALIGN_TOP);
		// The margins are measured from the wrapper's top-left corner; for example x=10, y=20,
		// w=300 gives a view spanning 10 to 310 horizontally and starting 20 pixels down.
		lp_v.leftMargin = x;
		lp_v.topMargin = y;

		webView = new WebView(activity);
		webView.loadUrl(url);
		
		webView.setLayoutParams(lp_v);
		layout.addView(webView);
		
	    // The wrapper fills the whole content area, so the margins above are measured from the
	    // screen content's corner.
	    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

		activity.addContentView(layout, lp);
	} 
	
	public boolean setURL(String url) {
		boolean isSetSuccess = false;
		if( webView != null )
		{
			webView.loadUrl(url);
			isSetSuccess = true;
		}
		return isSetSuccess;
	}
	
	public boolean setBackGroudColor(int color) {
		boolean isSetSuccess = false;
		if( webView != null )
		{
			webView.setBackgroundColor(color);
			isSetSuccess = true;
		}
		return isSetSuccess;
	}
	
	public boolean remove() {
		boolean isSetSuccess = false;
		if( layout != null )
		{
			layout.removeView(webView);
			((ViewGroup)layout.getParent()).removeView(layout);
			webView.destroy();
			webView = null;
			layout = null;
			isSetSuccess = true;
		}
		return isSetSuccess;
	}
		
	public boolean setLuaRef(int ref)
	{
		boolean isSetSuccess = false;
		if( webView != null)
		{
			luaRef = ref;
			isSetSuccess = true;
		}
		return isSetSuccess;
	}
	
	public int getLuaRef()
	{
		// -1 means no live view, for example after remove.
		return webView != null ? luaRef : -1;
	}
	
}
