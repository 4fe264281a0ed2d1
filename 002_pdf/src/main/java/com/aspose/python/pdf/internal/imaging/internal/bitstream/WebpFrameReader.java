/*
 * Reads a RIFF-style container chunk by chunk from a byte stream and hands out decoded frames
 * through the Enumerator interface. On the first hasNext call, while no frame is held, it checks
 * the two header words; it then reads chunk headers in a loop and dispatches on the chunk id kept
 * in the shared WebpDecoderState. The loop stops once a frame-data chunk has been decoded, and
 * next returns that frame. Header chunks store canvas size, flags and frame placement in the
 * state, an alpha chunk only records where its data starts for the next readVp8lChunk call, and
 * other chunks are skipped or buffered.
 */
package com.aspose.python.pdf.internal.imaging.internal.bitstream;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.Enumerator;
import com.aspose.python.pdf.internal.errors.ErrorDetail;
import com.aspose.python.pdf.internal.webp.WebPImage;
import com.aspose.python.pdf.internal.imaging.internal.collections.BitVector;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.predictor.Vp8FrameDecoder;
import com.aspose.python.pdf.internal.imaging.internal.lossless.LosslessDecoder;
import com.aspose.python.pdf.internal.imaging.internal.webpchunks.WebpChunkType;
import com.aspose.python.pdf.internal.imaging.internal.webpframes.FrameData;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * The WebP image frame decoder.
 */
public class WebpFrameReader implements Enumerator {
    /**
     * chunkReader is built over this same stream, and the methods below mix seeks on source with
     * reads through chunkReader.
     */
    private final ByteStream source;
    private final WebPImage imageFactory;
    private final BitStreamReader chunkReader;
    private final WebpDecoderState state;
    /**
     * The current frame.
     */
    private FrameData currentFrame;
    /**
     * Cleared by hasNext before reading chunks; only readVp8lChunk and readVp8Chunk set it, which
     * ends the hasNext loop.
     */
    private boolean frameReady;
    /**
     * The data recovery.
     */
    private final boolean dataRecovery;
    /**
     * Stream offset just after the alpha chunk's one-byte header; zero means no alpha data is
     * waiting, and readVp8lChunk clears it after using it.
     */
    private long alphaPosition;

    public WebpFrameReader(ByteStream source, ImageLoadOptions loadOptions) {
        this(source, null, new WebpDecoderState(), loadOptions);
    }

    public WebpFrameReader(ByteStream source, WebPImage imageFactory, WebpDecoderState state, ImageLoadOptions loadOptions) {
        if (source == null) {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception("Source is null");
        }
        this.source = source;
        this.imageFactory = imageFactory;
        this.chunkReader = new BitStreamReader(this.source);
        this.state = state;
        // Strict chunk checking is on only when options are given and the recovery mode equals 0;
        // readChunkHeader then rejects ids not defined in WebpChunkType, and hasNext throws.
        this.dataRecovery = loadOptions != null && loadOptions.getDataRecoveryMode() == 0;
    }

    /**
     * Gets the current frame.
     *
     * @return the current frame
     */
    public final FrameData getCurrentFrame() {
        return this.currentFrame;
    }

    /**
     * Gets a value indicating whether this is valid container.
     *
     * @return <value>true</value> if valid container, otherwise <value>false</value>.
     */
    public final boolean isValidContainer() {
        // Rewinds to offset 0 and leaves the stream after the words read, 12 bytes in for a valid
        // container. Because of the && the tag is not read when the RIFF check fails.
        return readRiffHeader() && readWebpTag();
    }

    /**
     * Gets a value indicating whether this instance has next frame.
     *
     * @return <c>true</c> if this instance has next frame; otherwise, <c>false</c>.
     */
    @Override
    public final boolean hasNext() {
        // This check comes before the header checks, so an empty stream gives false, not a header
        // error.
        if (source.getPosition() >= source.getLength()) {
            return false;
        }

        // Read header
        if (currentFrame == null) {
            // Headers are read only while no frame is held: on the first call or after reset().
            // Since readRiffHeader rewinds to 0, reset() restarts iteration from the first chunk.
            if (!readRiffHeader()) {
                throw new ErrorDetail("Invalid RIFF header");
            }

            if (!readWebpTag()) {
                throw new ErrorDetail("Invalid WEBP header");
            }
        }

        frameReady = false;
        while (source.getPosition() < source.getLength()) {
            if (!readChunkHeader(dataRecovery)) {
                throw new ErrorDetail("Invalid VP8 header");
            }

            // The chunk id is kept in the loop count slot of the state. Ids without a case are
            // skipped by their length, which with strict checking happens only for defined ids not
            // listed here.
            switch (state.getLoopCount()) {
                case 1448097824:
                    readVp8lChunk();
                    break;

                case 1448097868:
                    readVp8Chunk();
                    break;

                case 1095650630:
                    readImageHeader();
                    break;

                case 1481461792:
                    skipChunkBody();
                    break;

                case 1095649613:
                    readVp8xChunk();
                    break;

                case 1448097880:
                    readAnimationParams();
                    break;

                case 1163413830:
                    skipChunkPayload();
                    break;

                case 1095520328:
                    readAlphaChunk();
                    break;

                case 1229144912:
                    readChunkPayload();
                    break;

                default:
                    skipChunkBody();
                    break;
            }

            // Every chunk starts at an even offset
            alignPosition();

            // Returning right after the first frame chunk leaves the stream at the next chunk
            // header, so the next hasNext call resumes there.
            if (frameReady) {
                return true;
            }
        }

        return false;
    }

