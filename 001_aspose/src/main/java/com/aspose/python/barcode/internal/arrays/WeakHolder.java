/*
 * Holds one object through a weak reference so it can still be collected, after which getTarget
 * returns null and hasTarget false; setTarget clears the old reference before replacing it.
 */
package com.aspose.python.barcode.internal.arrays;

import java.lang.ref.WeakReference;

public class WeakHolder {
	private WeakReference<Object> target = null;

	public WeakHolder(final Object value) {
		target = new WeakReference<Object>(value);
	}

	public Object getTarget() {
		return target.get();
	}

	public void setTarget(final Object value) {
		target.clear();
		target = new WeakReference<Object>(value);
	}

	public boolean hasTarget() {
		return target.get() != null;
	}
}
