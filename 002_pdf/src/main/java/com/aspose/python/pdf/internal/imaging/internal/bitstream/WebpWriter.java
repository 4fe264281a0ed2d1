package com.aspose.python.pdf.internal.imaging.internal.bitstream;

import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.encoder2.LossyEncoder;
import com.aspose.python.pdf.internal.imaging.internal.predictor2.LosslessEncoder;
import com.aspose.python.pdf.internal.imaging.internal.webpframes.FrameData;
import com.aspose.python.pdf.internal.imaging.internal.webp.WebPConfig;
import com.aspose.python.pdf.internal.imaging.internal.webp.WebPFileWriter;
import com.aspose.python.pdf.internal.fileio.ByteStream;

/**
 * Defines WebP file structure.
 */
public class WebpWriter {

    private final MemoryScope encoderOptions;
    private final ByteStream output;
    private final BinaryWriter chunkWriter;
    private final long startPosition;
    private WebpDecoderState info;


    /**
     * Initializes a new instance of the {@link WebpWriter} class.
     *
     * @param stream          stream to write.
     * @param state           writer state.
     * @param memoryAllocator memory allocator.
     */
    public WebpWriter(ByteStream stream, WebpDecoderState state, MemoryScope memoryAllocator) {
        output = stream;
        startPosition = stream.getPosition();
        chunkWriter = new BinaryWriter(output);
        info = state;
        encoderOptions = memoryAllocator;
    }


    /**
     * Gets the encoder options.
     *
     * @return encoder options.
     */
    public final MemoryScope getEncoderOptions() {
        return this.encoderOptions;
    }


    /**
     * Sets the information.
     *
     * @param state state to set.
     */
    public final void setInfo(WebpDecoderState state) {
        info = state;
    }

    /**
     * Gets the info.
     *
     * @return writer state.
     */
    public final WebpDecoderState getInfo() {
        return info;
    }


    /**
     * Writes the image from list.
     *
     * @param image writing source.
     */
    public final void writeImage(FrameData image) {
        switch (info.getLoopCount()) {
            case 1448097824: {
                LossyEncoder vp8EncoderX86 = new LossyEncoder(output, info.getClampedQuality(false), encoderOptions);
                try {
                    vp8EncoderX86.encode(image.getPixelSource(), info.getWidth(), info.getHeight());
                } finally {
                    vp8EncoderX86.close();
                }

                break;
            }

            case 1448097868: {
                WebPConfig config = new WebPConfig(0);
                config.setSharpYuv(true);
                config.setQuality(info.getClampedQuality(true));
                // Large images use method 0
                if (info.getHeight() * info.getWidth() > 10000000) {
                    config.setMethod(0);
                }

                LosslessEncoder encoder = new LosslessEncoder(output, config.copy(), encoderOptions);
                try {
                    encoder.initWithSize(image, info.getWidth(), info.getHeight());
                } finally {
                    encoder.dispose();
                }

                break;
            }

            case 1448097880: {
                WebPFileWriter writer = new WebPFileWriter(output);
                writer.writeImage(image, info);
                break;
            }
        }
    }


    /**
     * Finishes file writing and updates the file length.
     */
    public final void finishFile() {
        output.setPosition(startPosition + 4);
        chunkWriter.writeInt32((int) (output.getLength() - startPosition - 8));
        output.setPosition(output.getLength());
    }

    /**
     * Writes the RIFF file header
     */
    public final void writeHeader() {
        if (info.getHasIcc()) {
            info.setLoopCount(1448097868);
        } else {
            info.setLoopCount(1448097824);
        }

        if (info.getHasFragment() || info.getHasXmp()) {
            info.setLoopCount(1448097880);
        }

        output.setPosition(startPosition);

        // Write WebP header
        chunkWriter.writeInt32(1179011410);

        // Size field, rewritten when finishing the file
        chunkWriter.writeInt32(ByteConverter.reverseBytes((int) output.getLength()));

        // Webp signature
        chunkWriter.writeInt32(1346520407);

        // Extended header
        if (info.getLoopCount() == 1448097880) {
            chunkWriter.writeInt32(ByteConverter.reverseBytes(info.getLoopCount()));

            // VP8X chunk size
            chunkWriter.writeInt32(10);

            // Write flags
            writeVp8xChunk();

            // Write chunk data
            writeAlphaChunk();

            // Write animation params
            if (info.getHasFragment()) {
                WebPFileWriter writer = new WebPFileWriter(output);
                writer.writeHeader(info);
            } else if (info.getHasIcc()) {
                info.setLoopCount(1448097868);
            } else {
                info.setLoopCount(1448097824);
            }
        }
    }

    /**
     * Writes the vp8 x chunk.
     */
    private void writeVp8xChunk() {
        // Write flags
        chunkWriter.write(new byte[]{info.packVp8xFlags()});

        // Write reserved byte
        chunkWriter.write(new byte[]{0, 0, 0});

        // Write width and height
        byte[] widthBytes = ByteConverter.toBytesLE(info.getWidth() - 1);
        chunkWriter.write(widthBytes, 0, 3);

        byte[] heightBytes = ByteConverter.toBytesLE(info.getHeight() - 1);
        chunkWriter.write(heightBytes, 0, 3);
    }

    /**
     * Writes the stored chunk data as a separate chunk.
     */
    private void writeAlphaChunk() {
        byte[] alpha = info.getChunkData();
        if (!info.getHasXmp() || alpha == null || alpha.length <= 0) {
            return;
        }

        chunkWriter.write(ByteConverter.toBytesBE(1229144912), 0, 4);
        chunkWriter.writeInt32(info.getReadSize());
        chunkWriter.write(alpha, 0, info.getReadSize());
    }

}
