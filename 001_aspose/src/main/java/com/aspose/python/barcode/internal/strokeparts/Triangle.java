package com.aspose.python.barcode.internal.strokeparts;

import java.awt.Shape;

/**
 * The stroke outline of one subpath, in three parts: the body along the path (center) and the outlines of its start
 * cap (left) and end cap (right).
 */
public class Triangle {
    public Shape center;
    public Shape left;
    public Shape right;
}
