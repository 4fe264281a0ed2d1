/*
 * Holds no permission data: every instance reports itself unrestricted, intersect returns the
 * given range unchanged, union returns a new default set, and constructor arguments are not
 * stored.
 */
package com.aspose.python.barcode.internal.core;

import com.aspose.python.barcode.internal.arrays.Immutable;

/**
 *  Defines an immutable permission set.
 */
@Immutable
public class PermissionSet {
	
	public PermissionSet() {
	}

	public PermissionSet(PermissionSet _pset) {
	}

	public PermissionSet(int _blankpermission) {
	}

	public Range intersect(Range range) {
		return range;
	}

	public boolean isUnrestricted() {
		return true;
	}

	public PermissionSet union(PermissionSet _permset) {
		return new PermissionSet();
	}

}
