/*
 * Reads planar PSD channel data from the stream and turns it into interleaved raw bytes or 32-bit
 * ARGB pixels for a requested region. A subclass supplies readChannel, which decodes one channel
 * between two points into a byte buffer. allocateBuffer sizes the shared rawBuffer that
 * loadArgb32Pixels refills through readChannel, so it has to run before ARGB loading.
 * loadPartialArgb32Pixels stores the sink and lets FrameEncoder split the region, and each part
 * returns through process to loadArgb32Pixels. There pixelReader unpacks channel bytes into ints,
 * and modes 4, 9 and profiled 3 are re-encoded, color-managed to RGB where needed and rebuilt as
 * opaque ARGB. bufferOffset and pendingRegion persist between calls so a following single-channel
 * request can continue from bytes already read.
 */
package com.aspose.python.pdf.internal.imaging.internal.psd;

import com.aspose.python.pdf.internal.imaging.internal.layers2.GroupCode;
import com.aspose.python.pdf.internal.imaging.internal.psd2.PsdHeader;
import com.aspose.python.pdf.internal.imaging.internal.options.PsdLoadContext;
import com.aspose.python.pdf.internal.imaging.internal.memory.ArrayAllocator;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ColorProfiles;
import com.aspose.python.pdf.internal.imaging.internal.palette3.FrameEncoder;
import com.aspose.python.pdf.internal.imaging.internal.palette3.PixelSource;
import com.aspose.python.pdf.internal.imaging.internal.palette3.IColorProfileProvider;
import com.aspose.python.pdf.internal.imaging.internal.palette3.LicenseRegistry;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ProfileChain;
import com.aspose.python.pdf.internal.imaging.internal.colorconvert.ColorConverter;
import com.aspose.python.pdf.internal.imaging.internal.colorconvert.IccRowTransform;
import com.aspose.python.pdf.internal.imaging.internal.colorconvert.PixelConverterRegistry;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.graphics.RawDataSettings;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.errors.CancelledException;
import com.aspose.python.pdf.internal.imageexceptions.ImageException;
import com.aspose.python.pdf.internal.exceptions2.PdfException2;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.threading.CancellationToken;
import com.aspose.python.pdf.internal.threading.TokenFactory;
import com.aspose.python.pdf.internal.sources.ColorMap;
import com.aspose.python.pdf.internal.fileio.ByteStream;

public abstract class PsdRasterImage extends PsdImageBase implements CipherStream, PixelSource {
    /**
     * Line size starts as image width times the channel count of the header color model, and
     * loadRawData overwrites it on each call.
     */
    private final RawDataSettings rawDataSettings = new RawDataSettings();

    // Permanently initialized data
    private final CipherEngine pixelReader;
    /**
     * True for 1-bit data whose width is not a multiple of 8, so each row ends inside a byte; for
     * example, width 10 takes 2 bytes with 6 unused bits, and loadArgb32Pixels skips one extra
     * byte at each row end.
     */
    private final boolean unalignedRows;
    /**
     * Modes 3, 4 and 9 use at most four channels (a header with 5 channels gives 4); every other
     * mode reads only the first channel.
     */
    private final int channelCount;

    /**
     * Non-null only when the load options are a PsdLoadContext; it decides whether the pixel sink
     * may be swapped for a color profile provider's processor.
     */
    private final PsdLoadContext loadContext;
    /**
     * Set by loadPartialArgb32Pixels; loadArgb32Pixels hands its finished pixels to whatever sink
     * was stored last.
     */
    private ArgbPixelProcessor pixelSink;
    /**
     * Filled by readChannel during loadArgb32Pixels; bufferLength is its usable length and
     * bufferOffset the read position, which persists across calls.
     */
    private byte[] rawBuffer;
    private int bufferLength;
    private int bufferOffset;
    /**
     * Pixels of one row still available in rawBuffer after a single-channel load, with
     * pendingOffset holding the buffer fill size at that moment; used by at most one following
     * request.
     */
    private Rectangle2 pendingRegion = Rectangle2.getEmpty();
    private int pendingOffset;
    private ColorMap cmykProfile;
    private ColorMap rgbProfile;
    private Object loadParams;

