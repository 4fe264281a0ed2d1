/*
 * Plain value holder for a source key and start and end positions. copy and the clone methods
 * build a new span with the same three values, and equals compares all three, the source through
 * equalsOrSame.
 */
package com.aspose.python.barcode.internal.core;

import com.aspose.python.barcode.internal.arrays.Int64Wrapper;
import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.util3.TypedBase;

class SourceSpan extends TypedBase {
	public Int64Wrapper source;
	public int start;
	public int end;

	public SourceSpan() {
	}

	public void copyTo(SourceSpan _otherSourceSpan) {
		_otherSourceSpan.source = this.source;
		_otherSourceSpan.start = this.start;
		_otherSourceSpan.end = this.end;
	}

	public SourceSpan copy() {
		SourceSpan simpleCopy = new SourceSpan();
		this.copyTo(simpleCopy);
		return simpleCopy;
	}

	@Override
	public Object clone() {
		return this.copy();
	}

	private boolean sameAs(SourceSpan other) {
		return TypeHelper.equalsOrSame(other.source, this.source) && other.start == this.start && other.end == this.end;
	}

	@Override
	public boolean equals(Object _object) {
		if (TypeHelper.isSameReference(null, _object)) {
			return false;
		} else if (TypeHelper.isSameReference(this, _object)){
			return true;
		} else if (!(_object instanceof SourceSpan)) {
			return false;
		} else {
			return sameAs((SourceSpan)_object);
		} 
	}

	/**
	 * left must not be null, since equals is called on it.
	 */
	public static boolean areEqual(SourceSpan left, SourceSpan right) {
		return left.equals(right);
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 0;
		result = prime * result + ((this.source == null) ? 0 : this.source.hashCode());
		// Boxing an int never yields null, so each of these lines adds the int itself; source
		// null, start 3 and end 7 give 31*(31*0+3)+7 = 100.
		result = prime * result + ((new Integer(this.start)) == null ? 0 : (new Integer(this.start)).hashCode());
		result = prime * result + ((new Integer(this.end)) == null ? 0 : (new Integer(this.end)).hashCode());
		return result;
	}

	@Override
	public Object Clone() {
		return copy();
	}

	@Override
	public void CloneTo(Object to) {
		copyTo((SourceSpan)to);
	}
}
