/*
 * Hosts a native engine inside one Android activity and forwards lifecycle, focus, key,
 * accelerometer and frame events to static JNI methods. Frames come from a Handler message that
 * re-posts itself while viewReady is true. Each frame advances a smoothed logic clock, built on a
 * pausable millisecond counter, and hands it to the engine. Key and sensor timestamps are mapped
 * onto that same counter, so the engine sees one time base. Public helpers cover dialogs, storage
 * paths, URLs and bitmap decoding; the static ones depend on context and _activity, which onCreate
 * sets.
 */
package com.alsatro.seed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Locale;

public class Main extends Activity implements Callback, SensorEventListener{
	private SensorManager mSensorManager;
	private Sensor mAccelerometer;
	/**
	 * Static so that setAccelerateUsed can change it without an instance; onResume reads it to
	 * decide whether to register the listener again after a pause.
	 */
	static boolean enabledAccelerometer;
	
	/**
	 * Built with this activity as its Callback, so every MESSAGE_ON_FRAME ends up in
	 * handleMessage.
	 */
	Handler handler = new Handler(this);
	static final int MESSAGE_ON_FRAME = 0x01;
	/**
	 * These statics are overwritten by each onCreate, so the static helpers always see the newest
	 * instance; onDestroy clears only _activity.
	 */
	static SeedView seedView = null;
	static Context context = null;
	static Main _activity = null;
	
	public static Main getActivity(){
		return _activity;
	}
	
	/**
	 * When false, tickCount drops elapsed time instead of adding it, and onEnterFrame skips the
	 * engine update, so the logic clock freezes.
	 */
	public boolean couldswap = true;
	static {
		// Loads these framework classes before the native library; if one is missing, the Error
		// stops Main from initialising at all.
		try {
		Class.forName("android.opengl.GLUtils");
		Class.forName("android.graphics.Bitmap");
		Class.forName("android.widget.TextView");
		Class.forName("android.view.ViewGroup$LayoutParams");
		} catch (Exception e)	{ throw new Error(e);}
		// Every native method below is resolved against this library, so it must load before any
		// jni call.
		System.loadLibrary("sample1");
		
		png_buffer = new byte[50][];
		bufferIndex = 0; 
	}
	boolean started = false;
	boolean viewReady = false;
	float density;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Set before anything else so the static helpers have a context and an activity from here
		// on.
		_activity = this;
		context = this.getApplicationContext();
		Log.d("Seed","onCreate");
		super.onCreate(savedInstanceState);
		started = true;
		seedView = new SeedView(this);
		setContentView(seedView);

		// jniInit hands the engine this activity, then jniOnCreate follows; onDestroy undoes this
		// in reverse with jniOnDestroy and then jniUninit.
		jniInit(this);
		jniOnCreate();
		
		try {
			Class.forName("android.content.Context");
			Class.forName("android.telephony.TelephonyManager");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		
		DisplayMetrics displayMetrics = new DisplayMetrics();

		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// Scale factor relative to the baseline density, for example 2.0 on a screen with twice
		// the baseline pixel density.
		density = displayMetrics.density;
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		// getDefaultSensor returns null on devices without an accelerometer, which is why
		// accelerometerTurnOn and accelerometerTurnOff check for null.
		mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		enabledAccelerometer = false;
	}
	
	/**
	 * The cast means callers must pass a real String; any other CharSequence throws
	 * ClassCastException.
	 */
	public void print_jstr(CharSequence cs){
		Log.d("Seed", (String)cs);
	}
	
	@Override
    public void onDestroy() {
		started = false;
		// Tears the surface down with a null holder first, then stops, destroys and uninitialises
		// the engine in that order.
		seedView.surfaceDestroyed(null);
        Log.d("Seed","onDestroy");    
        jniOnStop();
        jniOnDestroy();
        jniUninit();
        super.onDestroy();
        _activity = null;
	}
	
