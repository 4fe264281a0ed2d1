/*
 * Curves adjustment layer. Each pixel is converted to color-mode channel bytes with encodeColor,
 * and each channel is looked up in its own curve and then in the composite curve of the
 * CurvesResource. The result is packed back with the pixel's original alpha. The constructor
 * rejects Bitmap, Indexed and Multichannel modes and a missing CurvesResource, and disposes the
 * layer in both cases.
 */
package com.aspose.python.pdf.internal.imaging.internal.adjustment;

import com.aspose.python.pdf.internal.imaging.internal.effects.CurvesResource;
import com.aspose.python.pdf.internal.imaging.internal.effects.CurvesMap;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdBlock;
import com.aspose.python.barcode.internal.tuples.Pair;
import com.aspose.python.pdf.internal.imaging.internal.psd2.PsdHeader;
import com.aspose.python.pdf.internal.imaging.internal.exceptions.ArgumentRangeException;
import com.aspose.python.pdf.internal.exceptions2.PdfException2;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class CurvesLayer extends AdjustmentLayer {
    private CurvesResource curvesResource;

    CurvesLayer(PsdHeader header, PsdBlock[] psdBlocks) {
        super(header, null, psdBlocks);
        // Stays true until the resource is found, so the finally block disposes the layer when
        // either the mode check or initCurvesResource throws.
        boolean needDispose = true;
        try {
            switch (header.getColorMode()) {
                case 0:
                case 2:
                case 7:
                    throw new ArgumentRangeException("Curves Adjustment layer not supported in the Bitmap, Indexed and Multichannel Color Modes");
                default:
                    setResources(psdBlocks);
                    initCurvesResource(psdBlocks);
                    needDispose = false;
                    return;
            }
        } finally {
            if (needDispose) {
                dispose();
            }
        }
    }

    public static CurvesLayer create(PsdHeader header, PsdBlock[] resources) {
        return new CurvesLayer(header, resources);
    }

    public final boolean isEnabled() {
        return this.curvesResource.isEnabled();
    }

    public final void setEnabled(boolean value) {
        // Writes to the resource only when the value actually changes.
        if (value == this.curvesResource.isEnabled()) {
            return;
        }
        this.curvesResource.setEnabled(value);
    }

    /**
     * Inverted is the negation of enabled; both read and write the same flag.
     */
    public final boolean isInverted() {
        return !isEnabled();
    }

    public final void setInverted(boolean value) {
        setEnabled(!value);
    }

    public final CurvesMap getCurvesMap() {
        return this.curvesResource.getCurvesMap();
    }

    @Override
    public Pair<int[], Rectangle2> processPixels(Rectangle2 rect, int[] argbPixels, Point2 inputMinMax, Point2 outputMinMax) {
        // Curve 0 is the composite applied to every mapped channel; curve n+1 belongs to channel
        // n.
        byte[][] curveChannels = getCurveChannels();
        if (curveChannels.length == 0) {
            throw new PdfException2("Quantity of channels for Curves Map can not be 0");
        }
        // Only the first channel-count-minus-one bytes of each pixel go through the curves.
        int mapLength = getCurvesMap().getChannelCount();
        byte[] colorComponents = new byte[mapLength];
        for (int px = 0; px < argbPixels.length; px++) {
            // The component buffer is reused across pixels; encodeColor writes into it in place.
            byte[][] channels = {colorComponents};
            encodeColor(argbPixels[px], channels);
            colorComponents = channels[0];
            // Each channel goes through its own curve first, then through the composite curve.
            for (int chan = 0; chan < mapLength - 1; chan++) {
                // Example: byte 100, with curve 1 mapping 100 to 120 and the composite mapping 120
                // to 130, ends as 130.
                colorComponents[chan] = curveChannels[chan + 1][colorComponents[chan] & 255];
                colorComponents[chan] = curveChannels[0][colorComponents[chan] & 255];
            }
            // Alpha comes from the original pixel's top byte.
            argbPixels[px] = decodeColor(colorComponents, (byte) ((argbPixels[px] >> 24) & 255));
        }
        return new Pair<>(argbPixels, rect.Clone());
    }

    private byte[][] getCurveChannels() {
        return this.curvesResource.getCurvesMap().getCurves();
    }

    private void initCurvesResource(PsdBlock[] resources) {
        for (PsdBlock v : resources) {
            // Last matching block wins.
            if (v instanceof CurvesResource) {
                this.curvesResource = (CurvesResource) v;
            }
        }
        if (this.curvesResource == null) {
            throw new ArgumentRangeException("Can not create Curves Adjustment Layer without LevlResource");
        }
    }
}