    public PsdRasterImage(OffsetStream stream, long offset, PsdHeader header, CipherEngine pixelReader,
                   ColorMap cmykProfile, ColorMap rgbProfile, ImageLoadOptions loadOptions) {
        super(stream, offset, header);
        this.pixelReader = pixelReader;
        // Example: width 10 at 1 bit per channel needs 10 bits, so the row is padded to 2 bytes.
        unalignedRows = header.getBitsPerChannel() == 1 && header.getWidth() % 8 != 0;
        this.cmykProfile = cmykProfile;
        this.rgbProfile = rgbProfile;
        short colorMode = getHeader().getColorMode();
        if (colorMode == 3 || colorMode == 4 || colorMode == 9) {
            channelCount = MathUtils.min(getHeader().getChannels(), 4);
        } else {
            channelCount = 1;
        }

        // For example, width 100 with a four-channel color model gives a line size of 400 bytes.
        rawDataSettings.setLineSize(getHeader().getWidth() * getHeader().getColorModel().getChannelsCount());
        rawDataSettings.setPixelDataFormat(getHeader().getColorModel());

        if (loadOptions != null) {
            applyLoadOptions(loadOptions);
        }

        // Plain ImageLoadOptions are accepted and leave loadContext null; any other type that is
        // not a PsdLoadContext is rejected, after applyLoadOptions has already run.
        loadContext = TypeChecks.as(loadOptions, PsdLoadContext.class);
        if (loadContext == null && loadOptions != null && ObjectHelper.getType(loadOptions) != TypeChecks.getType(ImageLoadOptions.class)) {
            throw new PdfException2("Must be specified only PsdLoadOptions for loading PSD image");
        }
    }

    @Override
    public boolean isRawDataAvailable() {
        // Raw data is offered only for mode 4, the mode loadArgb32Pixels treats as CMYK.
        return getHeader() != null && getHeader().getColorMode() == 4;
    }

    @Override
    public RawDataSettings getRawDataSettings() {
        return rawDataSettings;
    }

    @Override
    public ColorMap getCmykProfile() {
        return cmykProfile;
    }

    @Override
    public void setCmykProfile(ColorMap cmykProfile) {
        this.cmykProfile = cmykProfile;
    }

    @Override
    public ColorMap getRgbProfile() {
        return rgbProfile;
    }

    @Override
    public void setRgbProfile(ColorMap rgbProfile) {
        this.rgbProfile = rgbProfile;
    }

    public boolean hasColorProfile() {
        short colorMode = getHeader().getColorMode();
        // Mode 9 is not counted here, although getEffectiveProfile falls back to an RGB profile
        // for it.
        return (colorMode == 4 && cmykProfile != null) || (colorMode == 3 && rgbProfile != null);
    }

    public ColorMap getEffectiveProfile() {
        ColorMap effectiveProfile = null;
        // Modes 3 and 9 resolve to the RGB profile, mode 4 to the CMYK profile, each falling back
        // to a library default; other modes return null.
        switch (getHeader().getColorMode()) {
            case 3:
            case 9:
                effectiveProfile = rgbProfile != null ? rgbProfile : ColorProfiles.getDefaultRgb();
                break;
            case 4:
                effectiveProfile = cmykProfile != null ? cmykProfile : ColorProfiles.getDefaultCmyk();
                break;
        }

        return effectiveProfile;
    }

    public ColorMap getDefaultRgbProfile() {
        return ColorProfiles.getDefaultRgb();
    }

