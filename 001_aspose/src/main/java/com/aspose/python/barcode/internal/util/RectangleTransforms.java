/*
 * Builds a new RectF from an existing one, either shifting its position or growing its width and
 * height, and leaves the input rectangle untouched.
 */
package com.aspose.python.barcode.internal.util;

import com.aspose.python.barcode.internal.graphics.RectF;

public class RectangleTransforms {
	public static RectF translate(RectF rect, float offsetX, float offsetY) {
		return new RectF(rect.getX() + offsetX, rect.getY() + offsetY, rect.getWidth(), rect.getHeight());
	}

	public static RectF inflate(RectF rect, float stretchX, float stretchY) {
		return new RectF(rect.getX(), rect.getY(), rect.getWidth() + stretchX, rect.getHeight() + stretchY);
	}
}
