/*
 * Runs a CMYK channel mixer over ARGB pixels. After the base constructor has loaded the
 * MixrResource and checked the color mode, findLayerInfo builds four MixerChannel objects from the
 * resource's channel bytes, keyed 0 to 3. It subscribes each one to onChannelChanged so that edits
 * flow back into the resource. processPixels converts each pixel to CMYK percentages and computes
 * each output channel as a weighted sum of the four inputs plus a constant. It then writes back
 * either a gray pixel or the RGB conversion, keeping the original alpha.
 */
package com.aspose.python.pdf.internal.imaging.internal.adjustment;

import com.aspose.python.barcode.internal.tuples.Pair;
import com.aspose.python.pdf.internal.imaging.internal.layers2.ColorConverter;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdBlock;
import com.aspose.python.pdf.internal.imaging.internal.psd2.PsdHeader;
import com.aspose.python.pdf.internal.ms.System.EventHandler;
import com.aspose.python.pdf.internal.ms.System.EventArgs;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ValueConverter;
import com.aspose.python.pdf.internal.imaging.internal.exceptions.ArgumentRangeException;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

public class CmykMixerLayer extends ChannelMixerLayer {
    /**
     * Filled once by findLayerInfo with exactly four entries; the accessors and processPixels rely
     * on keys 0 to 3 being present.
     */
    private Dictionary<Integer, MixerChannel> channels2;
    private static final int CHANNEL_COUNT = 4;

    CmykMixerLayer(PsdHeader header, PsdBlock[] resourceBlocks) {
        super(header, resourceBlocks);
        // Runs after super so that updatePosition already returns a loaded resource.
        this.findLayerInfo();
    }

    public static CmykMixerLayer create(PsdHeader header, PsdBlock[] resourceBlocks) {
        return new CmykMixerLayer(header, resourceBlocks);
    }

    public final MixerChannel findLayerIdInfo() {
        return this.channels2.get_Item(0);
    }

    public final MixerChannel findDateInfo() {
        return this.channels2.get_Item(1);
    }

    public final MixerChannel findOpacityInfo() {
        return this.channels2.get_Item(2);
    }

    public final MixerChannel findNameInfo() {
        return this.channels2.get_Item(3);
    }

    @Override
    public AdjustmentData getChannel(int index) {
        // Indexes 0 to 3 are valid; any other index throws instead of reaching the dictionary.
        if (index < CHANNEL_COUNT && index >= 0) {
            return this.channels2.get_Item(index);
        } else {
            throw new ArgumentRangeException("CmykMixerChannelLayer has no more than 4 channels. Index of First channel is 0");
        }
    }

