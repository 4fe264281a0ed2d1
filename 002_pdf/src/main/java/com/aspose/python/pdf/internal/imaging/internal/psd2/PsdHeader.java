/*
 * Holds the 26-byte header of a PSD image: channel count, height, width, bits per channel and
 * color mode, plus an in-memory enabled flag. readHeader parses those bytes at fixed offsets,
 * builds a PsdHeaderWriterV2 for version 2, and runs checkHeader on the result. write runs the
 * same checks in throwing mode before emitting the fields in the same order. Setters do no
 * checking, so values are validated only by validate, write or readHeader. getColorModel maps the
 * color mode and depth to a PixelFormat.
 */
package com.aspose.python.pdf.internal.imaging.internal.psd2;

import com.aspose.python.barcode.internal.photoshop.ColorMode;
import com.aspose.python.pdf.internal.exceptions2.PdfException2;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.ms.System.EnumBase;

public class PsdHeader {
    /**
     * Byte layout: signature at 0 (4 bytes), version at 4 (2), six reserved bytes at 6, channels
     * at 12 (2), height at 14 (4), width at 18 (4), bits per channel at 22 (2), color mode at 24
     * (2); 24 + 2 gives the 26.
     */
    public static final int HEADER_LENGTH = 26;
    public static final int SIGNATURE = 0x38425053;
    public static final int PSD_VERSION = 0x0001;
    private final int signature;
    private short channels;
    private int height;
    private int width;
    private short bitsPerChannel;
    private short colorMode;
    /**
     * Not part of the serialized bytes; readHeader and write never touch it.
     */
    private boolean enabled;

    public PsdHeader() {
        signature = SIGNATURE;
    }

    public PsdHeader(PsdHeader source) {
        signature = source.signature;
        channels = source.channels;
        height = source.height;
        width = source.width;
        bitsPerChannel = source.bitsPerChannel;
        colorMode = source.colorMode;
    }

    public int getSignature() {
        return signature;
    }

    /**
     * Always 1 for this class, whatever version was read; readHeader's version-2 path builds a
     * PsdHeaderWriterV2 instead.
     */
    public short getVersion() {
        return PSD_VERSION;
    }

    public short getChannels() {
        return channels;
    }

