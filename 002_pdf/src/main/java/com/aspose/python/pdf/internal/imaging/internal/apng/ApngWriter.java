/*
 * Writes an animated PNG to a byte stream as a state machine that only accepts calls in the order
 * begin, writeHeader, an optional writeDefaultImage, one or more frames, then writeTermination;
 * any other order throws ImageCodecException naming the current state. begin builds the PNG header
 * from the options and source image, and writeHeader emits it together with the animation-control
 * chunk carrying the frame and loop counts. Every frame gets a frame-control chunk, and its pixels
 * go either into the ordinary image data or, once that has been written, into fdAT chunks through
 * FdatChunkStream. One sequence counter runs across both chunk kinds, and frame counts are checked
 * against the announced total before the end chunk is written.
 */
package com.aspose.python.pdf.internal.imaging.internal.apng;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.pngheader.ImageHeader;
import com.aspose.python.pdf.internal.imaging.internal.pngio.PngStream;
import com.aspose.python.pdf.internal.imaging.internal.p300.ImageEndChunk;
import com.aspose.python.pdf.internal.imaging.internal.codec3.ChunkedWriteStream;
import com.aspose.python.pdf.internal.imaging.internal.codec3.PngImageEncoder;
import com.aspose.python.pdf.internal.imaging.internal.export.InterlaceFactory;
import com.aspose.python.pdf.internal.imaging.internal.apngchunk.AnimationControl;
import com.aspose.python.pdf.internal.imaging.internal.apngchunk.FrameControl;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.graphics.Size2;
import com.aspose.python.pdf.internal.errors.ImageCodecException;
import com.aspose.python.pdf.internal.tiff.Rational;
import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.fileio.ByteStream;

public class ApngWriter {
    /**
     * Integer codes for the writer's lifecycle; the registrar maps each code to a name so the
     * error messages can print the current state through EnumBase.getName.
     */
    public static final class ApngWriterState extends EnumBase {
        static {
            EnumBase.register(new ApngStateRegistrar());
        }

        private static final class ApngStateRegistrar extends EnumBase.EnumBuilder {
            ApngStateRegistrar() {
                super(ApngWriterState.class, Integer.class);

                addConstant("Uninitialized", 0L);
                addConstant("WaitHeader", 1L);
                addConstant("WaitFirstFrame", 2L);
                addConstant("WaitFrame", 3L);
                addConstant("Terminated", 4L);
            }
        }

        private ApngWriterState() {
        }

        public static final int UNINITIALIZED = 0;
        public static final int WAIT_HEADER = 1;
        public static final int WAIT_FIRST_FRAME = 2;
        public static final int WAIT_FRAME = 3;
        public static final int TERMINATED = 4;
    }

    /**
     * Every chunk, including those produced by FdatChunkStream, is written through this wrapper
     * around the caller's stream.
     */
    private final PngStream stream;
    /**
     * Area of each source image that gets encoded, filled in by begin; its right and bottom edges
     * set the minimum size a default image must have.
     */
    private final Rectangle2 bounds = new Rectangle2();
    /**
     * Header built in begin; its palette is written once in writeHeader and its interlace method
     * is reused for every image.
     */
    private ImageHeader frameEncoder;
    /**
     * Limit announced in writeHeader; writtenFrames is checked against it on each frame and at
     * termination, and the default image is not counted.
     */
    private int expectedFrames;
    private int writtenFrames;
    /**
     * Shared by frame-control and fdAT chunks, starting at 0, so each such chunk gets the next
     * number in one unbroken run.
     */
    private int sequenceNumber;
    /**
     * Once an image has gone into the ordinary image data, every further frame must be written as
     * fdAT chunks instead.
     */
    private boolean defaultImageWritten;
    private int state;