    @Override
    public Pair<int[], Rectangle2> processPixels(Rectangle2 bounds, int[] pixels, Point2 offset, Point2 dimensions) {
        this.setRight(dimensions.getX());
        this.setLeft(offset.getX());
        this.setTop(offset.getY());
        this.setBottom(dimensions.getY());
        // Saves the incoming pixels on the layer before the loop rewrites each entry of the
        // caller's array.
        this.saveArgb32Pixels(bounds.Clone(), pixels);

        for(int i = 0; i < pixels.length; ++i) {
            byte r = 0;
            byte g = 0;
            byte b = 0;
            byte a = 0;
            // Single-element arrays carry the split components out of splitArgb; alpha is kept so
            // it can be written back unchanged.
            byte[] rOut = new byte[]{r};
            byte[] gOut = new byte[]{g};
            byte[] bOut = new byte[]{b};
            byte[] aOut = new byte[]{a};
            ColorConverter.splitArgb(pixels[i], rOut, gOut, bOut, aOut);
            r = rOut[0];
            g = gOut[0];
            b = bOut[0];
            a = aOut[0];
            double cyan = 0.0;
            double magenta = 0.0;
            double yellow = 0.0;
            double black = 0.0;
            double[] cyanOut = new double[]{0.0};
            double[] magentaOut = new double[]{0.0};
            double[] yellowOut = new double[]{0.0};
            double[] blackOut = new double[]{0.0};
            // Produces cyan, magenta, yellow and black as percentages, the scale that the mixing
            // step and its 0..100 clamp work on.
            ColorConverter.rgbToCmykPercent(r, g, b, cyanOut, magentaOut, yellowOut, blackOut);
            cyan = cyanOut[0];
            magenta = magentaOut[0];
            yellow = yellowOut[0];
            black = blackOut[0];
            double[] newPixelChannels = new double[CHANNEL_COUNT];

            for(int j = 0; j < this.channels2.size(); ++j) {
                MixerChannel channel = this.channels2.get_Item(j);
                // Each output is the constant plus the four inputs weighted by the channel's
                // coefficients, scaled by 0.01 and clamped to 0..100. For cyan 40 and magenta 20,
                // a channel with cyan 100, magenta 50 and other terms 0 gives 0.01*(4000 + 1000) =
                // 50.
                newPixelChannels[j] = MathUtils.min(100.0, MathUtils.max(0.0, 0.01 * (channel.getConstant() * 100 + channel.getCyan() * cyan + channel.getMagenta() * magenta + channel.getYellow() * yellow + channel.getBlack() * black)));
            }

            if (this.refreshInfo()) {
                // Monochrome output takes its gray level from the black channel.
                byte gray = ValueConverter.ToByte(Double.valueOf((1.0 - newPixelChannels[3] / 100.0) * 255.0));
                pixels[i] = ColorConverter.packArgb(gray, gray, gray, a);
            } else {
                rOut[0] = r;
                gOut[0] = g;
                bOut[0] = b;
                // The other three mixed channels are only used on this path, where all four are
                // converted back to RGB.
                ColorConverter.cmykToRgb(newPixelChannels[0], newPixelChannels[1], newPixelChannels[2], newPixelChannels[3], rOut, gOut, bOut);
                pixels[i] = ColorConverter.packArgb(rOut[0], gOut[0], bOut[0], a);
            }
        }

        return new Pair<>(pixels, bounds.Clone());
    }

    private void findLayerInfo() {
        this.channels2 = new Dictionary<>();

        for(int i = 0; i < CHANNEL_COUNT; ++i) {
            int index = i;
            // Each channel wraps the resource's bytes for index i; the handler forwards the sender
            // to onChannelChanged, which matches it against the dictionary values to find the
            // index.
            MixerChannel channel = new MixerChannel(this.updatePosition().getChannelBytes(i));
            this.channels2.addItem(Integer.valueOf(index), channel);
            channel.observers.add(new EventHandler<CorrectionChangedEventArgs>() {
                @Override
                public void invoke(Object sender, CorrectionChangedEventArgs args) {
                    CmykMixerLayer.this.onChannelChanged(sender, args);
                }
            });
        }

    }

    // Writes the changed channel back to the resource; in monochrome mode all channels get the same data.
    private void onChannelChanged(Object channel, EventArgs e) {
        byte[] data = null;
        Iterator iterator = this.channels2.iterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair entry = (KeyValuePair)iterator.next();
                // Matching is by reference, so only the channel object stored in the dictionary is
                // recognized.
                if (entry.getValue() == channel) {
                    data = ((MixerChannel)((Dictionary)this.channels2).get_Item(entry.getKey())).getData();
                    this.updatePosition().setChannelBytes(((Integer)entry.getKey()).intValue(), data);
                    break;
                }
            }
        } finally {
            // Disposes the iterator only when it implements Disposable, even if the loop throws.
            if (TypeChecks.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable)iterator).dispose();
            }
        }

        // With the enabled flag set, the changed channel's data is also written into every other
        // channel and its resource slot, keeping all four identical.
        if (this.refreshInfo()) {
            Iterator otherIterator = this.channels2.iterator();
            try {
                while (otherIterator.hasNext()) {
                    KeyValuePair entry = (KeyValuePair)otherIterator.next();
                    if (entry.getValue() != channel) {
                        ((MixerChannel)entry.getValue()).setData(data);
                        this.updatePosition().setChannelBytes(((Integer)entry.getKey()).intValue(), data);
                    }
                }
            } finally {
                if (TypeChecks.isInstanceOf(otherIterator, Disposable.class)) {
                    ((Disposable)otherIterator).dispose();
                }
            }
        }

    }
}
