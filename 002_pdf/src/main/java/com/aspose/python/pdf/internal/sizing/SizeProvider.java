package com.aspose.python.pdf.internal.sizing;

/**
 * An object with a size (graphics.ResolutionImage: its size in inches as floats, in pixels at 96
 * dpi as ints). Nothing reads a size through this type yet, so it declares no members.
 */
public interface SizeProvider {
}
