package com.aspose.python.pdf.internal.imaging.internal.output;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.encoder.ComponentInfo;
import com.aspose.python.pdf.internal.imaging.internal.encoder.EncodingState;
import com.aspose.python.pdf.internal.imaging.internal.encoder.FrameHeader;
import com.aspose.python.pdf.internal.imaging.internal.jpeg.IntMath;

/**
 * The component writers of a decoded lossless frame, over buffers whose lines are the frame width
 * rounded up to whole MCUs.
 */
public class ComponentOutput {
    private final EncodingState state;

    public ComponentOutput(EncodingState state) {
        this.state = state;
    }

    /**
     * The writer of the component with the given id (the scan's component selector).
     */
    public ComponentWriter getWriter(int componentId) {
        FrameHeader header = this.state.getHeader();
        int maxH = header.getMaxHorizontalSampling();
        int maxV = header.getMaxVerticalSampling();
        int lineWidth = IntMath.roundUpToMultiple(header.getWidth() & 0xFFFF, maxH);
        for (ComponentInfo component : header.getComponents()) {
            if ((component.getComponentId() & 0xFF) == componentId) {
                int h = component.getHorizontalSampling() & 0xFF;
                int v = component.getVerticalSampling() & 0xFF;
                return new ComponentWriter(lineWidth, h, v, maxH / h, maxV / v);
            }
        }

        throw new ArgumentOutOfRangeException("componentId");
    }
}