    @Override
    public void loadRawData(Rectangle2 region, RawDataSettings settings, RawPixelProcessor processor) {
        // A null requested format falls back to the header color model.
        PixelFormat pixelDataFormat = settings.getPixelDataFormat();
        PsdHeader header = getHeader();
        if (pixelDataFormat == null) {
            pixelDataFormat = header.getColorModel();
        }

        int width = header.getWidth();
        // The line size follows the requested format, e.g. width 100 in a three-channel format
        // gives 300 bytes.
        rawDataSettings.setLineSize(width * pixelDataFormat.getChannelsCount());
        // The caller's settings receive the header model; the requested format was already kept in
        // the local variable.
        settings.setPixelDataFormat(header.getColorModel());
        OffsetStream stream = getStream();
        // Locking the stream's sync root and seeking to the data start keeps channel reads in a
        // known position while other loads share the stream.
        synchronized (stream.getSyncRoot()) {
            stream.seek(getStreamOffset(), 0);
            Point2 location = region.getLocation();
            Point2 end = new Point2(region.getRight(), region.getBottom());
            byte[][] planes = new byte[channelCount][];
            for (int i = 0; i < channelCount; i += 1) {
                // One plane holds width times height times bits over 8 bytes, e.g. a 10 by 4
                // region at 8 bits needs 40 bytes, at 16 bits 80.
                planes[i] = new byte[region.getWidth() * region.getHeight() * header.getBitsPerChannel() / 8];
                // Single-element arrays act as out parameters; the read position readChannel
                // reports is kept in bufferOffset for the next channel.
                int[] offsets = {bufferOffset};
                int[] lengths = {0};
                readChannel(location, end, i, planes[i], planes[i].length, offsets, lengths);

                bufferOffset = offsets[0];
            }

            // Planes are interleaved by sample: raw holds c0[0], c1[0], c2[0], c3[0], c0[1] and so
            // on, so 4 planes of 40 bytes give 160 bytes.
            byte[] raw = new byte[channelCount * planes[0].length];
            int k = 0;
            boolean invert = header.getColorMode() == 4;
            for (int i = 0; i < planes[0].length; i += 1) {
                for (int j = 0; j < channelCount; j += 1) {
                    raw[k++] = planes[j][i];
                }
            }
            PixelFormat headerFormat = header.getColorModel();
            // Any requested format other than CMYK or CMYKA is converted; for those two the bytes
            // stay as read, complemented when the image is mode 4.
            if (PixelFormat.op_Inequality(pixelDataFormat, PixelFormat.getCmyk()) && PixelFormat.op_Inequality(pixelDataFormat, PixelFormat.getCmyka())) {
                ColorMap cmyk = cmykProfile;
                int height = header.getHeight();
                // With a CMYK profile the data is first turned into RGB24, and that becomes the
                // source format for the generic conversion below.
                if (cmyk != null) {
                    byte[] converted = new byte[3 * width * height];
                    GroupCode.convert(region, raw, converted, cmyk, rgbProfile, PixelFormat.getCmyk(), PixelFormat.getRgb24Bpp(), loadParams, header);
                    raw = converted;
                    headerFormat = PixelFormat.getRgb24Bpp();
                }
                // Row strides are channel count times image width on both the source and target
                // side.
                ColorConverter converter = PixelConverterRegistry.convert(width, height, headerFormat.getChannelsCount() * width,
                        null, headerFormat, region, null, pixelDataFormat, pixelDataFormat.getChannelsCount() * width,
                        0, null, null, 0, null);
                byte[] converted = new byte[pixelDataFormat.getChannelsCount() * width * height];
                converter.convert(region, raw, 0, converted, 0);
                raw = converted;
            } else if (invert) {
                for (int i = 0; i < raw.length; i += 1) {
                    // Bitwise complement of each byte, e.g. 0 becomes 255 and 200 becomes 55.
                    raw[i] = (byte) ~(((int) raw[i]) & 0xFF);
                }
            }

            processor.process(region, raw, location, end);
        }
    }

