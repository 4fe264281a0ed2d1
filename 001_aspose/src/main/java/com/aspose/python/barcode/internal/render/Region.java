package com.aspose.python.barcode.internal.render;

import java.awt.geom.Path2D;

/**
 * The area a stroker writes its outlines into: closed figures of lines and curves, filled with the
 * non-zero rule.
 */
public class Region extends Path2D.Float {
}
