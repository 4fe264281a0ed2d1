package com.aspose.python.pdf.internal.imaging.internal.jpeg2;

import com.aspose.python.pdf.internal.imaging.internal.encoder.EncodingState;
import com.aspose.python.pdf.internal.graphics.RawDataSettings;

public abstract class JpegDecoderBase {
    protected RawDataSettings settings;
    protected int frameCount;
    protected EncodingState state;

    public RawDataSettings getSettings() {
        return settings;
    }

    public void setSettings(RawDataSettings value) {
        settings = value;
    }

    public EncodingState getState() {
        return state;
    }

    public void setState(EncodingState value) {
        state = value;
    }

    public int getFrameCount() {
        return frameCount;
    }

    public void setFrameCount(int value) {
        frameCount = value;
    }
}
