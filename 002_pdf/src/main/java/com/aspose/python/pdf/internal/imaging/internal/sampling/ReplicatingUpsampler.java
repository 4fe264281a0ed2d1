package com.aspose.python.pdf.internal.imaging.internal.sampling;

import com.aspose.python.pdf.internal.imaging.internal.encoder3.ComponentInfo;

public class ReplicatingUpsampler implements Upsampler {
    private final ComponentInfo component;
    private final int componentIndex;

    /**
     Initializes a new instance of the {@link ReplicatingUpsampler} class.
     @param component The component.
     @param componentIndex Index of the component.
     */
    public ReplicatingUpsampler(ComponentInfo component, int componentIndex) {
        this.component = component;
        this.componentIndex = componentIndex;
    }

    /**
     Upsamples the specified samples.
     @param data The data.
     */
    @Override
    public void upsample(byte[][][] data) {
        // The output row width is twice horizontalFactor * 8, for example 16 for factor 1. Input
        // rows are read at that same stride, so only their first half is used. The row count comes
        // from the input length.
        int q = 0, r = 0, columns = component.horizontalFactor * 8 * 2, rows = data[0][componentIndex].length / columns;
        int index = 0;

        byte[] tvec = new byte[rows * columns];

        for (int i = 0; i < rows; i++) {
            index = 0;
            for (int loop = 0; loop < component.horizontalFactor * 8; loop++) {
                byte a = data[0][componentIndex][columns * q + loop];
                // Each sample is written twice, doubling the width while the row count stays the
                // same. q and r always advance together.
                tvec[r * columns + index++] = a;
                tvec[r * columns + index++] = a;
            }

            r++;
            q++;
        }

        // Replaces only this component's plane in data[0].
        data[0][componentIndex] = tvec;
    }
}