    /**
     * Resets this instance.
     */
    @Override
    public final void reset() {
        currentFrame = null;
    }

    @Override
    public final void dispose() {

    }

    /**
     * Resets the frame.
     */
    private void resetFrame() {
        currentFrame = null;
    }

    /**
     * Reads the riff header.
     *
     * @return header read result.
     */
    private boolean readRiffHeader() {
        source.setPosition(0);
        // Compares the first word with the expected value; the following 32-bit size is stored
        // without any check.
        if (chunkReader.readUInt32(true) != 1380533830) {
            return false;
        }

        state.setChunkOffset(chunkReader.readInt32());
        return true;
    }

    /**
     * Reads the chunk header.
     *
     * @param strict whether unknown chunk types are rejected.
     * @return header read result.
     */
    private boolean readChunkHeader(boolean strict) {
        // In strict mode an undefined id returns false before the length is read. The hasIcc flag
        // is rewritten by every header: true only for the id that dispatches to readVp8Chunk.
        int chunkId = chunkReader.readUInt32(true);
        state.setLoopCount(chunkId);
        if (strict && !EnumBase.isDefined(WebpChunkType.class, state.getLoopCount())) {
            return false;
        }

        state.setHasIcc(state.getLoopCount() == 1448097868);
        state.setChunkLength(chunkReader.readInt32());
        return true;
    }

    /**
     * Reads the webp tag.
     *
     * @return tag read result.
     */
    private boolean readWebpTag() {
        return chunkReader.readUInt32(true) == 1464156752;
    }

    /**
     * Reads the alpha chunk header and remembers where its data starts.
     */
    private void readAlphaChunk() {
        // Length is rounded up to even: 7 becomes 8, 8 stays 8. One header byte is then read for
        // the filter and preprocessing bits, and the stream skips frameLeft - 1 more bytes, so for
        // length 7 it ends 8 bytes after the body start.
        this.state.setFrameLeft(this.state.getChunkLength() + (this.state.getChunkLength() & 0x1));
        byte[] arr = chunkReader.readBytes(1);
        state.unpackBitfields(arr[0]);
        this.state.setHasExif(true);

        alphaPosition = chunkReader.getStream().getPosition();
        chunkReader.getStream().setPosition(chunkReader.getStream().getPosition() + (this.state.getFrameLeft() - 1));
    }

    /**
     * Reads the animation parameters chunk.
     */
    private void readVp8xChunk() {
        // Consumes 6 body bytes: a 32-bit value kept as frame duration, then a 16-bit value kept
        // as blend flags.
        this.state.setFrameTop(this.state.getChunkLength());
        this.state.setFrameDuration(this.chunkReader.readUInt32());
        this.state.setBlendFlags((short) this.chunkReader.readUInt16());
    }

    /**
     * Reads the frame header and starts a new frame.
     */
    private void readImageHeader() {
        // Reads 16 bytes. Offsets are stored doubled (raw 5 gives 10) and sizes plus one (raw 99
        // gives 100). In the last byte a clear bit 1 turns blending on and bit 0 sets dispose to
        // background. The frame is used by the next frame decoder only when the fragment flag is
        // set; otherwise resetFrame drops it.
        this.state.setSkipBefore(this.state.getChunkLength());
        resetFrame();
        FrameData ec = new FrameData(imageFactory.getBufferSettings());
        ec.setOffsetX(this.chunkReader.readUInt24() * 2);
        ec.setOffsetY(this.chunkReader.readUInt24() * 2);
        ec.setWidth(this.chunkReader.readUInt24() + 1);
        ec.setHeight(this.chunkReader.readUInt24() + 1);
        ec.setDuration(this.chunkReader.readUInt24());

        BitVector byte3 = this.chunkReader.readBitVector(8);
        ec.setBlending(!byte3.get(1));
        ec.setDisposeToBackground(byte3.get(0));
        this.currentFrame = ec;
    }

