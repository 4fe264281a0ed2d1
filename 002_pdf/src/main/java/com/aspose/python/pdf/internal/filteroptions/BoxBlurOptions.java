package com.aspose.python.pdf.internal.filteroptions;

/**
 * Options of the box blur; the blur's window and gain are given to the filter itself.
 */
public class BoxBlurOptions extends ImageFilter {
}
