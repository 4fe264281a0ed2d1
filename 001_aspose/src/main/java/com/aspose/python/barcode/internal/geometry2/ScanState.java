/*
 * Holds four integer fields of a scan step and supports copying, field-by-field equality and
 * switching the state between 1 and 2.
 */
package com.aspose.python.barcode.internal.geometry2;

import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.util3.TypedBase;

public class ScanState extends TypedBase {
	public int start;
	public int state;
	public int mid;
	public int end;

	public ScanState() {
	}

	public ScanState(HistogramBin bin, int state) {
		this();
		this.state = state;
		start = bin.value;
		// start takes the bin's value, while mid and end both take its index.
		end = bin.index;
		mid = bin.index;
	}

	/**
	 * Swaps 1 and 2; any other state is left unchanged.
	 */
	public void toggleState() {
		if (state == 2) {
			state = 1;
		} else if (state == 1) {
			state = 2;
		}
	}

	public void copyTo(ScanState other) {
		other.start = start;
		other.state = state;
		other.mid = mid;
		other.end = end;
	}

	public ScanState copy() {
		ScanState result = new ScanState();
		copyTo(result);
		return result;
	}

	@Override
	public Object clone() {
		return copy();
	}

	private boolean matches(ScanState other) {
		return other.start == start && other.state == state && other.mid == mid && other.end == end;
	}

	@Override
	public boolean equals(Object arg) {
		if (TypeHelper.isSameReference((Object) null, arg)) {
			return false;
		}
		if (TypeHelper.isSameReference(this, arg)) {
			return true;
		}
		if (!(arg instanceof ScanState)) {
			return false;
		}
		return matches((ScanState) arg);
	}

	@Override
	public int hashCode() {
		// XOR of all four fields, which is consistent with equals; because the fields are public
		// and mutable, changing one after the object is used as a hash key changes its hash.
		return start ^ state ^ mid ^ end;
	}

	@Override
	public Object Clone() {
		return copy();
	}

	@Override
	public void CloneTo(Object target) {
		copyTo((ScanState) target);
	}
}
