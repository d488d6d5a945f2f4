/*
 * Checks that Lua-backed interface proxies run their function from any thread, fail once
 * destroyed, and convert Lua numbers to the return type the interface method declares. The
 * Robolectric main looper is served by hand, so calls made from worker threads can complete.
 */
package com.alsatro.luajava;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.function.DoubleUnaryOperator;
import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ProxyObjectTest {
	/** Runs the call on another thread while the main looper serves the posts it makes. */
	static Object fromAnotherThread(Callable<Object> call) throws Exception {
		// A one-slot array lets the lambda hand back either the call's result or the Throwable it
		// raised, and callers tell the two apart with instanceof.
		Object[] answer = new Object[1];
		Thread thread = new Thread(() -> {
			try {
				answer[0] = call.call();
			} catch (Throwable e) {
				answer[0] = e;
			}
		});
		thread.start();
		// Idling the main looper between 5 ms joins serves any post the worker makes. Without it,
		// a worker that waits on the main thread would never finish.
		while (thread.isAlive()) {
			shadowOf(Looper.getMainLooper()).idle();
			thread.join(5);
		}
		return answer[0];
	}

	@SuppressWarnings("unchecked")
	@Test
	public void proxyCallsItsLuaFunctionOnTheMainThreadUntilDestroyed() throws Exception {
		Function<Object, Object> lua = (Function<Object, Object>) ProxyObject.createProxy(
				new String[] { "java.util.function.Function" }, 7);
		assertEquals("seed", lua.apply("seed"));
		// The Object return of apply follows the Object rule of convertLuaNumber, so 2.7 comes
		// back as Integer 2.
		assertEquals(2, fromAnotherThread(() -> lua.apply(2.7)));
		DoubleUnaryOperator number = (DoubleUnaryOperator) ProxyObject.createProxy(
				new String[] { "java.util.function.DoubleUnaryOperator" }, 8);
		// Here the declared return is double, so 2.7 passes through unchanged.
		assertEquals(2.7, number.applyAsDouble(2.7), 0);
		assertTrue(ShadowLog.getLogsForTag("Seed").stream().anyMatch(line -> line.msg.equals("invokeProxyFunction 7 apply")));

		// destroyProxy answers the ref the proxy was created with, 7. After that, calls fail with
		// an Error on the main thread and on a worker alike.
		assertEquals(7, ProxyObject.destroyProxy(lua));
		assertThrows(Error.class, () -> lua.apply("seed"));
		assertTrue(fromAnotherThread(() -> lua.apply("seed")) instanceof Error);
		Function<Object, Object> nil = (Function<Object, Object>) ProxyObject.createProxy(
				new String[] { "java.util.function.Function" }, -2);
		// A proxy made with ref -2 fails differently: the worker gets a RuntimeException.
		assertTrue(fromAnotherThread(() -> nil.apply("seed")) instanceof RuntimeException);
		assertThrows(ClassNotFoundException.class,
				() -> ProxyObject.createProxy(new String[] { "com.alsatro.NoSuchInterface" }, 9));
	}

	@Test
	public void luaNumbersTakeTheDeclaredReturnType() {
		// Integral targets truncate toward zero, so 2.7 gives 2 for Integer, Long, Byte and Short,
		// while Float and Double keep 2.7.
		assertEquals(Integer.valueOf(2), ProxyObject.convertLuaNumber(2.7, Integer.class));
		assertEquals(Long.valueOf(2), ProxyObject.convertLuaNumber(2.7, Long.class));
		assertEquals(Float.valueOf(2.7f), ProxyObject.convertLuaNumber(2.7, Float.class));
		assertEquals(Double.valueOf(2.7), ProxyObject.convertLuaNumber(2.7, Double.class));
		assertEquals(Byte.valueOf((byte) 2), ProxyObject.convertLuaNumber(2.7, Byte.class));
		assertEquals(Short.valueOf((short) 2), ProxyObject.convertLuaNumber(2.7, Short.class));
		// Object and Number targets fall back to Integer, and primitive short is handled like
		// Short. char and non-numeric types such as String give null.
		assertEquals(Integer.valueOf(2), ProxyObject.convertLuaNumber(2.7, Object.class));
		assertEquals(Integer.valueOf(2), ProxyObject.convertLuaNumber(2.7, Number.class));
		assertEquals(Short.valueOf((short) 2), ProxyObject.convertLuaNumber(2.7, short.class));
		assertNull(ProxyObject.convertLuaNumber(2.7, char.class));
		assertNull(ProxyObject.convertLuaNumber(2.7, String.class));
	}
}