    public void setChannels(short channels) {
        this.channels = channels;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public short getBitsPerChannel() {
        return bitsPerChannel;
    }

    public void setBitsPerChannel(short bitsPerChannel) {
        this.bitsPerChannel = bitsPerChannel;
    }

    public short getColorMode() {
        return colorMode;
    }

    public void setColorMode(short colorMode) {
        this.colorMode = colorMode;
    }

    /**
     * Upper bound for both width and height in checkHeader, so valid dimensions run from 1 to
     * 30000; as an instance method, the limit applied is the one of the header's runtime class.
     */
    public int getMaxSize() {
        return 30000;
    }

    public PixelFormat getColorModel() {
        // One entry per channel, each set to bitsPerChannel: 3 channels at 8 bits give {8, 8, 8}.
        int[] channelDepths = new int[channels];
        for (int i = 0; i < channels; ++i) {
            channelDepths[i] = bitsPerChannel;
        }
        switch (colorMode) {
            case 0:
                return PixelFormat.create(channelDepths, 2, "Bitmap");
            case 1:
                return PixelFormat.create(channelDepths, 0, "Grayscale");
            case 2:
                return PixelFormat.create(channelDepths, 5, "Indexed");
            case 3:
                return PixelFormat.create(channelDepths, 2, "Rgb");
            case 4:
                return PixelFormat.create(channelDepths, 4, "CMYK");
            // Modes with no case here, such as 7, 8 and 9 that checkHeader accepts, fall back to a
            // fixed 32-bit RGB format that ignores channelDepths.
            default:
                return PixelFormat.getRgb32Bpp();
        }
    }

    public final boolean getEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Passes strict as true, so a missing stream, a short read, a wrong signature or a failed
     * range check gives null; a bad version or an indexed or duotone depth other than 8 still
     * throws.
     */
    public static PsdHeader read(OffsetStream stream) {
        return readHeader(stream, true);
    }

    /**
     * Passes strict as false, so every failure throws a PdfException2 or ArgumentNullException and
     * the result is never null.
     */
    public static PsdHeader readLenient(OffsetStream stream) {
        return readHeader(stream, false);
    }

    // With strict set, a missing stream, a short read or a bad signature yields null instead of an exception.
    public static PsdHeader readHeader(OffsetStream stream, boolean strict) {
        PsdHeader result = null;
        if (stream != null) {
            byte[] buffer = new byte[HEADER_LENGTH];
            // The header is accepted only when this single read call reports exactly 26 bytes; no
            // further read is tried.
            if (stream.read(buffer) == HEADER_LENGTH) {
                if (ByteConverter.readInt(buffer, 0) == SIGNATURE) {
                    short version = ByteConverter.readShort(buffer, 4);
                    // Checked without regard to the strict flag, so a version other than 1 or 2
                    // throws in both modes.
                    if (version != 1 && version != 2) {
                        throw new PdfException2("The image version appears to be invalid. The supported values are: 1 for PSD format or 2 for Psb format.");
                    }
                    PsdHeader candidate;
                    if (version == 2) {
                        candidate = new PsdHeaderWriterV2();
                    } else {
                        candidate = new PsdHeader();
                    }
                    // The six bytes at offsets 6 to 11 are skipped, mirroring the zeros that write
                    // emits there.
                    candidate.channels = ByteConverter.readShort(buffer, 12);
                    candidate.height = ByteConverter.readInt(buffer, 14);
                    candidate.width = ByteConverter.readInt(buffer, 18);
                    candidate.bitsPerChannel = ByteConverter.readShort(buffer, 22);
                    candidate.colorMode = ByteConverter.readShort(buffer, 24);
                    if (checkHeader(candidate, strict)) {
                        result = candidate;
                    }
                } else if (!strict) {
                    throw new PdfException2("The PSD signature appears to be invalid. the expected value is 8BPS.");
                }
            } else if (!strict) {
                throw new PdfException2("Cannot deserialize PSD header. Not enough bytes to read from.");
            }
        } else if (!strict) {
            throw new ArgumentNullException("stream");
        }
        return result;
    }

    public void validate() {
        // Non-strict checking makes every invalid field throw, so the boolean result is not
        // needed.
        checkHeader(this, false);
    }

    public void write(OffsetStream stream) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }
        // Validation happens before the first write, so an invalid header throws without putting
        // any bytes into the stream.
        validate();
        stream.write(ByteConverter.toBytes(signature));
        stream.write(ByteConverter.toBytes(getVersion()));
        stream.write(new byte[6]);
        stream.write(ByteConverter.toBytes(channels));
        stream.write(ByteConverter.toBytes(height));
        stream.write(ByteConverter.toBytes(width));
        stream.write(ByteConverter.toBytes(bitsPerChannel));
        stream.write(ByteConverter.toBytes(colorMode));
    }

    /**
     * Always builds a plain PsdHeader, even when called on a subclass instance such as the one
     * readHeader creates for version 2.
     */
    public PsdHeader copy() {
        return new PsdHeader(this);
    }

    // With strict set, most invalid values make this return false instead of throwing.
    private static boolean checkHeader(PsdHeader header, boolean strict) {
        boolean isValid = false;
        // Checks run in a fixed order and stop at the first failure, so only the first bad field
        // is reported; channels 0 with width 0 reports the channels range.
        if (header.channels >= 1 && header.channels <= 56) {
            if (header.height >= 1 && header.height <= header.getMaxSize()) {
                if (header.width >= 1 && header.width <= header.getMaxSize()) {
                    if (header.bitsPerChannel == 1 || header.bitsPerChannel == 8 || header.bitsPerChannel == 16 || header.bitsPerChannel == 32) {
                        if (com.aspose.python.barcode.internal.arrays.EnumBase.isDefined(ColorMode.class, header.colorMode)) {
                            // A depth of 1 passes only with mode 0: mode 3 at 1 bit returns false
                            // when strict and throws otherwise.
                            if (header.bitsPerChannel != 1 || header.colorMode == 0) {
                                // Modes 2 and 8 need 8 bits and throw even when strict; mode 2 at
                                // 16 bits passes every earlier check and then always throws here.
                                if ((header.colorMode == 2 || header.colorMode == 8) && header.bitsPerChannel != 8) {
                                    throw new PdfException2("The indexed or duotone images support only 8 bits per channel.");
                                }
                                isValid = true;
                            } else if (!strict) {
                                throw new PdfException2("The 1 bit per channel is supported for Bitmap color mode only.");
                            }
                        } else if (!strict) {
                            throw new PdfException2("The supported color mode values are: Bitmap = 0; Grayscale = 1; Indexed = 2; RGB = 3; CMYK = 4; Multichannel = 7; Duotone = 8; Lab = 9.");
                        }
                    } else if (!strict) {
                        throw new PdfException2("The supported bit depth count are: 1, 8, 16, 32.");
                    }
                } else if (!strict) {
                    throw new PdfException2(StringHelper.format("The supported width range is 1 to {0}.", new Object[]{header.getMaxSize()}));
                }
            } else if (!strict) {
                throw new PdfException2(StringHelper.format("The supported height range is 1 to {0}.", new Object[]{header.getMaxSize()}));
            }
        } else if (!strict) {
            throw new PdfException2("The supported PSD channels range is 1 to 56.");
        }
        return isValid;
    }
}
