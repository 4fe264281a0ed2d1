package com.aspose.python.pdf.internal.imaging.internal.adjustment;

import com.aspose.python.barcode.internal.tuples.Pair;
import com.aspose.python.pdf.internal.imaging.internal.layers2.ColorConverter;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdBlock;
import com.aspose.python.pdf.internal.imaging.internal.psd2.PsdHeader;
import com.aspose.python.pdf.internal.ms.System.EventHandler;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.exceptions.ArgumentRangeException;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.collections.Dictionary;

/**
 * Three-channel (RGB) mixer, the RGB counterpart of CmykMixerLayer. Each output channel is its
 * constant plus the red, green and blue of the pixel weighted by the channel's coefficients
 * (percents, in coefficient slots 0 to 2). Monochrome output takes the gray level from the first
 * channel. Each MixerChannel is built from the resource's bytes and writes edits back through its
 * change event.
 */
public class RgbMixerLayer extends ChannelMixerLayer {
    private static final int CHANNEL_COUNT = 3;

    private Dictionary<Integer, MixerChannel> channels;

    RgbMixerLayer(PsdHeader header, PsdBlock[] resourceBlocks) {
        super(header, resourceBlocks);
        this.initChannels();
    }

    public static RgbMixerLayer create(PsdHeader header, PsdBlock[] resourceBlocks) {
        return new RgbMixerLayer(header, resourceBlocks);
    }

    /**
     * The same as create (the layer factory's name for it).
     */
    public static RgbMixerLayer createRgb(PsdHeader header, PsdBlock[] resourceBlocks) {
        return create(header, resourceBlocks);
    }

    @Override
    public AdjustmentData getChannel(int index) {
        if (index < CHANNEL_COUNT && index >= 0) {
            return this.channels.get_Item(index);
        }

        throw new ArgumentRangeException("RgbMixerChannelLayer has no more than 3 channels. Index of First channel is 0");
    }

    @Override
    public Pair<int[], Rectangle2> processPixels(Rectangle2 bounds, int[] pixels, Point2 offset, Point2 dimensions) {
        this.setRight(dimensions.getX());
        this.setLeft(offset.getX());
        this.setTop(offset.getY());
        this.setBottom(dimensions.getY());
        this.saveArgb32Pixels(bounds.Clone(), pixels);
        byte[] r = new byte[1];
        byte[] g = new byte[1];
        byte[] b = new byte[1];
        byte[] a = new byte[1];
        double[] output = new double[CHANNEL_COUNT];
        for (int i = 0; i < pixels.length; ++i) {
            ColorConverter.splitArgb(pixels[i], r, g, b, a);
            int red = r[0] & 0xFF;
            int green = g[0] & 0xFF;
            int blue = b[0] & 0xFF;
            for (int j = 0; j < CHANNEL_COUNT; ++j) {
                MixerChannel channel = this.channels.get_Item(j);
                // Coefficients and constant are percents: a channel with red 100 and the rest 0
                // passes red through, and a constant of 10 adds 10 percent of full scale.
                output[j] = MathUtils.min(255.0, MathUtils.max(0.0, 0.01 * (channel.getConstant() * 255
                        + channel.getCyan() * red + channel.getMagenta() * green + channel.getYellow() * blue)));
            }

            if (this.refreshInfo()) {
                byte gray = (byte) Math.round(output[0]);
                pixels[i] = ColorConverter.packArgb(gray, gray, gray, a[0]);
            } else {
                pixels[i] = ColorConverter.packArgb((byte) Math.round(output[0]), (byte) Math.round(output[1]),
                        (byte) Math.round(output[2]), a[0]);
            }
        }

        return new Pair<>(pixels, bounds.Clone());
    }

    private void initChannels() {
        this.channels = new Dictionary<>();
        for (int i = 0; i < CHANNEL_COUNT; ++i) {
            final MixerChannel channel = new MixerChannel(this.updatePosition().getChannelBytes(i));
            this.channels.addItem(Integer.valueOf(i), channel);
            channel.observers.add(new EventHandler<CorrectionChangedEventArgs>() {
                @Override
                public void invoke(Object sender, CorrectionChangedEventArgs args) {
                    RgbMixerLayer.this.onChannelChanged(channel);
                }
            });
        }
    }

    /**
     * Writes the changed channel back to its resource slot; in monochrome mode every channel gets
     * the same data.
     */
    private void onChannelChanged(MixerChannel changed) {
        byte[] data = changed.getData();
        for (int i = 0; i < CHANNEL_COUNT; ++i) {
            MixerChannel channel = this.channels.get_Item(i);
            if (channel == changed) {
                this.updatePosition().setChannelBytes(i, data);
            } else if (this.refreshInfo()) {
                channel.setData(data);
                this.updatePosition().setChannelBytes(i, data);
            }
        }
    }
}
