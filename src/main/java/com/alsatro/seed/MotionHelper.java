/*
 * Copies a MotionEvent's action, time, pointer count, pointer ids and coordinates into reusable
 * arrays, so callers read touch data through one set of getters. The static block picks one
 * Wrapper for the class. If reflection finds the indexed MotionEvent methods, the wrapper records
 * every pointer; otherwise it records only the single primary pointer. assign must run before any
 * getter, and the getters return whatever the last assign (or a later setter) left behind. Each
 * pointer owns NUM_SAMPLE_DATA floats: x and y, then a copy of both that reset restores from.
 */
package com.alsatro.seed;

import android.view.MotionEvent;

public class MotionHelper {
	
	/**
	 * The low byte holds the action code and the bits from ACTION_POINTER_ID_SHIFT up hold the
	 * pointer index; for example 0x0105 gives action 5 (pointer down) for pointer index 1.
	 */
	public static final int ACTION_MASK = 0x000000ff;
	public static final int ACTION_DOWN = 0;
	public static final int ACTION_UP = 1;
	public static final int ACTION_MOVE = 2;
	public static final int ACTION_CANCEL = 3;
	public static final int ACTION_OUTSIDE = 4;
	public static final int ACTION_POINTER_DOWN = 5;
	public static final int ACTION_POINTER_UP = 6;
	public static final int ACTION_POINTER_ID_SHIFT = 8;
	
	public interface Wrapper {
		public void assign(MotionEvent event, MotionHelper mh);
	};
	
	private static final int DEFAULT_MAX_MOTION_POINT_COUNT = 2;
	private int MAX_MOTION_POINT_COUNT = DEFAULT_MAX_MOTION_POINT_COUNT;
	/**
	 * Per-pointer layout: slot 0 is x, slot 1 is y, slot 2 is raw x and slot 3 is raw y, so
	 * pointer i starts at i * 5.
	 */
	private static final int NUM_SAMPLE_DATA = 5;
	
	private int mNumPointers;
	private int[] mPointerId = new int[MAX_MOTION_POINT_COUNT];
	private float[] mDataSamples = new float[MAX_MOTION_POINT_COUNT * NUM_SAMPLE_DATA];
	private long mTimeStamp;
	private int mAction;
	
	private static int motionVersion;
	
	private static Wrapper wrapper;
	
	static {
		motionVersion = 0;
		try {
			if (MotionEvent.class.getMethod("getPointerCount") != null
					&& MotionEvent.class.getMethod("getPointerId", int.class) != null
					&& MotionEvent.class.getMethod("getX", int.class) != null
					&& MotionEvent.class.getMethod("getY", int.class) != null) {
				motionVersion = 5;
			}
		} catch (Exception e) {

		}
		// initial wrapper
		if (motionVersion >= 5) {
			wrapper = new Wrapper() {
				public void assign(MotionEvent event, MotionHelper mh) {
					int dataIndex = 0;
					int count = event.getPointerCount();
					mh.mNumPointers = count;
					mh.mAction = event.getAction();
					// Capacity doubles until it fits, for example from 2 to 4 to 8 for five
					// pointers; the old arrays are replaced without copying because the loop below
					// rewrites every used slot.
					if( count > mh.MAX_MOTION_POINT_COUNT )
					{
						int size = mh.MAX_MOTION_POINT_COUNT;
						while( count > size ) size *= 2;
						mh.MAX_MOTION_POINT_COUNT = size;
						mh.mPointerId = new int[size];
						mh.mDataSamples = new float[size*NUM_SAMPLE_DATA];
					}
					for (int i = 0; i < count; ++i) {
						dataIndex = i * NUM_SAMPLE_DATA;
						mh.mPointerId[i] = event.getPointerId(i);
						mh.mDataSamples[dataIndex++] = event.getX(i);
						mh.mDataSamples[dataIndex++] = event.getY(i);
						// The same values go into the raw slots, so getRawX and getRawY equal getX
						// and getY until offsetLocation, scaleLocation or setLocation changes the
						// first pair.
						mh.mDataSamples[dataIndex++] = event.getX(i);
						mh.mDataSamples[dataIndex++] = event.getY(i);
					}
					mh.mTimeStamp = event.getEventTime();
				}
			};
		} else {
			wrapper = new Wrapper() {
				public void assign(MotionEvent event, MotionHelper mh) {
					mh.mAction = event.getAction();
					// Only pointer 0 is filled, which the default two-pointer arrays always hold.
					mh.mNumPointers = 1;
					mh.mPointerId[0] = 0;
					mh.mDataSamples[0] = event.getX();
					mh.mDataSamples[1] = event.getY();
					mh.mDataSamples[2] = event.getX();
					mh.mDataSamples[3] = event.getY();
					mh.mTimeStamp = event.getEventTime();
				}
			};
		}
	}
	
