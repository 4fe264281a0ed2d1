/*
 * Static registry keyed by StateHolder, all guarded by one lock. A non-null source gets a new
 * DefaultRenderHelper for the state's image and becomes the state's handler. A source that is also
 * a CloseableIterator is added to that state's provider list. A null source detaches the state: it
 * removes the state from both maps and clears its handler, then closes that state's providers
 * after the lock is released.
 */
package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.pipeline.Acceptor;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.Iterator;

/**
 * Represents the source registry class.
 */
class SourceRegistry {
	private static final HashDictionary<Object, Object> sources = new HashDictionary<Object, Object>();
	/**
	 * Holds only sources that are CloseableIterator, so detaching can close them.
	 */
	private static final HashDictionary<Object, GenericList2<Object>> providers = new HashDictionary<Object, GenericList2<Object>>();
	private static final Object sync = new Object();

	/**
	 * Attaches the source, or detaches the current one when the source is null.
	 * 
	 * @param state The state.
	 * @param source The object to use as a source.
	 */
	static void attachSource(StateHolder state, Object source) {
		// Providers are gathered while holding the lock but closed only after it is released, so
		// close calls never run while sync is held.
		final GenericList2<Object> toDispose = new GenericList2<Object>();
		synchronized (sync) {
			if (source == null) {
				if (providers.containsKey(state)) {
					toDispose.add(providers.get(state));
					providers.removeKey(state);
				}

				sources.removeKey(state);
				state.setHandler(null);
			} else {
				registerSource(state, source);
			}
		}

		Iterator iterator = toDispose.iterator();
		try {
			while (iterator.hasNext()) {
				// Each toDispose entry is one state's provider list; every item in it is closed,
				// then the iterator itself is closed if it is closeable.
				Iterator itemIterator = ((GenericList2) iterator.next()).iterator();
				try {
					while (itemIterator.hasNext()) {
						((CloseableIterator) itemIterator.next()).close();
					}
				} finally {
					if (NumberUtil.is(itemIterator, CloseableIterator.class)) {
						((CloseableIterator) itemIterator).close();
					}
				}
			}
		} finally {
			if (NumberUtil.is(iterator, CloseableIterator.class)) {
				((CloseableIterator) iterator).close();
			}
		}
	}

	private static void registerSource(StateHolder state, Object source) {
		RasterImage2 image = state.getSource();
		DefaultRenderHelper handler = new DefaultRenderHelper(image,
				(Acceptor) source);
		// Maps the state to itself; detaching removes the entry again.
		sources.set(state, state);
		state.setHandler(handler);
		CloseableIterator callback = NumberUtil.as(source,
				CloseableIterator.class);
		if (callback != null) {
			GenericList2<Object> list;
			if (providers.containsKey(state)) {
				list = providers.get(state);
			} else {
				list = new GenericList2<Object>();
				providers.set(state, list);
			}

			// Registering the same source twice stores it once, so it is closed only once on
			// detach.
			if (!list.contains(callback)) {
				list.add(callback);
			}
		}
	}
}
