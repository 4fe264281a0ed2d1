package com.aspose.python.barcode.internal.bitmap2;

import java.awt.Shape;

/**
 * Stroke whose outline is always empty, so anything drawn with it leaves no pixels.
 */
final class NullStroke implements java.awt.Stroke {
        public Shape createStrokedShape(Shape src) {
            // Cannot draw, return empty shape
            return new java.awt.geom.GeneralPath( java.awt.geom.GeneralPath.WIND_NON_ZERO);
        }
    }
