/*
 * Carries three public option fields with value semantics: copies are field-by-field, equality
 * compares all three fields, and the hash uses the same fields.
 */
package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.util3.TypedBase;

public class Settings extends TypedBase {

	public boolean enabled;

	public int count;

	public String label;

	public void copyInto(Settings target) {
		// When the target is null, a throwaway Settings is filled and then dropped, so the call
		// has no visible effect.
		Settings dst = target == null ? new Settings() : target;
		dst.enabled = this.enabled;
		dst.count = this.count;
		dst.label = this.label;
	}

	public Settings copy() {
		Settings result = new Settings();
		copyInto(result);
		return result;
	}

	@Override
	public Object clone() {
		return copy();
	}

	private boolean matchesFields(Settings other) {
		return other.enabled == this.enabled && other.count == this.count && TypeHelper.equalsOrSame(other.label, this.label);
	}

	@Override
	public boolean equals(Object object) {
		if (TypeHelper.isSameReference(null, object)) {
			return false;
		}
		if (TypeHelper.isSameReference(this, object)) {
			return true;
		}
		if (!(object instanceof Settings)) {
			return false;
		}
		Settings other = (Settings) object;
		return matchesFields(other);
	}

	@Override
	public int hashCode() {
		// This hashes the same three fields that equals compares, so equal instances always get
		// equal hashes.
		return java.util.Objects.hash(this.enabled, this.count, this.label);
	}

	public static boolean areEqual(Settings left, Settings right) {
		// A null left argument throws NullPointerException, while a null right argument returns
		// false.
		return left.equals(right);
	}

	@Override
	public Object Clone() {
		return copy();
	}

	@Override
	public void CloneTo(Object target) {
		// A target that is not a Settings fails the cast with ClassCastException, and a null
		// target does nothing.
		copyInto((Settings) target);
	}
}
