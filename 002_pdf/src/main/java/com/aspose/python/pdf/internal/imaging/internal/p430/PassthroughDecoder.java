/*
 * Decoder that leaves samples unchanged: the PixelBuffer overload returns its argument, and the
 * byte[] overload only wraps the array in a ByteArrayBuffer. A block is one full pixel of 3 +
 * extraChannels bytes, and the size comes from the options' image width and length.
 */
package com.aspose.python.pdf.internal.imaging.internal.p430;

import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.buffers.ByteArrayBuffer;
import com.aspose.python.pdf.internal.tiff2.TiffOptions;

class PassthroughDecoder extends SubsamplingBase implements SubsampleDecoder {
    public PassthroughDecoder(TiffOptions options) {
        super(options);
    }

    @Override
    public final PixelBuffer decode(byte[] data) {
        return decode(new ByteArrayBuffer(data));
    }

    @Override
    public final PixelBuffer decode(PixelBuffer data) {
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
