/*
 * Two geometry helpers: element-wise equality of float arrays, and a scale-and-translate transform
 * that maps one rectangle onto another.
 */
package com.aspose.python.barcode.internal.util4;

import java.awt.Rectangle;
import java.awt.geom.AffineTransform;

public final class GeometryUtils {
    public static boolean floatArraysEqual(float[] first, float[] second) {
        // The same reference, including two nulls, counts as equal, while a single null counts as
        // unequal.
        if (first == second) {
            return true;
        } else if (first != null && second != null) {
            if (first.length != second.length) {
                return false;
            } else {
                for(int index = 0; index < first.length; ++index) {
                    // The primitive != makes a NaN element unequal even to itself, while 0.0f and
                    // -0.0f compare equal.
                    if (first[index] != second[index]) {
                        return false;
                    }
                }

                return true;
            }
        } else {
            return false;
        }
    }

    // Builds a transform mapping the source rectangle onto the target rectangle
    public static AffineTransform scaleTransform(Rectangle source, Rectangle target) {
        // Example: mapping source (0, 0, 100, 50) onto target (10, 20, 200, 100) gives a scale of
        // 2 on each axis and a translation of 10, 20, which sends corner (100, 50) to (210, 120).
        // A zero source width or height yields an infinite or NaN scale rather than an exception.
        double scaleX = (double)target.width / source.getWidth();
        double scaleY = (double)target.height / source.getHeight();
        return new AffineTransform(scaleX, 0.0D, 0.0D, scaleY, (double)target.x - scaleX * (double)source.x, (double)target.y - scaleY * (double)source.y);
    }
}
