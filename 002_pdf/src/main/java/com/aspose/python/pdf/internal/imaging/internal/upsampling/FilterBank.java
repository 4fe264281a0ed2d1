package com.aspose.python.pdf.internal.imaging.internal.upsampling;

import com.aspose.python.pdf.internal.imaging.internal.encoder.ComponentInfo;
import com.aspose.python.pdf.internal.imaging.internal.encoder.FrameHeader;

/**
 * The downsampling filters of a scan's components, in the scan's component order: each component
 * is reduced by the frame's largest sampling factors over its own.
 */
public class FilterBank {
    private final Filter[] filters;

    public FilterBank(int[] componentIndexes, FrameHeader header) {
        this.filters = new Filter[componentIndexes.length];
        for (int i = 0; i < componentIndexes.length; i++) {
            ComponentInfo component = header.getComponents()[componentIndexes[i]];
            this.filters[i] = new Filter(
                    header.getMaxHorizontalSampling() / (component.getHorizontalSampling() & 255),
                    header.getMaxVerticalSampling() / (component.getVerticalSampling() & 255));
        }
    }

    public Filter get(int index) {
        return this.filters[index];
    }
}
