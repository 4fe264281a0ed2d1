package com.aspose.python.pdf.internal.imaging.internal.options;

/**
 * Save options that can pack their output (SVG as SVGZ): getCompress() tells whether the written
 * file is compressed.
 */
public interface CompressionOptions {
    boolean getCompress();
}
