package com.aspose.python.pdf.internal.painting;

/**
 * One thing a layout item hands to a renderer to paint.
 */
public abstract class PaintItem {
}