    /**
     * Hook run at the end of allocateBuffer once rawBuffer and bufferLength are set; does nothing
     * by default.
     */
    protected void onBufferAllocated() {
    }

    /**
     * Callers pass the current read position in offset[0] and, from loadArgb32Pixels, the buffer
     * fill size in length[0], and take both back after the call; loadArgb32Pixels then reads
     * rawBuffer from offset[0] up to length[0].
     */
    protected abstract void readChannel(Point2 start, Point2 end, int channel, byte[] buffer, int bufferOffset,
                                        int[] offset, int[] length);

    @Override
    public final void allocateBuffer() {
        // Sized for the whole image, row bytes times height.
        int size = getRowBytes() * getHeader().getHeight();
        rawBuffer = (byte[]) ArrayAllocator.getAllocator(0).allocate(byte.class, size);
        bufferLength = rawBuffer.length;
        // Above 8 bits the usable length is cut to whole samples, e.g. 16-bit data with a
        // 1001-byte buffer uses 1000 bytes; a result of zero stops with an exception.
        if (getHeader().getBitsPerChannel() > 8) {
            int perPixel = getHeader().getBitsPerChannel() / 8;
            bufferLength = rawBuffer.length / perPixel * perPixel;

            if (bufferLength == 0) {
                throw new ImageException("Too small bytes allocated. Cannot continue execution.");
            }
        }

        onBufferAllocated();
    }

    @Override
    public void loadPartialArgb32Pixels(Rectangle2 region, ArgbPixelProcessor processor) {
        // Holding the image lock keeps pixelSink fixed while FrameEncoder calls back into process
        // for each part.
        synchronized (getSyncRoot()) {
            pixelSink = processor;
            FrameEncoder.encodeFrame(region, this);
        }
    }

    /**
     * FrameEncoder hands each part of the region here.
     */
    @Override
    public void process(Rectangle2 region) {
        loadArgb32Pixels(region);
    }

