/*
 * Lets content groups nest. Entering a group pushes the current path onto a stack before a fresh
 * path is started. Leaving a group transforms its finished path by the group's matrix, merges it
 * into a PathList region and restores the enclosing path. getLayer returns the merged region.
 */
package com.aspose.python.pdf.internal.imaging.internal.paths;

import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.path2.VectorPath;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContentGroup;
import com.aspose.python.pdf.internal.imaging.internal.stroking.PathList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericStack;

public class LayeredPathCanvas extends BitmapPathCanvas {
	// Paths of enclosing layers, restored when a nested layer ends.
	private final GenericStack<VectorPath> savedPaths = new GenericStack<VectorPath>();
	private PathList region;

	public PathList getLayer() {
		return region;
	}

	@Override
	public void visitContentGroup(ContentGroup element) {
		if (getBitmap() != null) {
			savedPaths.push(getBitmap());
		}

		super.visitContentGroup(element);
	}

	@Override
	public void endContentGroup(ContentGroup element) {
		VectorPath source = getBitmap();
		if (element.getMatrix() != null) {
			// The matrix is copied and the copy is disposed in finally, so the group's own matrix
			// stays untouched.
			Matrix2 matrix = element.getMatrix().copy();
			try {
				source.applyTransform(matrix);
			}
			finally {
				matrix.dispose();
			}
		}

		// The first finished group seeds the region even when empty; later groups are merged only
		// if their bounds are non-empty.
		if (region == null) {
			region = new PathList(source);
		}
		else if (!source.getBounds().isEmpty()) {
			region.addPath(source);
		}

		if (savedPaths.size() != 0) {
			setBitmap(savedPaths.pop());
		}
	}
}
