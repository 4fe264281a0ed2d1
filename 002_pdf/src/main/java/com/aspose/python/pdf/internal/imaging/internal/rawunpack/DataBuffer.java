package com.aspose.python.pdf.internal.imaging.internal.rawunpack;

/**
 * The buffer slot of a raw load's metrics (FontMetrics2.getBuffer). No caller reads a member of it
 * yet.
 */
public class DataBuffer {
}
