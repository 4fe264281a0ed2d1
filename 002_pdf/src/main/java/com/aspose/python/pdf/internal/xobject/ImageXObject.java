/*
 * Turns encoded image bytes into a PDF image XObject with an optional palette object and soft
 * mask. The constructor optionally recolours the bytes, then takes the compression filter from the
 * options or, when that is 0, encodes the image with the DCT, pass-through and Flate filters and
 * keeps the shortest. Writing decodes the image, sets size, colour space and bit depth, streams
 * the data through the path filterType selects, then writes the base object followed by any
 * palette and soft mask. createFilter and writeDictionary read imageInfo, colorSpace,
 * bitsPerComponent and filterType, so those fields must be set before either runs.
 */
package com.aspose.python.pdf.internal.xobject;

import com.aspose.python.pdf.internal.bitmap.RasterImage;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.brushes.ImageDataBlock;
import com.aspose.python.pdf.internal.epub.PaletteWriter;
import com.aspose.python.pdf.internal.epub.PdfWriter;
import com.aspose.python.pdf.internal.epub.ResourceSet;
import com.aspose.python.pdf.internal.epub.XObjectBase;
import com.aspose.python.pdf.internal.imaging3.ImageHelper;
import com.aspose.python.pdf.internal.imaging3.ImageInfo;
import com.aspose.python.pdf.internal.filters.DctFilter;
import com.aspose.python.pdf.internal.filters.FlateFilter;
import com.aspose.python.pdf.internal.filters.ImageFilter;
import com.aspose.python.pdf.internal.filters.IndexedFilter;
import com.aspose.python.pdf.internal.filters.PassThroughFilter;
import com.aspose.python.pdf.internal.filters.RunLengthFilter;
import com.aspose.python.pdf.internal.ms.System.CharacterException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.shading.ColorSpace2;

public class ImageXObject extends XObjectBase {
    private byte[] imageData;
    /**
     * Filter code read by createFilter and writeByStrategy; writeImage may change 6 to 3 for
     * palette images, so it can differ from the constructor's choice.
     */
    private int filterType;
    private ImageInfo imageInfo;
    private ColorSpace2 colorSpace;
    private int bitsPerComponent;
    private SoftMask softMask;
    private PaletteWriter palette;
    /**
     * Number of palette entries; writeDictionary emits paletteSize - 1 as the highest index.
     */
    private int paletteSize;

    public ImageXObject(ResourceSet resources, byte[] imageData) {
        super(resources);
        // Data is prepared first because chooseFilterType decodes this.imageData.
        this.imageData = prepareData(imageData);
        this.filterType = this.resources.getOptions().getImageCompression();
        // 0 in the options means no fixed filter, so the encoded sizes are measured instead.
        if (this.filterType == 0) {
            this.filterType = chooseFilterType();
        }
    }

    private byte[] prepareData(byte[] imageData) {
        if (!getDocument().getOptions().isColorReplacementEnabled()) {
            return imageData;
        }
        RasterImage raster = new RasterImage(imageData);
        try {
            raster.replaceColor(Color2.fromColor(this.getDocument().getOptions().getColorReplacement().getColor()));
            MemoryStream memoryStream = new MemoryStream();
            try {
                if (raster.getPixelFormat() == 4) {
                    raster.saveAs(memoryStream, 4);
                } else {
                    raster.saveAs(memoryStream, 5);
                }
                return memoryStream.toArray();
            } finally {
                if (memoryStream != null) {
                    memoryStream.dispose();
                }

            }
        } finally {
            if (raster != null) {
                raster.dispose();
            }

        }
    }

