package com.aspose.python.pdf.internal.segments;

import com.aspose.python.pdf.internal.imageexceptions.ImageFormatException;
import com.aspose.python.pdf.internal.imaging.internal.encoder.ComponentInfo;

/**
 * A JPEG stream whose segments cannot be read: the message, an error code, and the components of
 * the frame header read so far.
 */
public class SegmentException extends ImageFormatException {
    private final int code;
    private ComponentInfo[] components;

    public SegmentException(String message, int code) {
        super(message);
        this.code = code;
    }

    public void setComponents(ComponentInfo[] value) {
        components = value;
    }
}
