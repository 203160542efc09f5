package com.renvivel.common.reflect;

import android.util.Log;

import com.renvivel.common.concurrent.Threads;
import com.google.common.base.Preconditions;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Objects;

/** Utilities and helpers for Java reflection proxies. */
public final class Proxies {
	private Proxies() {
	}

	/**
	 * Every <code>interfaceClass</code>'s method implementation calls <code>backend</code>'s corresponding method. If
	 * <code>backend</code> throws any <code>Throwable</code>, then it is logged, reported to
	 * {@link Threads#dispatchUncaughtException(Throwable)} and rethrown, otherwise
	 * return value of the implementation is simply <code>backend</code>'s method return value.
	 */
	public static <T> T dispatchUncaughtException(Class<T> interfaceClass, T backend) {
		Objects.requireNonNull(interfaceClass);
		Objects.requireNonNull(backend);
		InvocationHandler handler = (proxy, method, args) -> {
			try {
				// invoke wraps the backend's own exception. Unwrapping rethrows the original,
				// falling back to the wrapper if it has no cause.
				return method.invoke(backend, args);
			} catch (InvocationTargetException ex) {
				Throwable throwable = ex.getCause();
				if (throwable == null) {
					throwable = ex;
				}
				Log.e("Proxies", "UncaughtException", throwable);
				Threads.dispatchUncaughtException(throwable);
				// A checked exception that the interface method does not declare reaches the
				// caller as UndeclaredThrowableException.
				throw throwable;
			} catch (Throwable throwable) {
				// Failures of invoke itself are logged, dispatched and rethrown the same way.
				Log.e("Proxies", "UncaughtException", throwable);
				Threads.dispatchUncaughtException(throwable);
				throw throwable;
			}
		};
		Preconditions.checkNotNull(handler);
		// Proxy classes can only implement interfaces.
		Preconditions.checkArgument(interfaceClass.isInterface(), "%s is not an interface", interfaceClass);
		return interfaceClass.cast(Proxy.newProxyInstance(interfaceClass.getClassLoader(), new Class<?>[] { interfaceClass }, handler));
	}
}