    /**
     * Decodes a VP8 frame chunk, together with previously found alpha data.
     */
    private void readVp8lChunk() {
        // With the fragment flag clear, decodeFrame gets null and builds a new frame. The canvas
        // size is saved because the alpha step overwrites it.
        if (!this.state.getHasFragment()) {
            resetFrame();
        }

        int w = this.state.getWidth();
        int h = this.state.getHeight();
        Vp8FrameDecoder decoder = new Vp8FrameDecoder(this.chunkReader, this.state, imageFactory.getBufferSettings());
        try {
            this.currentFrame = decoder.decodeFrame(this.state.getChunkLength(), this.currentFrame);
            // Decode alpha data when an ALPH chunk came before this frame's data (raw, unfiltered
            // alpha has all its header bit fields clear)
            if (alphaPosition != 0) {
                // Seeks back to the saved alpha data, sets the state size to the frame size for
                // the lossless decoder, fills the frame, then returns to the saved position.
                // Clearing alphaPosition ties one alpha chunk to one frame.
                long pos = source.getPosition();
                source.setPosition(alphaPosition);
                LosslessDecoder decoder2 = new LosslessDecoder(this.chunkReader, this.state, imageFactory.getBufferSettings());
                state.setWidth(this.currentFrame.getWidth());
                state.setHeight(this.currentFrame.getHeight());
                decoder2.fillPixels(this.currentFrame);
                source.setPosition(pos);
                alphaPosition = 0;
            }

            // Without fragments the state takes the decoded frame size; with fragments the saved
            // canvas size is restored.
            if (!this.state.getHasFragment()) {
                this.state.setWidth(this.currentFrame.getWidth());
                this.state.setHeight(this.currentFrame.getHeight());
            } else {
                this.state.setWidth(w);
                this.state.setHeight(h);
            }
        } finally {
            // Disposed even when decoding throws; frameReady is set only when decoding finishes.
            decoder.dispose();
        }

        // Drops leftover bit state from the decoder before the next chunk header is read.
        this.chunkReader.resetBits();
        frameReady = true;
    }

    /**
     * Decodes a VP8L frame chunk.
     */
    private void readVp8Chunk() {
        if (!this.state.getHasFragment()) {
            resetFrame();
        }

        // Chunk sizes are padded to an even length
        state.setChunkLength(this.state.getChunkLength() + (this.state.getChunkLength() & 0x1));

        // The end offset is computed before decoding, and the stream is moved there afterwards no
        // matter how many bytes the lossless decoder consumed.
        long l = this.source.getPosition() + this.state.getChunkLength();
        LosslessDecoder decoder = new LosslessDecoder(source, this.state, imageFactory.getBufferSettings());
        this.currentFrame = decoder.decodeFrame(this.currentFrame);
        if (!this.state.getHasFragment()) {
            this.state.setWidth(this.currentFrame.getWidth());
            this.state.setHeight(this.currentFrame.getHeight());
        }

        this.source.setPosition(l);
        this.chunkReader.resetBits();
        frameReady = true;
    }

    /**
     * Reads the extended header flags and canvas size.
     */
    private void readAnimationParams() {
        // Only the first of the four flag bytes is unpacked. Width and height are 24-bit values
        // stored plus one, so raw 639 gives 640.
        byte[] flagBytes = this.chunkReader.readBytes(4);
        state.unpackVp8xFlags(flagBytes[0]);
        state.setWidth(this.chunkReader.readUInt24() + 1);
        state.setHeight(this.chunkReader.readUInt24() + 1);
    }

    /**
     * Skips the chunk body.
     */
    private void skipChunkBody() {
        // readInt32 yields a negative length for sizes above the int range, and such a length is
        // rejected.
        if (state.getChunkLength() < 0) {
            throw new ErrorDetail("Invalid chunk length");
        }

        // Same as skipChunkPayload except that the length is recorded as skipAfter instead of
        // skipAmount.
        state.setSkipAfter(state.getChunkLength());
        source.setPosition(source.getPosition() + state.getSkipAfter());
    }

    /**
     * Skips the chunk payload.
     */
    private void skipChunkPayload() {
        if (state.getChunkLength() < 0) {
            throw new ErrorDetail("Invalid chunk length");
        }

        state.setSkipAmount(state.getChunkLength());
        source.setPosition(source.getPosition() + state.getSkipAmount());
    }

    /**
     * Aligns the current buffer pointer.
     */
    private void alignPosition() {
        long position = source.getPosition();
        // An odd offset moves forward one padding byte, for example 21 to 22, without reading it.
        if (position % 2 == 1) {
            source.setPosition(position + 1);
        }
    }

    /**
     * Reads the chunk data.
     */
    private void readChunkPayload() {
        int length = this.state.getChunkLength();
        // Unlike the skip methods, this also rejects lengths longer than the bytes left in the
        // stream.
        if (length < 0 || length > source.getLength() - source.getPosition()) {
            throw new ErrorDetail("Invalid chunk length");
        }

        // The buffered bytes and their size are what WebpWriter.writeAlphaChunk writes back when
        // the XMP flag is set.
        this.state.setReadSize(length);
        this.state.setChunkData(this.chunkReader.readBytes(this.state.getReadSize()));
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    /**
     * Does not advance: it returns the frame found by the last hasNext, so calling it twice gives
     * the same frame.
     */
    @Override
    public Object next() {
        return getCurrentFrame();
    }
}
