package com.aspose.python.pdf.internal.imaging.internal.sampling;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.encoder3.ComponentInfo;
import com.aspose.python.pdf.internal.collections.Dictionary;

/**
 Maps a byte component id to a downsampler.
 */
public class ComponentResamplers {
    private final int horizontalSampling;
    private final int verticalSampling;
    private final Dictionary<Integer, Downsampler> samplers;

    /**
     Initializes a new instance of the {@link ComponentResamplers} class.

     @param components The components.
     @param horizontalSampling The horizontal sampling.
     @param verticalSampling The vertical sampling.
     */
    public ComponentResamplers(ComponentInfo[] components, int horizontalSampling, int verticalSampling) {
        this.horizontalSampling = horizontalSampling;
        this.verticalSampling = verticalSampling;

        samplers = new Dictionary<>();

        // Each component is classified by its factors relative to the given maxima. Equal factors
        // get identity, half horizontally gets 2:1 horizontal, and half both ways gets a 2x2 box.
        // Any other ratio, such as 4:1 or half vertically only, throws. Factors and ids are masked
        // to 0..255 because they are held as bytes.
        for (ComponentInfo component : components) {
            if ((component.getHorizontalSampling() & 255) == this.horizontalSampling
                    && (component.getVerticalSampling() & 255) == this.verticalSampling) {
                samplers.set_Item(component.getComponentId() & 0xFF, new IdentityDownsampler());
            } else if ((component.getHorizontalSampling() & 255) * 2 == this.horizontalSampling
                    && (component.getVerticalSampling() & 255) == this.verticalSampling) {
                samplers.set_Item(component.getComponentId() & 0xFF, new HorizontalDownsampler());
            } else if ((component.getHorizontalSampling() & 255) * 2 == this.horizontalSampling
                    && (component.getVerticalSampling() & 255) * 2 == this.verticalSampling) {
                samplers.set_Item(component.getComponentId() & 0xFF, new BoxDownsampler());
            } else {
                throw new InvalidOperationException("JpegException: Component configuration",
                        new NotSupportedException("Jpeg component configuration not supported."));
            }
        }
    }

    /**
     Gets the {@link Downsampler} with the specified component id.
     @param componentId The component id.
     @return The {@link Downsampler}.
     */
    public Downsampler getResampler(int componentId) {
        // Keys are masked ids, so callers must pass the id in the 0..255 form.
        return samplers.get_Item(componentId);
    }
}
