/*
 * Encoder that returns the input array itself; each block is one full pixel of 3 + extraChannels
 * bytes, and the size comes from the options.
 */
package com.aspose.python.pdf.internal.imaging.internal.p430;

import com.aspose.python.pdf.internal.tiff2.TiffOptions;

class PassthroughEncoder extends SubsamplingBase implements SubsampleEncoder {
    public PassthroughEncoder(TiffOptions options) {
        super(options);
    }

    @Override
    public byte[] encode(byte[] data) {
        return data;
    }

    @Override
    public int getBlockSize() {
        return 1 + extraChannels + 2;
    }

    @Override
    public long getEncodedSize() {
        return ((long) width) * ((long) height) * ((long) getBlockSize());
    }
}
