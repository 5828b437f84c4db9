/*
 * Memoizes a supplier: the delegate runs on the first get and its result is returned afterwards.
 */
package com.brisanix.ezmodlib.util;

public class Supplier<T> implements java.util.function.Supplier<T> {
	private T value = null;
	private java.util.function.Supplier<T> delegate;

	public static <E> Supplier<E> S(java.util.function.Supplier<E> sup) {
		return new Supplier<>(sup);
	}

	public Supplier(java.util.function.Supplier<T> sup) {
		this.delegate = sup;
	}

	@Override
	public synchronized T get() {
		// A null result isn't kept, so the delegate reruns each time it yields null.
		if (value == null) {
			value = delegate.get();
		}
		return value;
	}
}