	public void assign(MotionEvent event) {
		wrapper.assign(event, this);
	}
	
	public int getPointerCount() {
		return mNumPointers;
	}
	
	public int getPointerId(int pointerIndex) {
		return mPointerId[pointerIndex];
	}
	
	public float getX(int pointerIndex) {
		return mDataSamples[pointerIndex * NUM_SAMPLE_DATA];
	}

	public float getRawX(int pointerIndex) {
		return mDataSamples[pointerIndex * NUM_SAMPLE_DATA + 2];
	}

	public float getX() {
		return getX(0);
	}

	public float getY() {
		return getY(0);
	}

	public float getY(int pointerIndex) {
		return mDataSamples[pointerIndex * NUM_SAMPLE_DATA + 1];
	}
	
	public float getRawY(int pointerIndex) {
		return mDataSamples[pointerIndex * NUM_SAMPLE_DATA + 3];
	}

	public float getRawX() {
		return getRawX(0);
	}

	public float getRawY() {
		return getRawY(0);
	}

	public long getEventTime() {
		return mTimeStamp;
	}

	public int getAction() {
		return mAction & ACTION_MASK;
	}

	public void setAction(int action) {
		// Keeps the pointer-index bits and ORs in the new code, so the argument must fit in
		// ACTION_MASK or it overwrites the index bits.
		mAction = (mAction & ~ACTION_MASK) | action;
	}

	public int getActionPointer() {
		return (mAction >> ACTION_POINTER_ID_SHIFT);
	}

	/**
	 * Don't use.
	 */
	public void setLocation(float x, float y) {
		mDataSamples[0] = x;
		mDataSamples[1] = y;
	}

	/**
	 * Don't use.
	 */
	public void offsetLocation(float deltaX, float deltaY) {
		int dataIndex = 0;
		// dataIndex is recomputed from i on each pass, and only x and y are shifted, leaving the
		// raw copies for reset.
		for (int i = 0; i < mNumPointers; ++i, ++dataIndex) {
			dataIndex = i * NUM_SAMPLE_DATA;
			mDataSamples[dataIndex++] += deltaX;
			mDataSamples[dataIndex++] += deltaY;
		}
	}

	/**
	 * Don't use.
	 */
	public void scaleLocation(float scaleX, float scaleY) {
		int dataIndex = 0;
		for (int i = 0; i < mNumPointers; ++i, ++dataIndex) {
			dataIndex = i * NUM_SAMPLE_DATA;
			mDataSamples[dataIndex++] *= scaleX;
			mDataSamples[dataIndex++] *= scaleY;
		}
	}

	/**
	 * Don't use.
	 */
	public void reset() {
		int dataIndex = 0;
		for (int i = 0; i < mNumPointers; ++i, ++dataIndex) {
			dataIndex = i * NUM_SAMPLE_DATA;
			// Restores x and y from the raw copies taken at assign, undoing any offset or scale.
			mDataSamples[dataIndex] = mDataSamples[dataIndex + 2];
			mDataSamples[dataIndex + 1] = mDataSamples[dataIndex + 3];
		}
	}	
}
