/*
 * Places an Android text input over the game screen for script-side callers. The constructor wraps
 * an EditText in a full-screen RelativeLayout that is added on top of the activity's content and
 * positions it with margins; the setters then change that EditText. Numeric arguments arrive as
 * doubles and are cut to ints, and colour setters take components from 0 to 1. Most setters return
 * false without acting when editText is null. remove detaches both views from the activity.
 */
package com.alsatro.plugins;

import android.app.Activity;
import android.graphics.Color;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.alsatro.seedgame.SeedGame;

public class SeedTextView {
	RelativeLayout layout;
	EditText editText;

	int _size;
	/**
	 * Integer handle stored for the caller through setLuaRef and read back through getLuaRef; this
	 * class does nothing else with it.
	 */
	int luaRef;
	
	public static SeedTextView createTextView(double x,double y,double wd,double hg) {
		// Each cast truncates toward zero, so 10.9 becomes a 10-pixel coordinate or size.
		return new SeedTextView(SeedGame.getActivity(), (int)x, (int)y, (int)wd, (int)hg);
	}
	
	public SeedTextView(Activity context,int x,int y,int wd,int hg){
		layout = new RelativeLayout(context);
		// Width and height set the EditText's size, and x and y become left and top margins inside
		// the full-screen layout, which gives an absolute position in pixels.
		LayoutParams relativeParamsBC = new LayoutParams(wd, hg);
		relativeParamsBC.addRule(RelativeLayout.ALIGN_LEFT);
		relativeParamsBC.addRule(RelativeLayout.ALIGN_TOP);
		relativeParamsBC.leftMargin = x;
		relativeParamsBC.topMargin = y;

		
		editText = new EditText(context);
		editText.setLayoutParams(relativeParamsBC);
		layout.addView(editText);
		
		LayoutParams relativeParamsA = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		context.addContentView(layout,relativeParamsA);

		// Keeps the horizontal padding but sets the top and bottom padding to zero, so text fits
		// in a small height.
		editText.setPadding(editText.getPaddingLeft(), 0, editText.getPaddingRight(), 0);
	}

	//设置是否多行
	public boolean setSingleLine(double multiple){
		if(editText != null){
			// Only exactly 1 gives a single line with a Done action key; any other value, such as
			// 0 or 2, allows multiple lines with no action key.
			if(multiple==1){
				editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
				editText.setSingleLine();
			}else{
				editText.setImeOptions(EditorInfo.IME_ACTION_NONE);
				editText.setSingleLine(false);
			}
			return true;
		}else{
			return false;
		}
	}
	
	public boolean setHint(String s){
		if(editText != null){
			editText.setHint(s);
			return true;
		}else{
			return false;
		}
	}
	
	//设置字体
	public boolean setFontSize(double size){
		_size = (int)size;
		if(editText != null){
			editText.setTextSize(_size);
			return true;
		}else{
			return false;
		}
	}
	
	//设置为密码模式
	public void setPassWordMode(double opt){
		if(opt == 0){
			editText.setTransformationMethod(null);
		}else{
			editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}
	}

	public void setInputType(String type) {
		if (type.equals("text")) {
			editText.setInputType(InputType.TYPE_CLASS_TEXT);
		} else if (type.equals("number")) {
			editText.setInputType(InputType.TYPE_CLASS_NUMBER);
		} else if (type.equals("datetime")) {
			editText.setInputType(InputType.TYPE_CLASS_DATETIME);
		} else if (type.equals("phone")) {
			editText.setInputType(InputType.TYPE_CLASS_PHONE);
		} else {
			Log.e("Seed", "the input type: " + type + " has Not supportted");
		}
	}
	
	//改变提示文字颜色
	public boolean setHintColor(double r,double g,double b,double a){
		if(editText != null){
			// Each component is scaled from 0..1 to 0..255 and truncated, so 0.5 becomes 127 and
			// 1.0 becomes 255; values outside 0..1 are not clamped here.
			int rr = (int)(r*255);
			int gg = (int)(g*255);
			int bb = (int)(b*255);
			int aa = (int)(a*255);
			
			editText.setHintTextColor(Color.argb(aa, rr, gg, bb));
			return true;
		}else{
			return false;
		}
	}

	//改变背景颜色
	public boolean setBgColor(double r,double g,double b,double a){
		if(editText != null){
			int rr = (int)(r*255);
			int gg = (int)(g*255);
			int bb = (int)(b*255);
			int aa = (int)(a*255);
			
			editText.setBackgroundColor(Color.argb(aa, rr, gg, bb));
			return true;
		}else{
			return false;
		}
	}
	
	//改变文字颜色
	public boolean setTextColor(double r,double g,double b,double a){
		if(editText != null){
			int rr = (int)(r*255);
			int gg = (int)(g*255);
			int bb = (int)(b*255);
			int aa = (int)(a*255);
			
			editText.setTextColor(Color.argb(aa, rr, gg, bb));
			
			return true;
		}else{
			return false;
		}
	}
	
	//移除
	public boolean remove(){
		if(layout != null){
			// The EditText is taken out of the layout first, then the layout is taken out of the
			// container that addContentView put it in.
			layout.removeView(editText);
			ViewGroup parent = (ViewGroup)layout.getParent();
			parent.removeView(layout);
			return true;
		}else{
			return false;
		}
	}
	
	//设置文字内容
	public boolean setText(String s){
		if(editText != null){
			editText.setText(s, TextView.BufferType.EDITABLE);
			return true;
		}else{
			return false;
		}
	}
	
	//获取文字内容
	public String getText(){
		if(editText != null){
			return editText.getText().toString();
		}
		return null;
	}

	public boolean setLuaRef(int ref){
		if(editText != null){
			luaRef = ref;
			return true;
		}else{
			return false;
		}
	}

	public int getLuaRef(){
		// Returns -1 in place of the stored handle when there is no EditText.
		if(editText!= null)
			return luaRef;
		else
			return -1;
	}
}
