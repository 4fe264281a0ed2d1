package com.aspose.python.pdf.internal.svgrender;

/**
 * What the renderer applies to an element's drawing besides its paint (a clip path is one).
 */
public abstract class Transformation {
}
