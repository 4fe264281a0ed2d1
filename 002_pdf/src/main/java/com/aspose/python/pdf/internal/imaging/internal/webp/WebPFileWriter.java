/*
 * Writes frame-based WebP output to a ByteStream. writeHeader emits a fixed-size header from the
 * decoder state. writeImage emits one frame, encoding its pixels losslessly or lossily depending
 * on that state, then seeks back to patch the frame header with the real payload size.
 */
package com.aspose.python.pdf.internal.imaging.internal.webp;

import com.aspose.python.pdf.internal.imaging.internal.bitstream.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.bitstream.WebpDecoderState;
import com.aspose.python.pdf.internal.imaging.internal.webpframes.FrameData;
import com.aspose.python.pdf.internal.imaging.internal.predictor2.LosslessEncoder;
import com.aspose.python.pdf.internal.imaging.internal.encoder2.LossyEncoder;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ValueConverter;
import com.aspose.python.pdf.internal.fileio.ByteStream;

public class WebPFileWriter {
    private final ByteStream output;

    public WebPFileWriter(ByteStream stream) {
        this.output = stream;
    }

    /**
     * Writes 14 bytes in order: a four-byte big-endian tag, a four-byte little-endian 6, the frame
     * duration as four bytes and the blend flags as two.
     */
    public final void writeHeader(WebpDecoderState webpDecoderState) {
        this.output.write(ByteConverter.toBytesBE(1095649613), 0, 4);
        this.output.write(ByteConverter.toBytesLE(6), 0, 4);
        this.output.write(ByteConverter.toBytesLE(webpDecoderState.getFrameDuration()), 0, 4);
        this.output.write(ByteConverter.toBytesLE(webpDecoderState.getBlendFlags()), 0, 2);
    }

    public final void writeImage(FrameData frame, WebpDecoderState webpDecoderState) {
        // A header with a zero payload size is written first and rewritten once the payload size is known.
        long position = this.output.getPosition();
        writeFrameHeader(frame, 0);
        // position2 marks where the payload starts, so the measured size leaves out the frame
        // header itself.
        long position2 = this.output.getPosition();
        // A state with ICC data takes the lossless path with a preset-0 config; otherwise the
        // lossy encoder gets the clamped quality directly. Each encoder is disposed in finally,
        // even if encoding throws.
        if (webpDecoderState.getHasIcc()) {
            WebPConfig config = new WebPConfig(0);
            config.setSharpYuv(true);
            config.setQuality(webpDecoderState.getClampedQuality(true));
            LosslessEncoder losslessEncoder = new LosslessEncoder(this.output, config.copy(), frame.getEncodingContext());
            try {
                losslessEncoder.initWithSize(frame, frame.getWidth(), frame.getHeight());
            } finally {
                losslessEncoder.dispose();
            }
        } else {
            LossyEncoder lossyEncoder = new LossyEncoder(this.output, webpDecoderState.getClampedQuality(false), frame.getEncodingContext());
            try {
                lossyEncoder.encode(frame.getPixels(), frame.getWidth(), frame.getHeight(), false);
            } finally {
                lossyEncoder.dispose();
            }
        }
        long position3 = this.output.getPosition();
        // The stream must support setPosition. After the header is rewritten, the position returns
        // to the end of the payload so the next write appends.
        this.output.setPosition(position);
        writeFrameHeader(frame, (int) (position3 - position2));
        this.output.setPosition(position3);
    }

    private void writeFrameHeader(FrameData frame, int payloadSize) {
        this.output.write(ByteConverter.toBytesBE(1095650630), 0, 4);
        // The 16 counts the header bytes written after this field: five three-byte fields plus the
        // flag byte. A 1000-byte payload is written as 1016.
        this.output.write(ByteConverter.toBytesLE(payloadSize + 16), 0, 4);
        // Offsets are stored halved with integer division, so 7 is written as 3; width and height
        // are stored minus one, so 100 becomes 99.
        this.output.write(ByteConverter.toBytesLE(frame.getOffsetX() / 2), 0, 3);
        this.output.write(ByteConverter.toBytesLE(frame.getOffsetY() / 2), 0, 3);
        this.output.write(ByteConverter.toBytesLE(frame.getWidth() - 1), 0, 3);
        this.output.write(ByteConverter.toBytesLE(frame.getHeight() - 1), 0, 3);
        this.output.write(ByteConverter.toBytesLE(frame.getDuration()), 0, 3);
        // Bit 0 holds the dispose flag, bit 1 is set when the frame is not blended.
        ByteStream byteStream = this.output;
        // A frame that disposes to background and is not alpha-blended gives 1 + (1 << 1) = 3.
        byteStream.writeByte((byte) (ValueConverter.ToInt32(Boolean.valueOf(frame.getDisposeToBackground())) + (ValueConverter.ToInt32(Boolean.valueOf(!frame.getAlphaBlend())) << 1)));
    }
}