	/**
	 * lastt and counter make up a pausable clock in milliseconds: counter grows by elapsed uptime
	 * only while couldswap is true.
	 */
	long lastt = SystemClock.uptimeMillis();
    long counter = 0;
    /**
     * Start of the current five-second FPS window, and the number of frames counted in it.
     */
    long lt = SystemClock.uptimeMillis();
    int frames = 0;
    /**
     * Smoothed engine time in seconds, passed to jniOnEnterFrame each frame.
     */
    double logic_time = 0;
    
	@Override
    public void onStart() {
		Log.d("Seed","onStart");    
		super.onStart();  
        // Resetting both marks keeps the time spent stopped out of counter and restarts the FPS
        // window.
        lt = lastt = SystemClock.uptimeMillis();
        jniOnResume();
      	// Restarts the frame loop that onStop cancelled, but only once the view is ready.
      	if (viewReady) handler.sendEmptyMessage(MESSAGE_ON_FRAME);
	}
	
	@Override
    public void onStop() {
		Log.d("Seed","onStop");
        super.onStop();
        // Removing the pending message breaks the loop, since only handleMessage re-posts it.
        handler.removeMessages(MESSAGE_ON_FRAME);
	}
	
	@Override
    public void onResume() {
		Log.d("Seed","onResume");    
        super.onResume();
        if (enabledAccelerometer) {
        	mSensorManager.registerListener(this, mAccelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        }

        jniOnResume();
    }
	 @Override
     public void onPause() {
		Log.d("Seed","onPause");    
        super.onPause();
		
		//如果使用了传感器，这里不要省。否则会震动警报和多耗电的问题。
		mSensorManager.unregisterListener(this);
		jniOnPause(); 
    }
	         
	@Override
	public void onWindowFocusChanged(boolean hasFocus) { 
		if (hasFocus) {
			Log.d("Seed","onWindowFocusGet");    
			jniOnGetFocus();
		} else {
			Log.d("Seed","onWindowFocusLost");    
			jniOnLostFocus();
		}
		super.onWindowFocusChanged(hasFocus);
	}
	
	
	@Override
	public boolean handleMessage(Message msg) {
		boolean handled = true;
		switch (msg.what) {
		case MESSAGE_ON_FRAME:
			if (viewReady) {
				// Re-posts with no delay before running the frame, so the loop runs as often as
				// the main looper allows until viewReady turns false or onStop removes the
				// message.
				handler.sendEmptyMessage(MESSAGE_ON_FRAME);
				onEnterFrame();

			}
			break;
		default:
			handled = false;
		}
		return handled;
	}

	/**
	 * Adds the uptime elapsed since the previous call to counter and returns counter in seconds;
	 * the gap is dropped if couldswap is false or the clock has not moved. Example: counter 2000
	 * and lastt 10000, called at 10016, gives counter 2016 and returns 2.016.
	 */
	double tickCount() {
		long t1 = SystemClock.uptimeMillis();
		if (couldswap && t1 > lastt) {
			counter += (t1 - lastt);
		}
		lastt = t1;
		return counter / 1000.0;
	}

	/**
	 * Maps an uptime timestamp onto the counter clock: with lastt 10016 and counter 2016, an event
	 * at 10000 gives (10000 - 10016 + 2016) / 1000 = 2.0 seconds.
	 */
	double wrapEventTime(long eventTime) {
		return (eventTime - lastt + counter) / 1000.0;
	}

	public void onEnterFrame() {
		double tick = tickCount();

		if (couldswap) {
			// Adds a nominal 16 ms step, then closes half of the remaining gap to the real tick
			// less one step; if it still lags by more than a second, it closes half again.
			// Example: logic 1.0 and tick 1.1 give 1.016, plus (1.1 - 1.016 - 0.016) / 2 = 0.034,
			// so 1.05.
			logic_time += 0.016;
			logic_time += (tick - logic_time - 0.016) / 2.0;
			if (tick - logic_time > 1.0) {
				logic_time += (tick - logic_time - 0.016) / 2.0;
			}
			jniOnEnterFrame(logic_time);
		}
		long t1 = SystemClock.uptimeMillis();
		frames++;
		// lt moves by exactly 5000 rather than to t1, so the windows stay on a fixed five-second
		// grid.
		if ((t1 - lt) > 5000) {
			lt += 5000;
			// Frames per second with one decimal: 152 frames gives 152 / 5 = 30 and (152 % 5) * 2
			// = 4, so "30.4".
			Log.d("Seed", "FPS: " + (frames / 5) + "." + ((frames % 5) * 2));
			frames = 0;
		}
	}

	public void seedExit() {
		System.exit(0);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first argument is 0 for key down and 1 for key up; returning false reports the key
		// as not consumed.
		jniOnKeyEvent(0, keyCode, wrapEventTime(event.getEventTime()));
		return false;
	}

	public boolean onKeyUp(int keyCode, KeyEvent event) {
		jniOnKeyEvent(1, keyCode, wrapEventTime(event.getEventTime()));
		return false;
	}
	
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		// can be safely ignored
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		double accelerationX, accelerationY, accelerationZ;

		// Dividing by 10 scales the readings so a device at rest shows about 0.98 on the vertical
		// axis instead of about 9.8 m/s².
		accelerationX = event.values[0] / 10.0;
		accelerationY = event.values[1] / 10.0;
		accelerationZ = event.values[2] / 10.0;
		
        int orientation = getWindowManager().getDefaultDisplay().getRotation();
        switch (orientation){
        case Surface.ROTATION_0:
                break;
        // Turns device axes into screen axes: at 90 degrees, the new x is the old y and the new y
        // is the negated old x.
        case Surface.ROTATION_90:
        {
                double accelerationXT = accelerationX;
                double accelerationYT = accelerationY;
                accelerationY = -accelerationXT;
                accelerationX = accelerationYT;

                break;
        }
        case Surface.ROTATION_180:
                accelerationX = -accelerationX;
                accelerationY = -accelerationY;
                break;
        case Surface.ROTATION_270:
        {
                double accelerationXT = accelerationX;
                double accelerationYT = accelerationY;
                accelerationY = accelerationXT;
                accelerationX = -accelerationYT;
                break;
        }
        }
		
		// The sensor stamps events in nanoseconds of elapsed real time; wrapEventTime takes uptime
		// milliseconds.
		jniOnAccelerateEvent(accelerationX, accelerationY, accelerationZ,
				wrapEventTime(SystemClock.uptimeMillis() - SystemClock.elapsedRealtime() + event.timestamp / 1000000));
	}
	
