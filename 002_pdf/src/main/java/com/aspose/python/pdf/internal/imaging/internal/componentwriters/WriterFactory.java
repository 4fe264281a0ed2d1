/*
 * Builds the ComponentWriter for one frame component, reading its sampling factors and the frame's
 * largest ones from the header in the encoder options.
 */
package com.aspose.python.pdf.internal.imaging.internal.componentwriters;

import com.aspose.python.pdf.internal.imaging.internal.encoder.ComponentInfo;
import com.aspose.python.pdf.internal.imaging.internal.encoder.EncoderOptions;
import com.aspose.python.pdf.internal.imaging.internal.encoder.FrameHeader;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;

/**
 * Makes the component writers of a frame, by component id.
 */
public class WriterFactory {
    private final EncoderOptions context;

    public WriterFactory(EncoderOptions context) {
        this.context = context;
    }

    public ComponentWriter createWriter(int componentId) {
        FrameHeader header = this.context.getHeader();
        for (ComponentInfo component : header.getComponents()) {
            // Ids compare as unsigned bytes, so only componentId values 0 to 255 can match; no
            // match throws.
            if ((component.getComponentId() & 0xff) == componentId) {
                int h = component.getHorizontalSampling() & 0xff;
                int v = component.getVerticalSampling() & 0xff;
                // The line width is the options' block columns; largest horizontal factor 2 over h
                // 1 gives factorX 2, while a full-size component gets 1 and 1, which writeAt
                // skips.
                return new ComponentWriter(this.context.getBlockColumns(), h, v,
                        header.getMaxHorizontalSampling() / h, header.getMaxVerticalSampling() / v);
            }
        }

        throw new ArgumentOutOfRangeException("componentId");
    }
}
