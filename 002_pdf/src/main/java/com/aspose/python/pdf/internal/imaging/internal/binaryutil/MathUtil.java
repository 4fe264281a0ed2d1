/*
 * Compares float arrays element by element and builds a scale-plus-offset transform that maps one
 * rectangle onto another.
 */
package com.aspose.python.pdf.internal.imaging.internal.binaryutil;

import java.awt.Rectangle;
import java.awt.geom.AffineTransform;

public final class MathUtil {
    public static boolean arraysEqual(float[] a1, float[] a2) {
        if (a1 == a2)
            return true;
        if ((a1 == null) || (a2 == null))
            return false;

        if (a1.length != a2.length)
            return false;

        for (int i = 0; i < a1.length; i++) {
            // Because != is used, any NaN element makes the arrays unequal, while 0.0 and -0.0
            // count as equal.
            if (a1[i] != a2[i])
                return false;
        }

        return true;
    }

    public static AffineTransform createMappingTransform(Rectangle source, Rectangle target) {
        double scaleX = (double) target.width / source.getWidth();
        double scaleY = (double) target.height / source.getHeight();
        // For source x=10, width 20 and target x=0, width 40: scaleX=2, offsetX=-20, so 10 maps to
        // 0 and 30 to 40.
        double offsetX = target.x - scaleX * source.x;
        double offsetY = target.y - scaleY * source.y;
        return new AffineTransform(scaleX, 0, 0, scaleY, offsetX, offsetY);
    }
}