    /**
     * Loads the pixels of the given region and passes them to the pixel sink.
     *
     * @param region the region to load
     */
    @Override
    public void loadArgb32Pixels(Rectangle2 region) {
        // One int per region pixel, e.g. a 10 by 5 region needs 50.
        int length = region.getWidth() * region.getHeight();
        int[] pixels = new int[length];

        PsdHeader header = getHeader();
        short colorMode = header.getColorMode();
        // Mode 3 with fewer than four channels starts every pixel at 0xFF000000, opaque black in
        // ARGB, before channels are unpacked into it.
        if (colorMode == 3) {
            if (channelCount < 4) {
                for (int i = 0; i < length; i += 1) {
                    pixels[i] = -16777216;
                }
            }
        }

        int width = header.getWidth();
        // The right edge is clipped to the image width; fullWidth marks requests that cover whole
        // rows.
        int right = MathUtils.min(region.getRight(), width);
        int left = region.getLeft();
        boolean fullWidth = left == 0 && right == width;
        short bitsPerChannel = header.getBitsPerChannel();
        CancellationToken token = TokenFactory.getToken();

        OffsetStream stream = getStream();
        synchronized (stream.getSyncRoot()) {
            stream.seek(getStreamOffset(), 0);
            int bottom = region.getBottom();
            for (int p = 0; p < channelCount; p += 1) {
                if (token.isCancellationRequested()) {
                    throw new CancelledException("The operation has been interrupted.");
                }

                int x = region.getX();
                int y = region.getY();
                Point2 endPoint = new Point2(right, bottom);

                int pixelsLen = 0;
                int bufferSize = bufferLength;
                // When the new region starts inside the remembered pending row, the buffer is
                // reused from bufferOffset; otherwise setting bufferOffset to bufferLength forces
                // a read on the first pass.
                if (!pendingRegion.isEmpty() && pendingRegion.contains(x, y)) {
                    bufferSize = pendingOffset;
                } else {
                    bufferOffset = bufferLength;
                }
                // Clearing the pending row ensures it is used at most once.
                Rectangle2.getEmpty().CloneTo(pendingRegion);
                while (pixelsLen < length) {
                    if (token.isCancellationRequested()) {
                        throw new CancelledException("The operation has been interrupted.");
                    }

                    // A refill happens only when every byte up to the fill size has been consumed.
                    if (bufferOffset >= bufferSize) {
                        int[] offset = {bufferOffset};
                        int[] len = {bufferSize};
                        readChannel(new Point2(x, y), endPoint, p, rawBuffer, bufferLength, offset, len);
                        bufferOffset = offset[0];
                        bufferSize = len[0];
                    }

                    // startPadding is the bit offset of x inside its byte: at 1 bit, x 13 gives 5.
                    // With 4 bytes left, remaining is (32 - 5) / 1 = 27 samples.
                    int startPadding = x * bitsPerChannel % 8;
                    int remaining = ((bufferSize - bufferOffset) * 8 - startPadding) / bitsPerChannel;
                    // For unaligned rows or partial-width regions a read stops at the row's right
                    // edge; full aligned rows may be read across row ends in one step.
                    if (unalignedRows || !fullWidth) {
                        remaining = MathUtils.min(remaining, right - x);
                    }

                    int readLen = MathUtils.min(remaining, length - pixelsLen);
                    pixelReader.unpack(p, pixels, pixelsLen, readLen, rawBuffer, bufferOffset, startPadding);
                    pixelsLen += readLen;
                    // The offset advances by whole bytes consumed, e.g. padding 5 plus 27 one-bit
                    // samples is 32 bits, 4 bytes.
                    bufferOffset += (startPadding + readLen * bitsPerChannel) / 8;
                    // The linear index gives the next position, e.g. width 100, x 20, y 3 and 80
                    // samples read give index 400, so x 0 and y 4.
                    int index = x + readLen + y * width;
                    int prevX = x;
                    x = index % width;
                    y = index / width;
                    // For unaligned rows the padding byte after a completed row is skipped.
                    if (unalignedRows && prevX + readLen == width) {
                        bufferOffset += 1;
                    }
                    // When the next position lies outside the region, bytes are skipped to the row
                    // end and then past the left margin.
                    if (pixelsLen < length && !region.contains(x, y)) {
                        int nextX = x;
                        if (x >= right) {
                            // Example at 8 bits, width 100, x 60: seekStart 60, seekEnd 99, so 40
                            // bytes are skipped and the index moves to the next row start.
                            int seekStart = x * bitsPerChannel / 8;
                            int seekEnd = ((width - 1) * bitsPerChannel + bitsPerChannel - 1) / 8;
                            int len2 = seekEnd - seekStart + 1;
                            bufferOffset += len2;
                            nextX = 0;
                            index += width - x;
                        }

                        // Then the columns before left are skipped, e.g. left 20 at 8 bits skips
                        // 20 bytes.
                        if (nextX < left) {
                            int seekStart = nextX * bitsPerChannel / 8;
                            int seekEnd = left * bitsPerChannel / 8;
                            int len2 = seekEnd - seekStart;
                            bufferOffset += len2;
                            index += left;
                        }

                        x = index % width;
                        y = index / width;
                    }
                }

                // Remember the unread rest of the buffer so that a following request can continue from it
                if (channelCount == 1 && bufferOffset < bufferSize) {
                    // x1 is the number of samples still in the buffer from position x, which
                    // become the one-row pending region.
                    int x1 = ((bufferSize - bufferOffset) * 8 - x % 8) / bitsPerChannel;

                    pendingRegion = new Rectangle2(x, y, x1, 1);
                    pendingOffset = bufferSize;
                }
            }

            ColorMap rgb = rgbProfile;
            // Modes 9, 4 and profiled 3 are rebuilt from bytes; other modes keep the unpacked ints
            // as they are.
            if (colorMode == 9 || colorMode == 4 || (colorMode == 3 && rgb != null)) {
                // pixelReader has to implement ColorToRawChannelConverter as well, or the load
                // stops here.
                ColorToRawChannelConverter converter = TypeChecks.as(pixelReader, ColorToRawChannelConverter.class);
                if (converter == null) {
                    throw new PdfException2("The current color converter doesn't implement IColorToRawChannelConverter interface.");
                }

                byte[] raw = converter.encode(pixels, 0, length);
                // Mode 9 skips the ICC step and its encoded bytes are read directly as three per
                // pixel below.
                if (colorMode != 9) {
                    PixelFormat srcFormat;
                    if (colorMode == 4) {
                        srcFormat = PixelFormat.getCmyk();
                    } else {
                        srcFormat = PixelFormat.getRgb24Bpp();
                    }
                    // Output holds three bytes per pixel, e.g. 200 CMYK bytes are 50 pixels, so
                    // 150 bytes.
                    byte[] converted = new byte[raw.length / srcFormat.getChannelsCount() * 3];
                    // The source profile is the image's own or the default for its mode; the
                    // target is always the default RGB profile.
                    ByteStream in1 = this.getEffectiveProfile().getStream();
                    ByteStream in2 = getDefaultRgbProfile().getStream();
                    OffsetStream s1 = new OffsetStream(in1);
                    OffsetStream s2 = new OffsetStream(in2);
                    try {
                        IccRowTransform transform = new IccRowTransform();
                        transform.initialize(region.getWidth(), region.getHeight(), srcFormat.getChannelsCount() * region.getWidth(), null, srcFormat, region.Clone(), null,
                                PixelFormat.getRgb24Bpp(), PixelFormat.getRgb24Bpp().getChannelsCount() * region.getWidth(), 0, null, null, 0, loadParams);
                        transform.configure(s1, s2, true, true);
                        transform.convert(region.Clone(), raw, 0, converted, 0);
                    } finally {
                        LicenseRegistry.release(s1);
                        LicenseRegistry.release(s2);
                    }
                    raw = converted;
                }

                for (int i = 0; i < length; i += 1) {
                    int j = i * 3;
                    // Three bytes form one opaque ARGB value, e.g. 0x10, 0x20, 0x30 give
                    // 0xFF102030.
                    pixels[i] = 0xFF000000 | ((((int) raw[j++]) & 0xFF) << 16) | ((((int) raw[j++]) & 0xFF) << 8) | (((int) raw[j]) & 0xFF);
                }
            }

            ArgbPixelProcessor processor = pixelSink;
            boolean dispose = false;
            // With an enabled load context, a sink that provides a color profile is replaced by
            // its processor; a ProfileChain whose first element provides one is rebuilt around it,
            // and that new chain is disposed after use.
            if (loadContext != null && loadContext.isEnabled()) {
                IColorProfileProvider provider = TypeChecks.as(pixelSink, IColorProfileProvider.class);
                if (provider != null) {
                    processor = provider.getPixelProcessor();
                }

                ProfileChain chain = TypeChecks.as(pixelSink, ProfileChain.class);
                if (chain != null) {
                    provider = TypeChecks.as(chain.getFirst(), IColorProfileProvider.class);
                    if (provider != null) {
                        processor = new ProfileChain(chain.getSecond(), provider.getPixelProcessor());
                        dispose = true;
                    }
                }
            }
            // The end point uses the clipped right edge, so it never lies past the image width.
            processor.process(region, pixels, region.getLocation(), new Point2(right, bottom));
            if (dispose) {
                ((Disposable) processor).dispose();
            }
        }
    }

    private void applyLoadOptions(ImageLoadOptions loadOptions) {
        // Only the user data is kept, and it is passed on to the color conversions.
        loadParams = loadOptions.getUserData();
    }
}