    private void accelerometerTurnOn() {
    	if (mAccelerometer != null) {
    		mSensorManager.registerListener(this, mAccelerometer, SensorManager.SENSOR_DELAY_NORMAL);
    	}
    }

    private void accelerometerTurnOff() {
    	if (mAccelerometer != null) {
    		mSensorManager.unregisterListener(this, mAccelerometer);
    	}
    }
    
    /**
     * Needs _activity from onCreate; it registers or unregisters the listener at once, and the
     * flag tells later onResume calls whether to register again.
     */
    public static void setAccelerateUsed(boolean used) {
		if(used) {
			_activity.accelerometerTurnOn();
			enabledAccelerometer = true;
		} else {
			_activity.accelerometerTurnOff();
			enabledAccelerometer = false;
		}
    }
    
    public static boolean isAccelerateUsed() {
    	return enabledAccelerometer;
    }

	public String getLocale(){
		return Locale.getDefault().getLanguage()+"-"+Locale.getDefault().getCountry();
	}
	
	/**
	 * Returns false instead of throwing when parsing or launching fails, for example when no
	 * installed app can handle the URI.
	 */
	public boolean openURL(String url) {
		boolean bSucceed = false;
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			startActivity(intent);
			bSucceed = true;
		} catch (Exception e) {
			Log.e("seed","URL format must be : http://xxxxxxxx");
			e.printStackTrace();
		}
		return bSucceed;
	}
	
	/**
	 * Click listener that calls an engine function by its integer reference and can release
	 * another reference afterwards. handlerFlag is a sum, so withFunction followed by
	 * withEditTextRefParam gives 3, and the click then passes the edit text's contents.
	 */
	public class LuaHandler implements DialogInterface.OnClickListener {
		
		private int callback;
		private String strParam;
		private EditText editText; 
		private int unrefed = -1;
		private int handlerFlag = 0;
		
		public static final int HUNDLER_UNKNOWN = 0x00;
		public static final int HUNDLER_FUNCTION = 0x01;
		public static final int HUNDLER_WITH_STRING = 0x02;
		public static final int HUNDLER_FUNCTION_WITH_STRING = 0x03;
		
		public LuaHandler withFunction (int cb_func) {
			this.handlerFlag += HUNDLER_FUNCTION;
			this.callback = cb_func;
			return this;
		}
		
		public LuaHandler withStringParam (String str_param) { 
			this.handlerFlag += HUNDLER_WITH_STRING;
			this.strParam = str_param;
			return this;
		}
		
		public LuaHandler withEditTextRefParam (EditText editText) {
			this.handlerFlag += HUNDLER_WITH_STRING;
			this.editText = editText;
			return this;
		}
		
		/**
		 * -1 means nothing to release; in the two-button dialogs each button releases the other
		 * button's reference, so the reference of the button not pressed is freed too.
		 */
		public LuaHandler withUnref (int func) {
			this.unrefed = func;
			return this;
		}
		
	    public void onClick(DialogInterface dialog, int whichButton) {
	    	// Dismisses first, then dispatches on the summed flag; flags 0 and 2 call nothing.
	    	dialog.dismiss();
	    	switch(this.handlerFlag) {
			case HUNDLER_UNKNOWN:
				break;
			case HUNDLER_FUNCTION:
				Log.d("Seed", "handler called with function: " + this.callback);
				jniCallRegistedLuaFunction(this.callback); 
				break;
			case HUNDLER_WITH_STRING:
				break;
			case HUNDLER_FUNCTION_WITH_STRING:
				Log.d("Seed", "handler called with function: " + this.callback + " with param: " +this.editText.getText().toString());
				jniCallRegistedLuaFunctionWithStringParam(this.callback, this.editText.getText().toString()); 
				break;
	    	} 
	    	
	    	// Runs after the switch whatever the flag was, so the reference is released even when
	    	// no function was called.
	    	if(-1 != this.unrefed){
	    		Log.d("Seed", "unrefed function: " + this.unrefed);
	    		jniUnrefLuaInteger(this.unrefed);
	    	}
	    }  
	}
	
	/* alert_dialog */
	public void nativeUIAlert ( String title, String msg) { 
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg)
               .setTitle(title);
           AlertDialog dialog = builder.create();
        dialog.show();
    }
	
	/**
	 * One-button dialog: the button label comes from no_msg, pressing it calls yes_func, and no
	 * reference is released afterwards.
	 */
	public void nativeUIConfirm ( String title, String msg, String no_msg, int yes_func) { 
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg)
        	   .setTitle(title) 
               .setPositiveButton(no_msg, new LuaHandler().withFunction(yes_func));
        AlertDialog dialog = builder.create();
        dialog.show();
    }
	
	public void nativeUIConfirmCancel ( String title, String msg, String yes_msg, String no_msg, int yes_func, int no_func) { 
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg)
        	   .setTitle(title) 
               .setPositiveButton(yes_msg, new LuaHandler().withFunction(yes_func).withUnref(no_func)) 
               .setNegativeButton(no_msg, new LuaHandler().withFunction(no_func).withUnref(yes_func));
        AlertDialog dialog = builder.create();
        dialog.show();
    }
	
	/**
	 * The same EditText goes to the positive handler, so its text is read when the button is
	 * clicked, not when the dialog is built.
	 */
	public void nativeUIInput ( String title, String msg, String default_text, String yes_msg, String no_msg, int yes_func, int no_func) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		        EditText text = new EditText(this);
		        text.setText(default_text, TextView.BufferType.EDITABLE);  
			    
	        builder.setMessage(msg)
                	   .setTitle(title)
                	   .setView(text)
	                   .setPositiveButton(yes_msg, new LuaHandler().withFunction(yes_func).withEditTextRefParam(text).withUnref(no_func)) 
	                   .setNegativeButton(no_msg, new LuaHandler().withFunction(no_func).withUnref(yes_func));
	        AlertDialog dialog = builder.create();
	        dialog.show();
    }
	
	public String getDataPath(){
		return getFilesDir().toString();
	}
	public String getPicDir(){
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
		File targetDir = new File(dir.getPath() + "/album");
		// mkdirs returns false when the folder already exists, so isDirectory covers that case; if
		// both fail, the path falls back to DCIM itself.
		boolean succ = targetDir.mkdirs() || targetDir.isDirectory();
		return succ ? targetDir.getPath() : dir.getPath();
	}
	public String getTmpDir(){
		return getCacheDir().toString();
	}
	public String getNativeLibDir(){
		String nativeLibDir = getApplicationInfo().dataDir + "/lib";
		Log.d("Seed", nativeLibDir);
		return nativeLibDir;
	}
	
	
	
	/**
	 * szFormat must name a CompressFormat constant such as "PNG" or "JPEG"; quality is fixed at
	 * 90, the stream is closed by try-with-resources, and every error, including a bad name, is
	 * only printed.
	 */
	public static void saveBitmap(Bitmap bmp, String szFormat , String szFilePath) {	
		try (FileOutputStream  stream = new FileOutputStream (szFilePath)) {
	        bmp.compress(Bitmap.CompressFormat.valueOf(szFormat), 90, stream);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public static Bitmap formatBitmap(Bitmap bitmap, Options options, Config neededConfig ){

		// The bitmap comes back unchanged when it already has the needed config or is ARGB_8888;
		// otherwise it is drawn onto a new bitmap of its own config at the decoded size. A null
		// bitmap from a failed decode throws here, and the loaders' catch then returns null.
		if( bitmap.getConfig() != neededConfig && bitmap.getConfig() != Config.ARGB_8888 ){
			Bitmap newBitmap = Bitmap.createBitmap( options.outWidth , options.outHeight , bitmap.getConfig());
			if ( newBitmap == null) return null;

			Canvas c = new Canvas( newBitmap );
			Paint paint = new Paint();
			paint.setDither( true );
			c.drawBitmap( bitmap , 0 , 0 , paint );
			c.save();
			System.gc();

			return newBitmap;
		}

		return bitmap;
	}
	public static byte[][] png_buffer ;
	public static int bufferIndex;
	public static Bitmap loadBitmapFromAssets(String filename, String szConfigType){
		Bitmap bmp = null ;

		if (context == null)return null;

		try (InputStream is = context.getAssets().open(filename)) {

			Options options = new Options();

			// valueOf throws on an unknown config name, and the catch then leaves bmp null.
			Config neededConfig = Config.valueOf( szConfigType );
			options.inPreferredConfig = neededConfig;
			options.inDither = true;
			
			bmp = BitmapFactory.decodeStream(is, null, options);

			bmp = formatBitmap( bmp, options, neededConfig);
		}
		catch(Exception e){
			e.printStackTrace();
		}
		
		return bmp;
	}
	
	public static Bitmap loadBitmapFromAssets(String filename){

		return loadBitmapFromAssets(filename, "ARGB_8888");
	}
	
	public static Bitmap loadBitmapFromData(String fullpath, String szConfigType){
		Bitmap bmp = null ;
		if (context == null)return null;	
		try{

			Options options = new Options();

			Config neededConfig = Config.valueOf( szConfigType );
			options.inPreferredConfig = neededConfig;
			options.inDither = true;
			Bitmap tmp = BitmapFactory.decodeFile( fullpath , options);
			
			bmp = formatBitmap( tmp, options , neededConfig );
		}
		catch(Exception e){
			e.printStackTrace();
		}
		return bmp;		
	}
	public static Bitmap loadBitmapFromData(String fullpath){
		return loadBitmapFromData(fullpath,"ARGB_8888");
	}
	
	public static Bitmap loadBitmapFromBytes(byte[] data,int offset,int length){
		Bitmap bmp = null ;
		if (context == null)return null;	
		try{

			Options options = new Options();
			Config neededConfig = Config.valueOf( "ARGB_8888" );
			options.inPreferredConfig = neededConfig;
			options.inDither = true;
			Bitmap tmp = BitmapFactory.decodeByteArray(data,offset,length, options);
			System.gc();
			bmp = formatBitmap( tmp, options, neededConfig);
		}
		catch(Exception e){
			Log.d("Seed","Exception");
			e.printStackTrace();
		}
		return bmp;		
	}
	
	public static Bitmap createBitmapFromText(String text, String szfontName, float size, int color) {
	
		if ( context == null) return null;
		try{

			Paint paint = new Paint();
			if("".equals(szfontName)){
				//默认字体
				paint.setTypeface(Typeface.DEFAULT);
			}else{
				// The color argument is used as the Typeface style here.
				paint.setTypeface(Typeface.create(szfontName, color));

			}
			
			paint.setTextSize(size);
			FontMetrics fm = paint.getFontMetrics();
			
			float fTextWidth = paint.measureText(text);//实际绘制文字宽度
			float end = fm.bottom; //底部位置
			float top = fm.top;	//顶部位置
			float ascent = fm.ascent;
			float descent = fm.descent;	
			
    		// Width is the measured advance and height is bottom minus top, so the whole line box
    		// fits; an empty string gives width 0, which createBitmap rejects, and the catch
    		// returns null.
    		Bitmap bmp = Bitmap.createBitmap((int)fTextWidth, (int)(end-top), Config.ARGB_8888);
    		if ( bmp == null) return null;
    		Canvas c = new Canvas( bmp );
    		// The text is always drawn opaque white, whatever color was passed.
    		paint.setARGB(255, 255, 255, 255);
			// fm.top is negative, so a baseline at -top places the tallest glyph's top at y = 0.
			c.drawText(
					text,
					0,									// char x 
					- top,	// char y	转换坐标系
					paint
			);
    		c.save();
    		System.gc();
    		return bmp;
		}
		catch(Exception e){
			e.printStackTrace();
		}

		return null;
	}
	
	/**
	 * Copies width * height ints from pixels, starting at offset and stepping stride per row, into
	 * the rectangle at (x, y).
	 */
	static void bitmapSetPixels( Bitmap bmp , int[] pixels, int offset, int stride, int x, int y, int width, int height) {
		bmp.setPixels( pixels, offset, stride, x, y, width, height );
	}

	/*
	 * Native methods
	 */
	static native void jniOnStart();
	static native void jniOnStop();
	static native void jniInit(Main activity);
	static native void jniUninit();
	static native void jniCreateRenderThread(SurfaceHolder sh, int width, int height, float density);
	static native void jniOnCreateEGLsurface(SurfaceHolder sh);
	static native void jniOnTouchEvent(int action, int id,double t, float x, float y);
	static native void jniOnDestroy();
	static native void jniOnPause();
	static native void jniOnResume();
	static native void jniOnGetFocus(); 
	static native void jniOnLostFocus();
	static native void jniOnCreate(); 
	static native void jniOnEnterFrame(double deltaTime);
	static native void jniOnKeyEvent(int event, int keyCode, double t);
	static native void jniOnAccelerateEvent(double x,double y,double z, double t);

	static native void jniRenderDeviceReady();
	static native void jniRenderDeviceDestroyed();
	static native void jniViewReady(int width, int height, float density);
	static native void jniViewResized(int width, int height, float density);
	static native void jniViewDestroyed();

	static native void jniCallRegistedLuaFunction(int callback);
	static native void jniCallRegistedLuaFunctionWithStringParam(int function, String s);
	static native void jniUnrefLuaInteger(int integer);
	
}