    // Picks the filter that yields the smallest encoded output.
    private int chooseFilterType() {
        if (this.resources.isTransparencyDisabled()) {
            // With transparency disabled no pixels are encoded: the choice rests only on the image
            // type, 6 for type 4 and 3 for anything else.
            return ImageHelper.getImageType(this.imageData) == 4 ? 6 : 3;
        } else {
            int selectedFilterType;
            RasterImage imageReader = createImageReader();
            try {
                ImageInfo oldImageInfo = this.imageInfo;
                ColorSpace2 oldColorSpace = this.colorSpace;
                int oldBitsPerComponent = this.bitsPerComponent;
                // These fields are overwritten for the trial because createFilter builds the Flate
                // filter from the width, colour component count and bit depth; the old values are
                // put back once all three sizes are known.
                this.imageInfo = ImageInfo.create(imageReader.getWidth(), imageReader.getHeight
                        (), imageReader.getHorizontalResolution(), imageReader.getVerticalResolution());
                ImageDataBlock pixelData = imageReader.getPixelData(false, false);
                this.colorSpace = ColorSpace2.fromColorType(pixelData.getColorType());
                this.bitsPerComponent = pixelData.getBitsPerComponent();
                long minLength;
                MemoryStream memoryStream = new MemoryStream();
                try {
                    imageReader.saveWithOptions(memoryStream, resources.getOptions().getJpegOptions());
                    minLength = measureEncodedLength(memoryStream.toArray(), 6);
                    // DCT is the first candidate and wins ties, since later ones replace it only
                    // when strictly shorter: lengths 900, 900 and 850 give filter 4, while 900,
                    // 900 and 950 keep 6.
                    selectedFilterType = 6;
                } finally {
                    if (memoryStream != null) {
                        memoryStream.dispose();
                    }

                }
                // Pass-through and Flate are measured on the raw pixel bytes, while DCT was
                // measured on the JPEG output of the same image.
                long passThroughLength = measureEncodedLength(pixelData.getData(), 3);
                if (passThroughLength < minLength) {
                    minLength = passThroughLength;
                    selectedFilterType = 3;
                }
                long flateLength = measureEncodedLength(pixelData.getData(), 4);
                if (flateLength < minLength) {
                    minLength = flateLength;
                    selectedFilterType = 4;
                }
                this.imageInfo = oldImageInfo;
                this.colorSpace = oldColorSpace;
                this.bitsPerComponent = oldBitsPerComponent;
            } finally {
                if (imageReader != null) {
                    imageReader.dispose();
                }

            }
            return selectedFilterType;
        }
    }

    private long measureEncodedLength(byte[] data, int tempFilterType) {
        int oldFilterType = this.filterType;
        // createFilter reads the field, so it is swapped for the trial and restored in the finally
        // block even when encoding throws.
        this.filterType = tempFilterType;
        ImageFilter filter = createFilter();
        long length;
        try {
            MemoryStream memoryStream = new MemoryStream();
            try {
                Stream tempStream = filter.createStream(memoryStream);
                try {
                    tempStream.write(data, 0, data.length);
                } finally {
                    if (tempStream != null) {
                        tempStream.dispose();
                    }

                }
                // The length is read after the filter stream is disposed, so all data written
                // through it by then is counted.
                length = memoryStream.toArray().length;
            } finally {
                if (memoryStream != null) {
                    memoryStream.dispose();
                }

            }
        } finally {
            this.filterType = oldFilterType;
        }
        return length;
    }

    // Retries once if the first attempt fails.
    @Override
    public void write(PdfWriter writer) {
        try {
            this.writeImage(writer);
        } catch (RuntimeException e) {
            // A second failure is not caught and reaches the caller.
            this.writeImage(writer);
        }
    }

    private void writeImage(PdfWriter writer) {
        RasterImage imageReader = this.createImageReader();
        try {
            // Size is set first because writeDctData and writeRawData pass the width and height to
            // SoftMask, and createFilter reads imageInfo.
            this.imageInfo = ImageInfo.create(imageReader.getWidth(), imageReader.getHeight(), imageReader.getHorizontalResolution(), imageReader.getVerticalResolution());
            if (imageReader.getColorSpace() == 1) {
                this.buildPalette(imageReader.getPalette());
                // Palette images are not sent as DCT: type 6 becomes pass-through (3), while other
                // filter types are kept.
                if (this.filterType == 6) {
                    this.filterType = 3;
                }
            }
            this.writeByStrategy(imageReader);
        } finally {
            if (imageReader != null) {
                imageReader.dispose();
            }

        }
        // Palette and soft mask are written after the base object and then cleared, so a later
        // write does not emit them again unless writeImage rebuilds them.
        super.write(writer);
        if (this.palette != null) {
            this.palette.write(writer);
            this.palette = null;
        }

        if (this.softMask != null) {
            this.softMask.write(writer);
            this.softMask = null;
        }
    }

    private RasterImage createImageReader() {
        return new RasterImage(this.imageData);
    }

    private void writeByStrategy(RasterImage imageReader) {
        switch (this.filterType) {
            // 6 writes JPEG output, 7 and 8 request indexed pixel data, and every other code
            // writes non-indexed raw pixels.
            case 6:
                this.writeDctData(imageReader);
                break;
            case 7:
            case 8:
                this.writeRawData(imageReader, true);
                break;
            default:
                this.writeRawData(imageReader, false);
        }

    }

