package com.aspose.python.pdf.internal.imaging.internal.effects;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.ms.System.Guid;

/**
 * Builds the resource pair of a new smart object layer: the smart object descriptor ('SoLd') and
 * its placed layer block ('PlLd'), sharing one new GUID, placed over the option's bounds and of the
 * option's placed type. The two flags are the descriptor's custom (warp) and comp settings.
 */
public class LayerBuilder {
    private final boolean custom;
    private final boolean hasComp;
    private final Options options = new Options();
    private SmartObjectData block;

    public LayerBuilder(boolean custom, boolean hasComp) {
        this.custom = custom;
        this.hasComp = hasComp;
    }

    public Options getOptions() {
        return this.options;
    }

    /**
     * The smart object descriptor; built once, from the options as they are at the first call.
     */
    public SmartObjectData getBlock() {
        if (this.block == null) {
            this.block = new SmartObjectData(Guid.newGuid(), this.custom, this.hasComp);
            this.block.updateLayout();
            this.block.applyBounds(this.options.getBounds());
            this.block.setOffset(this.options.getChannels());
        }

        return this.block;
    }

    /**
     * The placed layer block of the same smart object.
     */
    public PlacedLayerData getPlacedLayer() {
        return new ResourcePair(getBlock()).getPlaced();
    }

    /**
     * The bounds the smart object is placed over and its placed type (the descriptor's 'Type').
     */
    public static final class Options {
        private Rectangle2 bounds = Rectangle2.getEmpty();
        private int channels;

        public Rectangle2 getBounds() {
            return this.bounds.Clone();
        }

        public void setBounds(Rectangle2 value) {
            this.bounds = value.Clone();
        }

        public int getChannels() {
            return this.channels;
        }

        public void setChannels(int value) {
            this.channels = value;
        }
    }
}
