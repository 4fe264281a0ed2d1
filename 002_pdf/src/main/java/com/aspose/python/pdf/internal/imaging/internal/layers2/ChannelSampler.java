package com.aspose.python.pdf.internal.imaging.internal.layers2;

import com.aspose.python.pdf.internal.imaging.internal.dictionary.DictionaryObject;

/**
 * The alpha of a layer's pixels for GroupCode's colour fills: the alpha channel's (id -1) sample
 * at the pixel's sample index, in the top byte; opaque when the layer has no alpha channel, as the
 * other colour fills do.
 */
final class ChannelSampler {
    private final byte[] alpha;

    private ChannelSampler(byte[] alpha) {
        this.alpha = alpha;
    }

    static ChannelSampler create(PsdLayer layer, DictionaryObject<byte[]> channels) {
        return new ChannelSampler(channels.containsKey(-1) ? channels.get(-1) : null);
    }

    /**
     * The alpha of the pixel at column x of row y (of the filled area), whose samples start at
     * index.
     */
    int sample(int x, int y, int index) {
        return this.alpha != null ? (this.alpha[index] & 255) << 24 : 0xFF000000;
    }
}
