package com.aspose.python.pdf.internal.imaging.internal.samples;

/**
 * A pixel processor that needs room beyond the decoded data: the decoders add what it asks for to
 * the buffer size they reserve, and a chained processor adds what its delegate asks for.
 */
public interface ExtraSamplesInfo {
    /**
     * The extra size the processor needs for the given size (a row width or a buffer length).
     */
    long getExtraSize(long length);
}
