/*
 * Turns an Observable into a List or a typed array by blocking until the Observable completes.
 * Both paths go through blockingToList, which collects every item with toList and waits on
 * blockingGet. An error from the source is therefore thrown to the caller, and a source that never
 * completes blocks forever.
 */
package com.renvivel.common.rx;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public final class Observables {

	private Observables() {
	}

	/**
	 * Maps <code>Observable</code> to array.
	 * @see com.renvivel.common.rx.Observables#list()
	 */
	public static <T> Function<? super Observable<T>, T[]> array(Class<T[]> clz) {
		return new Function<Observable<T>, T[]>() {
			@Override
			public final T[] apply(Observable<T> observable) throws Exception {
				return (T[]) toArray2(clz, observable);
			}
		};
	}

	/**
	 * Maps <code>Observable</code> to <code>List</code>.
	 */
	public static <T> Function<? super Observable<T>, List<T>> list() {
		return Observables::toList;
	}

	private static <T> List<T> blockingToList(Observable<T> observable) {
		Single<List<T>> single = observable.toList();
		return single.blockingGet();
	}

	private static <T> Object[] toArray2(Class clz, Observable<T> observable) {
		List<T> list = blockingToList(observable);
		Object[] array = list.toArray();
		Objects.requireNonNull(array);
		// copyOf builds an array of the requested runtime type; for example, items a and b with
		// String[].class give a String[] of length 2.
		return Arrays.copyOf(array, array.length, clz);
	}

	public static <T> List<T> toList(Observable<T> observable) {
		return blockingToList(observable);
	}
}
