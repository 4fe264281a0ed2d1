package com.aspose.python.pdf.internal.l3f;

/**
 * The knockout kind of an OverprintEntry (drawing.GraphicsRenderer's group type 1: the element replaces
 * what is below it, a mask made from it is its alpha).
 */
public class KnockoutOverprint implements OverprintEntry {
}
