package com.aspose.python.pdf.internal.imaging.internal.sampling;

import com.aspose.python.pdf.internal.imaging.internal.encoder3.ComponentInfo;
import com.aspose.python.pdf.internal.collections.Dictionary;

/**
 Maps a byte component id to an upsampler.
 */
public class ComponentUpsamplerMap {
    private final Dictionary<Integer, Upsampler> upsamplers;

    /**
     Initializes a new instance of the {@link ComponentUpsamplerMap} class.
     @param components The components.
     @param horizontalSampling The horizontal sampling.
     @param verticalSampling The vertical sampling.
     */
    public ComponentUpsamplerMap(ComponentInfo[] components, int horizontalSampling, int verticalSampling) {
        upsamplers = new Dictionary<>();

        // index is the component's position in components, and upsamplers use it to find its plane
        // in data[0]. Besides the 1:1, 2:1 and 2x2 cases, any whole-number ratio gets block
        // replication. Components matching none of these are skipped here rather than rejected. A
        // zero factor reaching the last test makes % throw ArithmeticException.
        for (int index = 0; index < components.length; index++) {
            ComponentInfo component = components[index];
            if ((component.getHorizontalSampling() & 255) == horizontalSampling
                    && (component.getVerticalSampling() & 255) == verticalSampling) {
                upsamplers.addItem(component.getComponentId() & 0xFF, new NoOpUpsampler());
            } else if ((component.getHorizontalSampling() & 255) * 2 == horizontalSampling
                    && (component.getVerticalSampling() & 255) == verticalSampling) {
                upsamplers.addItem(component.getComponentId() & 0xFF, new ReplicatingUpsampler(component, index));
            } else if ((component.getHorizontalSampling() & 255) * 2 == horizontalSampling
                    && (component.getVerticalSampling() & 255) * 2 == verticalSampling) {
                upsamplers.addItem(component.getComponentId() & 0xFF, new FancyUpsampler(component, index));
            } else if (horizontalSampling % (component.getHorizontalSampling() & 255) == 0
                    && (verticalSampling % (component.getVerticalSampling() & 255) == 0)) {
                upsamplers.addItem(component.getComponentId() & 0xFF, new BlockReplicationUpsampler(component, index, horizontalSampling, verticalSampling));
            }
        }
    }

    /**
     Gets the {@link Upsampler} for the specified component.
     @param component The component info.
     @return The {@link Upsampler}.
     */
    public Upsampler getUpsampler(ComponentInfo component) {
        // Uses the same masked id as the constructor's keys.
        return upsamplers.get_Item(component.getComponentId() & 0xFF);
    }
}
