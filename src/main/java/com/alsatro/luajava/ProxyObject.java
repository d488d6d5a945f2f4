package com.alsatro.luajava;

import android.os.Handler;

import java.lang.reflect.Method;

/**
 * Routes calls on a Java interface proxy to a Lua function held by a native reference; every call
 * runs on the thread of the handler's looper.
 */
public class ProxyObject implements java.lang.reflect.InvocationHandler {
	static {
		System.loadLibrary("luajava");
	}

	/**
	 * Created during class loading, so it binds to the looper of whichever thread first loads this
	 * class; that thread is where Lua calls run.
	 */
	static Handler handler = new Handler();

	/**
	 * -1 marks a destroyed proxy; any call after destroyProxy fails with an Error instead of
	 * reaching native code.
	 */
	private int refs = -1;

	private ProxyObject(int refs) {
		this.refs = refs;
	}

	/** 根据方法返回值类型对返回值进行转换
	 * @param v v 需要进行类型转换的Double
	 * @param retType retType 需要进行转换的目标类型
	 */
	public static Number convertLuaNumber(Double v, Class<?> retType) {
		// Returns null for a primitive or boxed type not listed here, e.g. char or boolean, and
		// for any type that is neither a Number type nor a supertype of Number.
		if (retType.isPrimitive()) {
			if (retType == int.class) {
				return v.intValue();
			} else if (retType == long.class) {
				return v.longValue();
			} else if (retType == float.class) {
				return v.floatValue();
			} else if (retType == double.class) {
				return v.doubleValue();
			} else if (retType == byte.class) {
				return v.byteValue();
			} else if (retType == short.class) {
				return v.shortValue();
			}
		} else {
			// Boxed types get their own conversion; for Number and Object the first branch wins,
			// so 2.7 becomes 2.
			if (retType.isAssignableFrom(Number.class) || Number.class.isAssignableFrom(retType)) {
				if (retType.isAssignableFrom(Integer.class)) {
					return v.intValue();
				} else if (retType.isAssignableFrom(Long.class)) {
					return v.longValue();
				} else if (retType.isAssignableFrom(Float.class)) {
					return v.floatValue();
				} else if (retType.isAssignableFrom(Double.class)) {
					return v.doubleValue();
				} else if (retType.isAssignableFrom(Byte.class)) {
					return v.byteValue();
				} else if (retType.isAssignableFrom(Short.class)) {
					return v.shortValue();
				}
			}
		}

		return null;
	}

	private static Object castType(Class retType, Object ret) {
		// Only Double results are converted; any other result type is returned unchanged, even for
		// void methods.
		if (ret instanceof Double) {
			ret = convertLuaNumber((Double)ret, retType);
		} else if (retType.equals(Void.class) || retType.equals(void.class)) {
			ret = null;
		}

		return ret;
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		new Throwable().printStackTrace();
		final Object _proxy = proxy;
		final String name = method.getName();
		final Object[] _args = args;
		final Object[] ret = new Object[1];
		final Class<?> retType = method.getReturnType();
		final Object event = new Object();
		final Throwable[] error = new Throwable[1];
		// Already on the handler thread: call directly, because posting and then waiting would
		// block the very thread that has to run the post.
		if (handler.getLooper().getThread().getId() == Thread.currentThread().getId()) {
			if (refs == -1) {
				throw new Error("LuaJava: Invoking destroyed proxy object");
			}

			ret[0] = invokeProxyFunction(refs, _proxy, name, _args);
		} else {
			// hold the lock while posting so the notify cannot happen before wait
			synchronized (event) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (refs == -1) {
							error[0] = new Error("LuaJava: Invoking destroyed proxy object");
						} else {
							// A Lua error reaches the waiting caller; the notify below must still run.
							try {
								ret[0] = invokeProxyFunction(refs, _proxy, name, _args);
							} catch (Throwable e) {
								error[0] = e;
							}
						}
						synchronized (event) {
							event.notify();
						}
					}
				});

				// A single wait with no loop, so a spurious wakeup returns before ret[0] is set
				// and yields null.
				event.wait();
				if (error[0] != null) {
					throw error[0];
				}
			}
		}
		return castType(retType, ret[0]);

	}

	public static Object createProxy(String[] clses, int refs) throws ClassNotFoundException {

		Class[] itfs = new Class[clses.length];

		for (int i = 0; i < clses.length; i ++) {
			// Throws ClassNotFoundException on the first unknown name; an empty array builds a
			// proxy that implements no interface.
			itfs[i] = Class.forName(clses[i]);
		}

		return java.lang.reflect.Proxy.newProxyInstance(
				ProxyObject.class.getClassLoader(),
				itfs,
				new ProxyObject(refs));
	}

	/**
	 * Returns the previous reference so the caller can release it, and -1 if already destroyed;
	 * later calls on the proxy then throw.
	 */
	public static int destroyProxy(Object proxy) {
		ProxyObject po = (ProxyObject)java.lang.reflect.Proxy.getInvocationHandler(proxy);
		int ret = po.refs;
		po.refs = -1;
		return ret;
	}

	private static native Object invokeProxyFunction(int refs, Object proxy, String name, Object[] args);
}
