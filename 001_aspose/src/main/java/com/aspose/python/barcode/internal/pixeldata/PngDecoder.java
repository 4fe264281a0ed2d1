/*
 * Decodes a PNG's image data into rows handed to a ScanlineWriter. The constructor keeps the image
 * data chunks in their given order. readRawData concatenates and zlib-inflates them. For
 * non-interlaced images it then unfilters, unpacks and, when needed, crops the pixels. For Adam7
 * images it hands the inflated bytes to PngAdam7Deinterlacer. getOptions describes the native
 * layout from the header's color type, and readRawData puts a PngTransformWriter in front of the
 * caller's writer when a different layout is requested. readPixels picks a decoder per color type
 * and reads in the native layout.
 */
package com.aspose.python.barcode.internal.pixeldata;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions.NotSupportedException;
import com.aspose.python.barcode.internal.exceptions.data.StreamException;
import com.aspose.python.barcode.internal.exceptions2.ConversionException;
import com.aspose.python.barcode.internal.io.ByteBuffer2;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.pngchunks.Chunk;
import com.aspose.python.barcode.internal.pngchunks.ImageDataChunk;
import com.aspose.python.barcode.internal.codecs.BlockConverter;
import com.aspose.python.barcode.internal.codecs.FilterPipeline;
import com.aspose.python.barcode.internal.codecs.ScanlineFilter;
import com.aspose.python.barcode.internal.codecs.ScanlineWriter;
import com.aspose.python.barcode.internal.codecs.Transformer;
import com.aspose.python.barcode.internal.pixelcodec.AbstractPixelDecoder;
import com.aspose.python.barcode.internal.pixelcodec.GrayAlphaDecoder;
import com.aspose.python.barcode.internal.pixelcodec.GrayDecoder;
import com.aspose.python.barcode.internal.pixelcodec.PaletteDecoder;
import com.aspose.python.barcode.internal.pixelcodec.RgbDecoder;
import com.aspose.python.barcode.internal.pixelcodec.RgbaDecoder;
import com.aspose.python.barcode.internal.pixelconvert.ConverterFactory;
import com.aspose.python.barcode.internal.pngfilter.PngUnfilter;
import com.aspose.python.barcode.internal.png.PngInfo;
import com.aspose.python.barcode.internal.rle.ZlibInflater;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelSink;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelSettings;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RawDataSettings;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.DecodeResult;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ByteArrayFactory;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class PngDecoder implements FilterPipeline {
    private final PngInfo header;
    private final PixelSettings pixelSettings;
    private final GenericList2<ImageDataChunk> imageDataChunks;
    /**
     * Set by inflateData: true when the inflater reports failure.
     */
    private boolean dataComplete;

    public PngDecoder(PngInfo pngInfo, Chunk[] chunkArr, PixelSettings pixelSettings) {
        this.header = pngInfo;
        this.pixelSettings = pixelSettings;
        this.imageDataChunks = new GenericList2<>();
        // Array order is kept because the chunks are concatenated into one zlib stream.
        for (Chunk chunk : chunkArr) {
            if (NumberUtil.isInstanceOf(chunk, ImageDataChunk.class)) {
                this.imageDataChunks.add(NumberUtil.castTo(chunk, ImageDataChunk.class));
            }
        }
    }

    @Override
    public boolean isSupported() {
        return false;
    }

    public PngInfo getHeader() {
        return this.header;
    }

    @Override
    public RawDataSettings getOptions() {
        RawDataSettings rawDataSettings = new RawDataSettings();
        // The palette is passed as the color space; color map and palette transformers are left
        // null.
        rawDataSettings.setColorSpace(getHeader().getPalette());
        rawDataSettings.setColorMap((BlockConverter) null);
        rawDataSettings.setDataOffset(0);
        rawDataSettings.setPalette((Transformer) null);
        // Byte size of one full-width row, not counting the filter-type byte.
        rawDataSettings.setLineSize(getHeader().computeScaledSize(NumberUtil.castToInt32(Long.valueOf(this.header.getWidth()), 10)));
        // PNG color types 0, 2, 3, 4 and 6; any other value throws.
        switch (getHeader().getColorType()) {
            case 0:
                rawDataSettings.setFormat(PixelFormat.getGrayscale());
                break;
            case 2:
                rawDataSettings.setFormat(PixelFormat.getRgb24BppRgb());
                break;
            case 3:
                rawDataSettings.setFormat(PixelFormat.getRgbIndexed8Bpp());
                break;
            case 4:
                rawDataSettings.setFormat(PixelFormat.getGrayscaleAlpha16Bpp());
                break;
            case 6:
                rawDataSettings.setFormat(PixelFormat.getRgba32Bpp());
                break;
            default:
                throw new StreamException("Unsupported color mode.", new ArgumentOutOfRangeException("Unsupported color mode."));
        }
        return rawDataSettings;
    }

    @Override
    public void readPixels(PixelContext intRect, ScanlineFilter scanlineFilter) {
        AbstractPixelDecoder grayAlphaDecoder;
        // The chosen decoder wraps scanlineFilter and becomes the writer the rows are sent to.
        switch (getHeader().getColorType()) {
            case 0:
                grayAlphaDecoder = new GrayDecoder(scanlineFilter, this.header);
                break;
            case 2:
                grayAlphaDecoder = new RgbDecoder(scanlineFilter, this.header);
                break;
            case 3:
                grayAlphaDecoder = new PaletteDecoder(scanlineFilter, getHeader().getPalette(), this.header);
                break;
            case 4:
                grayAlphaDecoder = new GrayAlphaDecoder(scanlineFilter, this.header);
                break;
            case 6:
                grayAlphaDecoder = new RgbaDecoder(scanlineFilter, this.header);
                break;
            default:
                throw new StreamException("Unsupported color mode.", new ArgumentOutOfRangeException("Unsupported color mode."));
        }
        // Native options are passed, so the format check in readRawData matches and rows go
        // straight to the decoder unconverted.
        readRawData(intRect.copy(), getOptions(), grayAlphaDecoder);
    }

    @Override
    public void readRawData(PixelContext intRect, RawDataSettings rawDataSettings, ScanlineWriter scanlineWriter) {
        ScanlineWriter pngTransformWriter;
        RawDataSettings options = getOptions();
        // Convert only when the requested format differs from the native one
        if (options.getFormat().getChannelCount() == rawDataSettings.getFormat().getChannelCount() && options.getFormat().getBitsPerPixel() == rawDataSettings.getFormat().getBitsPerPixel() && options.getFormat().getColorSpace() == rawDataSettings.getFormat().getColorSpace()) {
            pngTransformWriter = scanlineWriter;
        } else {
            // The converter takes the full image size, the native row size, palette and format,
            // plus the requested settings; the requested stride is bits per pixel times rectangle
            // width over 8, e.g. 24 * 10 / 8 = 30 bytes.
            pngTransformWriter = new PngTransformWriter(ConverterFactory.create(NumberUtil.castToInt32(getHeader().getWidth(), 10), NumberUtil.castToInt32(getHeader().getHeight(), 10), this.header.computeScaledSize(NumberUtil.castToInt32(Long.valueOf(this.header.getWidth()), 10)), getHeader().getPalette(), options.getFormat(), intRect.copy(), rawDataSettings.getColorSpace(), rawDataSettings.getFormat(), (rawDataSettings.getFormat().getBitsPerPixel() * intRect.getWidth()) / 8, rawDataSettings.getBitDepth(), rawDataSettings.getPalette(), rawDataSettings.getColorMap(), rawDataSettings.getDataOffset()), scanlineWriter);
        }
        // The whole image is inflated before any row is written.
        ByteBuffer2 imageData = new ByteBuffer2(inflateData());
        // Pixel flags hold the interlace method: 0 none, 1 Adam7.
        switch (getHeader().getPixelFlags()) {
            case 0:
                byte[] unfiltered = new PngUnfilter(this.header.computeScaledSize(NumberUtil.castToInt32(Long.valueOf(getHeader().getWidth()), 10)), NumberUtil.castToInt32(getHeader().getBitDepth(), 6), this.header.getChannelCount()).unfilter(imageData.toArray());
                PackedSampleUnpacker createReader = PngReaderFactory.createReader(NumberUtil.castToInt32(this.header.getBitDepth(), 6), NumberUtil.castToInt32(this.header.getWidth(), 10), NumberUtil.castToInt32(this.header.getHeight(), 10), this.header.getColorType() == 3);
                // createReader returns null for 8-bit data, whose samples are already one byte
                // each.
                if (createReader != null) {
                    unfiltered = createReader.unpack(unfiltered);
                }
                // A full-image request sends the whole buffer through writeRowsUnsupported with
                // this decoder's pixelSettings instead of writeRows.
                if (intRect.getHeight() == NumberUtil.castToUInt32(Long.valueOf(this.header.getHeight()), 10) && intRect.getWidth() == NumberUtil.castToUInt32(Long.valueOf(this.header.getWidth()), 10) && intRect.getX() == 0 && intRect.getY() == 0) {
                    pngTransformWriter.writeRowsUnsupported(intRect.copy(), unfiltered, new PixelSink(intRect.getX(), intRect.getY()), new PixelSink(intRect.getRight(), intRect.getBottom()), this.pixelSettings);
                    return;
                }
                // Copy only the requested region out of the full image
                byte[] cropped = ByteArrayFactory.create((long) (intRect.getHeight() * intRect.getWidth() * this.header.getChannelCount()));
                // The source starts at (y * width + x) * channels; e.g. width 10, 3 channels, x 2,
                // y 1 gives 36, and each row copies 4 pixels (12 bytes) and then steps by the full
                // 30-byte row.
                int sourceOffset = NumberUtil.castToInt32((intRect.getX() * this.header.getChannelCount()) + ((intRect.getY() * NumberUtil.castToInt64(this.header.getWidth(), 10)) * this.header.getChannelCount()), 11);
                int targetOffset = 0;
                for (int row = 0; row < intRect.getHeight(); row++) {
                    System.arraycopy(unfiltered, sourceOffset, cropped, targetOffset, intRect.getWidth() * this.header.getChannelCount());
                    sourceOffset += NumberUtil.castToInt32(this.header.getWidth(), 10) * this.header.getChannelCount();
                    targetOffset += this.header.getChannelCount() * intRect.getWidth();
                }
                pngTransformWriter.writeRows(intRect.copy(), cropped, new PixelSink(intRect.getX(), intRect.getY()), new PixelSink(intRect.getRight(), intRect.getBottom()));
                return;
            case 1:
                // Adam7 bytes are passed still filtered, because the deinterlacer unfilters each
                // pass itself.
                PngAdam7Deinterlacer pngAdam7Deinterlacer = new PngAdam7Deinterlacer(pngTransformWriter, getHeader());
                byte[] bytes = imageData.toArray();
                PixelSink location = intRect.getLocation();
                pngAdam7Deinterlacer.writeRows(intRect.copy(), bytes, location.copy(), new PixelSink(intRect.getRight(), intRect.getBottom()));
                return;
            default:
                throw new ConversionException(StringHelper.format("This interlace {0} method is not supported yet.", new Object[]{NumberUtil.box(this.header.getPixelFlags())}), new NotSupportedException());
        }
    }

    private int computeDecodedSize() {
        long size;
        if (NumberUtil.castToInt32(Byte.valueOf(getHeader().getPixelFlags()), 6) == 0) {
            // One filter-type byte per row plus the scaled row; e.g. 4 rows of 30 bytes need 4 *
            // 31 = 124.
            size = NumberUtil.castToInt64(getHeader().getHeight(), 10) * ((long) this.header.computeScaledSize(NumberUtil.castToInt32(Long.valueOf(this.header.getWidth()), 10)) + 1);
        } else if (NumberUtil.castToInt32(Byte.valueOf(getHeader().getPixelFlags()), 6) == 1) {
            size = 0;
            for (int pass = 0; pass < 7; pass++) {
                // Sums rows * (scaled pass row + 1) over the seven passes, using the same geometry
                // as the deinterlacer.
                size += (long) PngAdam7Deinterlacer.getPassColumnCount(NumberUtil.castToInt32(Long.valueOf(getHeader().getHeight()), 10), pass) * ((long) this.header.computeScaledSize(PngAdam7Deinterlacer.getPassRowCount(NumberUtil.castToInt32(Long.valueOf(getHeader().getWidth()), 10), pass)) + 1);
                // Summing stops once the total leaves the int range, and the check below then
                // throws.
                if (size < 0 || size > Integer.MAX_VALUE) {
                    break;
                }
            }
        } else {
            throw new ConversionException("Interlace not supported.", new StreamException(StringHelper.format("Interlace {0} method is not supported.", new Object[]{NumberUtil.box(getHeader().getPixelFlags())})));
        }
        if (size < 0 || size > Integer.MAX_VALUE) {
            throw new StreamException("Image data size is out of range.", new ArgumentOutOfRangeException("Image data size is out of range."));
        }
        return (int) size;
    }

    private byte[] inflateData() {
        ByteBuffer2 compressed = new ByteBuffer2();
        for (int i = 0; i < this.imageDataChunks.size(); i++) {
            ImageDataChunk imageDataChunk = this.imageDataChunks.getAt(i);
            ByteStream source = imageDataChunk.getSource();
            // Seeks the chunk source to getSize() from its start and reads getPosition() bytes,
            // and only the bytes read actually returns are appended.
            source.seek(imageDataChunk.getSize(), 0);
            byte[] chunkBytes = new byte[imageDataChunk.getPosition()];
            compressed.write(chunkBytes, 0, source.read(chunkBytes, 0, chunkBytes.length));
        }
        compressed.seek(0L, 0);
        ByteBuffer2 decompressed = new ByteBuffer2();
        ZlibInflater zlibInflater = new ZlibInflater(new ByteArrayStream(compressed.toArray()), true);
        // The output buffer is sized exactly by computeDecodedSize, so nothing beyond that size is
        // inflated.
        int expectedSize = computeDecodedSize();
        byte[] buffer = new byte[expectedSize];
        DecodeResult status = zlibInflater.decode(buffer, 0, buffer.length);
        this.dataComplete = !status.success;
        // On success only status.count bytes are kept; on failure the full expected-size buffer is
        // kept, and any part decode did not fill is zero.
        decompressed.write(buffer, 0, status.success ? status.count : expectedSize);
        return decompressed.toArray();
    }
}
