/*
 * Holds the decoding context that subclasses read and write: raw data settings, a colour type
 * value and the encoding state, which carries the input, headers and Huffman tables; the state
 * must be set before decoding.
 */
package com.aspose.python.pdf.internal.imaging.internal.jpeg2;

import com.aspose.python.pdf.internal.imaging.internal.encoder.EncodingState;
import com.aspose.python.pdf.internal.graphics.RawDataSettings;

public abstract class JpegDecoderBase {
    protected RawDataSettings rawDataSettings;
    protected int colorType;
    /**
     * JpegDecoder reaches its input, frame header, scan info and tables through this object.
     */
    protected EncodingState decoderState;

    public RawDataSettings getRawDataSettings() {
        return rawDataSettings;
    }

    public void setRawDataSettings(RawDataSettings value) {
        rawDataSettings = value;
    }

    public EncodingState getDecoderState() {
        return decoderState;
    }

    public void setDecoderState(EncodingState value) {
        decoderState = value;
    }

    public int getColorType() {
        return colorType;
    }

    public void setColorType(int value) {
        colorType = value;
    }
}