    private void writeDctData(RasterImage imageReader) {
        imageReader.saveWithOptions(this.getDataStream(), resources.getOptions().getJpegOptions());
        boolean allowSoftMask = !resources.isTransparencyDisabled();
        // Pixels are still decoded after the JPEG bytes are saved, only to get the alpha channel;
        // the second argument is true when transparency is disabled.
        ImageDataBlock pixelData = imageReader.getPixelData(false, !allowSoftMask);
        if (pixelData.hasAlpha() && allowSoftMask) {
            this.softMask = new SoftMask(this.resources, pixelData.getAlpha(), this.imageInfo.getWidth(), this.imageInfo.getHeight());
        }

        // Only colour spaces 0 and 2 are accepted here, mapped to DeviceGray and DeviceRGB at 8
        // bits; anything else throws.
        switch (imageReader.getColorSpace()) {
            case 0:
                this.colorSpace = ColorSpace2.getDeviceGray();
                this.bitsPerComponent = 8;
                break;
            case 2:
                this.colorSpace = ColorSpace2.getDeviceRgb();
                this.bitsPerComponent = 8;
                break;
            default:
                throw new CharacterException("Unexpected color model.");
        }

    }

    private void writeRawData(RasterImage imageReader, boolean indexed) {
        boolean allowSoftMask = !resources.isTransparencyDisabled();
        ImageDataBlock pixelData = imageReader.getPixelData(indexed, !allowSoftMask);
        // Unlike the DCT path, colour space and bit depth come from the decoded pixel block rather
        // than a fixed mapping.
        this.writeData(pixelData.getData(), 0, pixelData.getData().length);
        this.colorSpace = ColorSpace2.fromColorType(pixelData.getColorType());
        this.bitsPerComponent = pixelData.getBitsPerComponent();
        if (pixelData.hasAlpha() && allowSoftMask) {
            this.softMask = new SoftMask(this.resources, pixelData.getAlpha(), this.imageInfo.getWidth(), this.imageInfo.getHeight());
        }

    }

    private void buildPalette(Color2[] colors) {
        this.palette = new PaletteWriter(this.resources);
        // Each entry adds three bytes, red, green and blue, each cast to its low 8 bits; 16
        // colours give 48 bytes and a highest index of 15 in the dictionary.
        this.paletteSize = colors.length;

        for (int i = 0; i < this.paletteSize; ++i) {
            this.palette.writeByte((byte) colors[i].getRed());
            this.palette.writeByte((byte) colors[i].getGreen());
            this.palette.writeByte((byte) colors[i].getBlue());
        }

    }

    @Override
    public ImageFilter createFilter() {
        switch (this.filterType) {
            case 1:
                return null;
            case 2:
                return new RunLengthFilter();
            case 3:
                return new PassThroughFilter();
            case 4:
            // Codes 4 and 5 both use Flate, but only 4 turns the predictor on; imageInfo and
            // colorSpace must already be set, or the width and colour count calls fail on null.
            case 5:
                FlateFilter flateFilter = new FlateFilter();
                flateFilter.setBitsPerComponent(this.bitsPerComponent);
                flateFilter.setColumns(this.imageInfo.getWidth());
                flateFilter.setColors(this.colorSpace.getComponentCount());
                flateFilter.setPredictor(this.filterType == 4);
                return flateFilter;
            case 6:
                return new DctFilter();
            case 7:
            case 8:
                return new IndexedFilter(this.filterType, this.imageInfo);
            default:
                throw new CharacterException("Unknown image compression filter type.");
        }
    }

    @Override
    public void writeDictionary(PdfWriter writer) {
        writer.writeValue("/Type", "/XObject");
        writer.writeValue("/Subtype", "/Image");
        writer.writeInt("/Width", this.imageInfo.getWidth());
        writer.writeInt("/Height", this.imageInfo.getHeight());
        if (this.colorSpace == ColorSpace2.getIndexed()) {
            // Indexed images write an array naming the colour space, base, highest index and
            // palette reference, for example [/name/DeviceRGB 255 ref] for a 256-colour palette;
            // this needs buildPalette to have run so palette is not null.
            writer.writeValue("/ColorSpace", StringHelper.format("[/{0}/DeviceRGB {1} {2}]", new Object[]{this.colorSpace.getName(), this.paletteSize - 1, this.palette.getReference()}));
        } else {
            writer.writeValue("/ColorSpace", StringHelper.format("/{0}", new Object[]{this.colorSpace.getName()}));
        }

        writer.writeInt("/BitsPerComponent", this.bitsPerComponent);
        // /SMask is written only while a soft mask is held.
        if (this.softMask != null) {
            writer.writeValue("/SMask", this.softMask.getReference());
        }

    }

    public int getFilterType() {
        return this.filterType;
    }
}
