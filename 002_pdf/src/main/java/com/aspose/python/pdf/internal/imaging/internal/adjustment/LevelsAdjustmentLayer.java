/*
 * Applies levels (input range, gamma, output range) to the colour components of each pixel, using
 * LevelChannel entries from a VersionedResourceBlock found among the layer's blocks. The header's
 * colour mode sets maxChannelIndex at construction. That value sizes the component buffer and
 * limits getLevel. The colour mode also decides whether the composite channel at resource index 0
 * is applied after the per-channel ones.
 */
package com.aspose.python.pdf.internal.imaging.internal.adjustment;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.tuples.Pair;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdBlock;
import com.aspose.python.pdf.internal.imaging.internal.effects.VersionedResourceBlock;
import com.aspose.python.pdf.internal.imaging.internal.effects.LevelChannel;
import com.aspose.python.pdf.internal.imaging.internal.psd2.PsdHeader;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.exceptions.ArgumentRangeException;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class LevelsAdjustmentLayer extends AdjustmentLayer {
    private VersionedResourceBlock levelsResource;
    private int maxChannelIndex;

    LevelsAdjustmentLayer(PsdHeader header, PsdBlock[] blocks) {
        super(header, null, blocks);
        setResources(blocks);
        resolveResource(blocks);
        // Colour modes the switch does not list keep the default maxChannelIndex of 0, which means
        // one component.
        findLayerIdInfo();
    }

    /**
     * The composite channel sits at resource index 0 and is used only for RGB and CMYK; other
     * modes get null.
     */
    public final LevelChannel refreshInfo() {
        return updatePosition() ? levelsResource.getLevelChannel(0) : null;
    }

    /**
     * Public channel i maps to resource channel i + 1, because index 0 holds the composite.
     */
    public final LevelChannel getLevel(int channelIndex) {
        checkChannel(channelIndex);
        return levelsResource.getLevelChannel(channelIndex + 1);
    }

    public static LevelsAdjustmentLayer create(PsdHeader header, PsdBlock[] blocks) {
        return new LevelsAdjustmentLayer(header, blocks);
    }

    @Override
    public Pair<int[], Rectangle2> processPixels(Rectangle2 newBounds, int[] pixels, Point2 r, Point2 l) {

        // Bitmap, indexed and multichannel modes set maxChannelIndex to -1, so both arrays are
        // empty and no component is adjusted.
        byte[] c = new byte[this.maxChannelIndex + 1];

        // precomputing vars
        LevelChannel[] levelChannels = new LevelChannel[this.maxChannelIndex + 1];

        for (int i = 0; i < levelChannels.length; i++) {
            levelChannels[i] = this.getLevel(i);
        }

        LevelChannel levelChannel = refreshInfo();
        boolean isMapped = updatePosition();

        for (int i = 0; i < pixels.length; i++) {
            // break color components
            byte[][] cRef = new byte[][]{c};
            // encodeColor fills the buffer through the one-element wrapper, and the same buffer is
            // reused for every pixel.
            encodeColor(pixels[i], cRef);
            c = cRef[0];


            // adjust components
            for (int j = 0; j <= this.maxChannelIndex; j++) {
                c[j] = applyLevel(c[j], levelChannels[j]);
            }

            // adjust mapped range
            if (isMapped) {
                // The composite level runs after the per-channel level, so in RGB and CMYK each
                // component passes through two curves.
                for (int j = 0; j <= this.maxChannelIndex; j++) {
                    c[j] = applyLevel(c[j], levelChannel);
                }
            }

            // write pixel back
            pixels[i] = decodeColor(c, (byte) ((pixels[i] >> 24) & 0xff)); // Get Alpha
        }
        return new Pair<>(pixels, newBounds.Clone());
    }

    /**
     * Normalises against the input range, clamps below at 0, raises to 1 / gamma, maps onto the
     * output range and clamps to it. With input 0..255, gamma 2 and output 0..255, component 128
     * gives about 0.502, then 0.708, then about 180.7. Adding Double.MIN_VALUE keeps the divisor
     * non-zero when input low equals input high.
     */
    private static byte applyLevel(byte c, LevelChannel channel) {
        if (channel == null) throw new ArgumentNullException("levelChannel");

        double r = ((double) (c & 0xFF) - channel.getInputLow())
                / (channel.getInputHigh() - channel.getInputLow() + Double.MIN_VALUE);

        r = MathUtils.max(0.0, r);
        r = MathUtils.min(255.0, r);

        r = MathUtils.pow(
                r,
                1.0f / channel.getGamma());

        r = r * (channel.getOutputHigh() - channel.getOutputLow()) + channel.getOutputLow();
        r = MathUtils.max(channel.getOutputLow(), r);
        r = MathUtils.min(channel.getOutputHigh(), r);
        return TypeChecks.castToByte(r);
    }

    private boolean updatePosition() {
        short colorMode = getHeader().getColorMode();
        // CMYK or RGB
        return colorMode == 4 ||
                colorMode == 3;
    }

    /**
     * Indexes up to maxChannelIndex pass; beyond it the colour mode picks the exception, and modes
     * without a case return without throwing.
     */
    private void checkChannel(int channelIndex) {
        if (channelIndex <= this.maxChannelIndex) return;

        switch (this.getHeader().getColorMode()) {
            case 0:
            case 2:
            case 7:
                throw new ArgumentRangeException("Levels Adjustment layer is not supported in the Bitmap, Indexed and Multichannel Color Modes");
            case 1:
                throw new ArgumentOutOfRangeException("For Grayscale Color mode available only 1 channel: Gray");
            case 3:
                throw new ArgumentOutOfRangeException("For RGB Color mode available only 4 channels: RGB, R, G and B");
            case 4:
                throw new ArgumentOutOfRangeException("For CMYK Color mode available only 5 channels: CMYK, C, M, Y and K");
            case 8:
                throw new ArgumentOutOfRangeException("For Duotone Color mode available only 1 channel: Monotone");
            case 9:
                throw new ArgumentOutOfRangeException("For LAB Color mode available only 3 channels: Lightness, A and B");
        }
    }

    private void findLayerIdInfo() {
        switch (this.getHeader().getColorMode()) {
            // Multichannel, Indexed, Bitmap
            case 7:
            case 2:
            case 0:
                this.maxChannelIndex = -1;
                break;
            // Duotone, Grayscale
            case 8:
            case 1:
                this.maxChannelIndex = 0;
                break;
            // RGB
            case 3:
                this.maxChannelIndex = 3;
                break;
            // CMYK
            case 4:
                this.maxChannelIndex = 4;
                break;
            // LAB
            case 9:
                this.maxChannelIndex = 2;
                break;
        }
    }

    /**
     * Keeps the last VersionedResourceBlock among the blocks; if there is none, it disposes the
     * layer and then throws.
     */
    private void resolveResource(PsdBlock[] blocks) {
        for (PsdBlock block : blocks) {
            if (TypeChecks.isInstanceOf(block, VersionedResourceBlock.class)) {
                levelsResource = (VersionedResourceBlock) block;
            }
        }

        if (levelsResource == null) {
            dispose();
            throw new ArgumentRangeException("Can not create Levels Adjustment Layer without LevlResource");
        }
    }
}
