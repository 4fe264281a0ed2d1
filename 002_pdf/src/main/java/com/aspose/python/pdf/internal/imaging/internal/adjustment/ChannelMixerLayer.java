/*
 * Base for channel-mixer adjustment layers: the constructor registers the resource blocks, keeps
 * the first MixrResource found and accepts only header color modes 3 and 4. Subclasses read and
 * write mixer settings through the resource that updatePosition returns, and they supply the
 * per-channel data and the pixel processing.
 */
package com.aspose.python.pdf.internal.imaging.internal.adjustment;

import com.aspose.python.barcode.internal.tuples.Pair;
import com.aspose.python.pdf.internal.imaging.internal.resources.MixrResource;
import com.aspose.python.pdf.internal.imaging.internal.psd2.PsdHeader;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdBlock;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.exceptions.ArgumentRangeException;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public abstract class ChannelMixerLayer extends AdjustmentLayer {
    private MixrResource mixerResource;

    ChannelMixerLayer(PsdHeader header, PsdBlock[] resourceBlocks) {
        super(header, null, resourceBlocks);
        this.setResources(resourceBlocks);
        // The resource is loaded before the color mode is checked, so a missing MixrResource is
        // reported even when the mode is also unsupported.
        this.loadResource(resourceBlocks);
        checkColorMode(header);
    }

    /**
     * Exposes the resource's enabled flag; the CMYK subclass uses it to choose gray output and to
     * copy one channel's edits to all others.
     */
    public final boolean refreshInfo() {
        return this.mixerResource.isEnabled();
    }

    public final void setEnabled(boolean value) {
        this.mixerResource.setEnabled(value);
    }
    
    /**
     * Returns the held resource reference itself, so channel writes through it change the layer's
     * stored settings.
     */
    public final MixrResource updatePosition() {
        return this.mixerResource;
    }

    public abstract AdjustmentData getChannel(int index);

    @Override
    public abstract Pair<int[], Rectangle2> processPixels(Rectangle2 bounds, int[] pixels, Point2 offset, Point2 dimensions);

    private static void checkColorMode(PsdHeader header) {
        switch(header.getColorMode()) {
            case 3:
            case 4:
                return;
            default:
                throw new ArgumentRangeException("Channel Mixer Adjustment Layer can be created only with Rgb or Cmyk ColorMode");
        }
    }

    private void loadResource(PsdBlock[] resourceBlocks) {
        // Stops at the first match, so later MixrResource blocks are ignored.
        for (PsdBlock block : resourceBlocks) {
            if (TypeChecks.isInstance(block, MixrResource.class)) {
                this.mixerResource = (MixrResource)block;
                break;
            }
        }

        if (this.mixerResource == null) {
            this.dispose();
            throw new ArgumentRangeException("Can not create ChannelMixer Adjustment Layer without MixrResource");
        }
    }
}