    public ApngWriter(ByteStream stream) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }

        this.stream = new PngStream(stream);
        state = ApngWriterState.UNINITIALIZED;
    }

    public final int getState() {
        return state;
    }

    /**
     * Must be the first call, made once; if building the header throws, the state stays
     * UNINITIALIZED and begin can be retried.
     */
    public final void begin(ImageOptionsBase options, RasterImage rasterImage, Rectangle2 boundsRectangle) {
        if (state != ApngWriterState.UNINITIALIZED) {
            throw new ImageCodecException(StringHelper.format("Cannot initialize current writer in the \"{0}\" state.", new Object[]{EnumBase.getName(ApngWriterState.class, state)}));
        }

        if (options == null) {
            throw new ArgumentNullException("options");
        }

        if (rasterImage == null) {
            throw new ArgumentNullException("rasterImage");
        }

        if (boundsRectangle.getWidth() <= 0 || boundsRectangle.getHeight() <= 0) {
            throw new ArgumentException("Bounds rectangle cannot be empty", "boundsRectangle");
        }

        frameEncoder = PngImageEncoder.createHeader(options, rasterImage, boundsRectangle);
        boundsRectangle.CloneTo(bounds);
        state = ApngWriterState.WAIT_HEADER;
    }

    /**
     * Writes the image header chunk, then the animation-control chunk with the frame count and
     * play count.
     */
    public final void writeHeader(int frameCount, int loopCount) {
        if (state != ApngWriterState.WAIT_HEADER) {
            throw new ImageCodecException(StringHelper.format("Cannot write APNG image header in the \"{0}\" state.", new Object[]{EnumBase.getName(ApngWriterState.class, state)}));
        }

        expectedFrames = frameCount;
        PngImageEncoder.writeHeaderChunk(stream, frameEncoder, frameEncoder.getPalette());
        AnimationControl actlChunk = new AnimationControl();
        actlChunk.setFrameCount(frameCount);
        actlChunk.setPlayCount(loopCount);
        actlChunk.writeTo(stream);
        state = ApngWriterState.WAIT_FIRST_FRAME;
    }

    /**
     * Writes the static image as ordinary image data with no frame-control chunk before it, so it
     * does not count toward expectedFrames.
     */
    public final void writeDefaultImage(RasterImage defaultImage) {
        if (state != ApngWriterState.WAIT_FIRST_FRAME) {
            throw new ImageCodecException(StringHelper.format("Cannot write APNG image default bitmap in the \"{0}\" state.", new Object[]{EnumBase.getName(ApngWriterState.class, state)}));
        }

        if (defaultImage == null) {
            throw new ArgumentNullException("defaultImage");
        }

        // With bounds at x 10, y 20, width 100 and height 50, the image must be at least 110 by
        // 70; an image 100 wide is rejected.
        if (defaultImage.getWidth() < bounds.getRight() || defaultImage.getHeight() < bounds.getBottom()) {
            throw new ArgumentException(StringHelper.format("The specified image size is smaller than required. Image size: {0}, required size: {1}", new Object[]{defaultImage.getSize(), new Size2(bounds.getRight(), bounds.getBottom())}), "defaultImage");
        }

        // IHDR announces one interlace method for the default image and every frame.
        boolean interlaced = frameEncoder.getInterlaceMethod() == 1;
        PngImageEncoder.encodeImage(new ChunkedWriteStream(stream), defaultImage, frameEncoder, bounds, interlaced);
        defaultImageWritten = true;
        state = ApngWriterState.WAIT_FRAME;
    }

    /**
     * Builds the frame-control settings from plain values and passes them on. With bounds at left
     * 10 and width 100, an 80-pixel-wide frame gets width min(100, 70) = 70.
     */
    public final void writeFrame(RasterImage frameImage, int delay, int offsetX, int offsetY, byte disposeOp, byte blendOp) {
        FrameControl settings = new FrameControl();
        settings.setWidth(MathUtils.min(bounds.getWidth(), frameImage.getWidth() - bounds.getLeft()));
        settings.setHeight(MathUtils.min(bounds.getHeight(), frameImage.getHeight() - bounds.getTop()));
        settings.setXOffset(offsetX);
        settings.setYOffset(offsetY);
        settings.setDisposeOp(disposeOp);
        settings.setBlendOp(blendOp);
        // The delay is given in milliseconds and turned into a fraction of seconds.
        Rational tmp = Rational.fromDouble(delay / 1000.0);
        // Only the low 16 bits of each part are kept, so a numerator of 65537 is stored as 1.
        settings.setDelayNumerator((int) (tmp.getNumerator() & 0xFFFFL));
        settings.setDelayDenominator((int) (tmp.getDenominator() & 0xFFFFL));
        writeFrameWithSettings(frameImage, settings);
    }

    /**
     * Accepted right after the header or after earlier frames. The frame count is checked before
     * the null checks, so too many frames are reported first.
     */
    public final void writeFrameWithSettings(RasterImage frameImage, FrameControl frameSettings) {
        if (state != ApngWriterState.WAIT_FIRST_FRAME && state != ApngWriterState.WAIT_FRAME) {
            throw new ImageCodecException(StringHelper.format("Cannot write APNG image frame in the \"{0}\" state.", new Object[]{EnumBase.getName(ApngWriterState.class, state)}));
        }

        if (writtenFrames >= expectedFrames) {
            throw new ImageCodecException(StringHelper.format("Trying to write more frames than expected. Expected: {0}", new Object[]{Integer.valueOf(expectedFrames)}));
        }

        if (frameImage == null) {
            throw new ArgumentNullException("frameImage");
        }

        // A frame smaller than the bounds is clipped to the pixels it has, keeping the same
        // top-left corner; larger frames use the bounds unchanged.
        Rectangle2 boundsToWrite = bounds.Clone();
        if (frameImage.getWidth() < bounds.getRight() || frameImage.getHeight() < bounds.getBottom()) {
            boundsToWrite = new Rectangle2(bounds.getX(), bounds.getY(), MathUtils.min(bounds.getWidth(), frameImage.getWidth() - bounds.getX()), MathUtils.min(bounds.getHeight(), frameImage.getHeight() - bounds.getY()));
        }

        if (frameSettings == null) {
            throw new ArgumentNullException("frameSettings");
        }

        // The frame-control chunk takes the current number, and the fdAT chunks that follow
        // continue from the next one.
        frameSettings.setSequenceNumber(sequenceNumber++);
        frameSettings.writeTo(stream);
        boolean interlaced = frameEncoder.getInterlaceMethod() == 1;
        // If no default image was written, the first frame goes into the ordinary image data, is
        // preceded by its frame-control chunk and counts as a frame.
        if (defaultImageWritten) {
            FdatChunkStream stream = new FdatChunkStream(this.stream, sequenceNumber);
            ImageHeader frameHeader = frameEncoder.getFrameHeader();
            frameHeader.setWidth(boundsToWrite.getWidth() & 0xFFFFFFFFL);
            frameHeader.setHeight(boundsToWrite.getHeight() & 0xFFFFFFFFL);
            PngImageEncoder.encodeImage(stream, frameImage, frameHeader, boundsToWrite, interlaced);
            // The fdAT stream advances its index once for each chunk it flushes, so this picks up
            // the next unused number.
            sequenceNumber = stream.getFrameIndex();
        } else {
            PngImageEncoder.encodeImage(new ChunkedWriteStream(stream), frameImage, frameEncoder, boundsToWrite, interlaced);
            defaultImageWritten = true;
        }

        writtenFrames++;
        state = ApngWriterState.WAIT_FRAME;
    }

    /**
     * Requires WAIT_FRAME, so a default image or at least one frame must follow the header, and
     * exactly the announced number of frames must have been written.
     */
    public final void writeTermination() {
        if (state != ApngWriterState.WAIT_FRAME) {
            throw new ImageCodecException(StringHelper.format("Cannot write APNG image termination chunk in the \"{0}\" state.", new Object[]{EnumBase.getName(ApngWriterState.class, state)}));
        }

        if (writtenFrames < expectedFrames) {
            throw new ImageCodecException(StringHelper.format("Less frames than expected. Expected: {0} but was: {1}", new Object[]{Integer.valueOf(expectedFrames), Integer.valueOf(writtenFrames)}));
        }

        new ImageEndChunk().writeTo(stream);
        state = ApngWriterState.TERMINATED;
    }
}
