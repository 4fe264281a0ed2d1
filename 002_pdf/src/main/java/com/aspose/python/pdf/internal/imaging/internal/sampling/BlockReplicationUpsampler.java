package com.aspose.python.pdf.internal.imaging.internal.sampling;

import com.aspose.python.pdf.internal.imaging.internal.encoder3.ByteArrayUtils;
import com.aspose.python.pdf.internal.imaging.internal.encoder3.ComponentInfo;

public class BlockReplicationUpsampler implements Upsampler {
    private final ComponentInfo component;
    private final int componentIndex;
    private final int imageWidth;
    private final int imageHeight;

    /**
     Initializes a new instance of the {@link BlockReplicationUpsampler} class.
     @param component The component.
     @param componentIndex Index of the component.
     @param imageWidth The horizontal sampling of the image.
     @param imageHeight The vertical sampling of the image.
     */
    public BlockReplicationUpsampler(ComponentInfo component, int componentIndex, int imageWidth, int imageHeight) {
        this.component = component;
        this.componentIndex = componentIndex;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    /**
     Upsamples the specified data.
     @param data Data to upsample.
     */
    @Override
    public void upsample(byte[][][] data) {
        // hf and vf are the integer ratios of the maxima to this component's factors.
        // ComponentUpsamplerMap only builds this class when both divide evenly.
        int hf = imageWidth / (component.getHorizontalSampling() & 255);
        int vf = imageHeight / (component.getVerticalSampling() & 255);

        int q = 0;
        int r = 0;

        // This is the output row width, for example 32 for horizontalFactor 1 and hf 4.
        int columns = component.horizontalFactor * hf * 8;
        int index = 0;

        int rows = data[0][componentIndex].length / (component.horizontalFactor * hf * 8);
        byte[] tvec = new byte[(component.horizontalFactor * hf * 8) * rows];

        while (r < rows) {
            index = 0;
            // Each of the first horizontalFactor * 8 input samples is repeated by the horizontal
            // ratio hf.
            for (int horRepeat = 0; horRepeat < component.horizontalFactor * 8; horRepeat++) {
                byte a = data[0][componentIndex][q * columns + horRepeat];
                for (int j = hf; j > 0; j--)
                    tvec[r * columns + index++] = a;
            }

            // The row is copied down vf - 1 times. The r++ after this block then moves past
            // the copies.
            if (vf > 1) {
                for (int i1 = 1; i1 < vf; i1++) {
                    ByteArrayUtils.copy(tvec, r * columns, tvec, (r + 1) * columns, component.horizontalFactor * 8 * hf);
                    r++;
                }
            }

            r++;
            q++;
        }

        // Replaces only this component's plane in data[0].
        data[0][componentIndex] = tvec;
    }
}
