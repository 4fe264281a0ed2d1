/*
 * Builds a PDF image XObject from one or more encoded image pieces, with an optional colour-key
 * mask, palette and soft mask. The constructors recompress each piece and then fix a filter code,
 * taken from the settings, the node's hint or a trial encoding. At write time each piece is
 * decoded and its samples or JPEG bytes go into the object stream. Decoding also sets imageInfo,
 * colorModel and bitsPerComponent, which writeDictionary and createFilter then read. The palette
 * and soft mask are written as separate objects after the image itself.
 */
package com.aspose.python.pdf.internal.imaging2;

import com.aspose.python.pdf.internal.colors.ColorModel;
import com.aspose.python.pdf.internal.foundation.drawing.DrColor;
import com.aspose.python.pdf.internal.imaging.internal.bmp2.ImageData;
import com.aspose.python.pdf.internal.foundation.rendering.ImageNode;
import com.aspose.python.pdf.internal.imaging.RasterImage;
import com.aspose.python.pdf.internal.codecs.ColorMask;
import com.aspose.python.pdf.internal.codecs.ImageDecoder;
import com.aspose.python.pdf.internal.codecs.ImageHeaders;
import com.aspose.python.pdf.internal.codecs.ImageInfo;
import com.aspose.python.pdf.internal.filters.AsciiHexFilter;
import com.aspose.python.pdf.internal.filters.DctFilter;
import com.aspose.python.pdf.internal.filters.FlateFilter;
import com.aspose.python.pdf.internal.filters.PredictorFilter;
import com.aspose.python.pdf.internal.filters.RunLengthFilter;
import com.aspose.python.pdf.groupprocessor.StreamFilter;
import com.aspose.python.pdf.internal.ms.System.CharacterException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.SystemException2;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.writer.ObjectContext;
import com.aspose.python.pdf.internal.writer.PdfElement;
import com.aspose.python.pdf.internal.writer.PdfObject;
import com.aspose.python.pdf.internal.epub.PdfWriter;
import com.aspose.python.pdf.internal.xmlio.AttributeMatcher;

public class PdfImage extends PdfObject {

    /**
     * One encoded image per piece; the pieces are stacked, and their heights are summed into the
     * written /Height.
     */
    private byte[][] pixelData = null;

    private ImageDecoder decoder = null;

    /**
     * Code read by createFilter: 1 means no filter, 2 run-length, 3 ASCII hex, 4 and 5 the
     * predictor filter with or without prediction, 6 Flate, and 7 and 8 DCT.
     */
    private int filterType;

    /**
     * Holds the size and resolution of the last decoded piece; just before the base write, its
     * height is replaced by the total over all pieces.
     */
    private ImageInfo imageInfo;

    private ColorModel colorModel;

    private int bitsPerComponent;

    private SoftMask smask;

    private PdfElement palette;

    private int colorCount;

    /**
     * Colour-key range written as /Mask; when null, no /Mask entry is written.
     */
    private ColorMask mask = null;


    public PdfImage(ObjectContext context, byte[] pixelData, ImageDecoder decoder, ColorMask mask) {
        // Treats the single byte array as a one-piece image with no node.
        this(context, pixelData, decoder, mask, null);
    }

    public PdfImage(ObjectContext context, byte[] pixelData, ImageDecoder decoder, ColorMask mask, ImageNode node) {
        super(context);

        this.pixelData = new byte[1][];
        this.pixelData[0] = pixelData;
        // This runs before `decoder` is assigned, so recompression reads the bytes with
        // RasterImage directly and never through the decoder.
        this.pixelData = recompressAll(this.pixelData);

        this.decoder = decoder;
        filterType = this.context.getSettings().getDefaultFilter();
        this.mask = mask;

        if (node != null) {
            // When a node is given, its filter hint replaces the settings default outright.
            filterType = node.getFilterHint();
        }

        // 0 lets the filter be chosen from the image itself
        if (filterType == 0) {
            // `pixelData` and `decoder` must already be set, because chooseFilterType decodes the
            // first piece through openStream.
            filterType = chooseFilterType();
        }
    }

    public PdfImage(ObjectContext context, byte[][] pixelData, ImageDecoder decoder, ColorMask mask, ImageNode node) {
        super(context);

        this.pixelData = recompressAll(pixelData);

        this.decoder = decoder;
        filterType = this.context.getSettings().getDefaultFilter();
        this.mask = mask;

        if (node != null) {
            filterType = node.getFilterHint();
        }

        // 0 lets the filter be chosen from the image itself
        if (filterType == 0) {
            // Same ordering rule as the single-array constructor: the decoder is assigned before
            // the trial encoding.
            filterType = chooseFilterType();
        }
    }

    private byte[] recompress(byte[] data) {
        // Both the flag and a colour are required; otherwise the input array is returned
        // unchanged.
        if (getObjectContext().getSettings().isFillTransparent() &&
                getObjectContext().getSettings().getTransparentColor() != null) {
            RasterImage image = new RasterImage(data);
            try {

                image.fillTransparentPixels(getObjectContext().getSettings().getTransparentColor());

                MemoryStream buffer = new MemoryStream();
                try {
                    // Pixel format 4 is saved with format code 4, and every other pixel format
                    // with code 5.
                    if (image.getPixelFormat() == 4) {
                        image.save(buffer, 4);
                    } else {
                        image.save(buffer, 5);
                    }

                    data = buffer.toArray();
                } finally {
                    if (buffer != null) {
                        buffer.dispose();
                    }
                }
            } finally {
                if (image != null) {
                    image.dispose();
                }
            }
        }

        return data;
    }

    private byte[][] recompressAll(byte[][] pixelData) {
        // The result has the same length as the input, so an empty piece array stays empty.
        byte[][] result = new byte[pixelData.length][];

        for (int i = 0; i < pixelData.length; i++) {
            result[i] = recompress(pixelData[i]);
        }

        return result;
    }

    // Encodes the first piece with the candidate filters and keeps the one giving the shortest output.
    private int chooseFilterType() {
        // Only the first piece is measured, so at least one piece is required.
        byte[] source = pixelData[0];

        if (context.isEnabled()) {
            int format = ImageHeaders.detectFormat(source);
            // With the context enabled there is no trial: a detected format of 4 gives Flate (6),
            // and anything else gives ASCII hex (3).
            return (format == 4) ? 6 : 3;
        }

        RasterImage image = openStream(source);
        try {
            int dctChoice = 6;
            long test1;
            long test2;
            long test3;

            // The predictor branch of createFilter reads these fields during measurement, so trial
            // values are set here and the previous ones are restored afterwards.
            ImageInfo previousInfo = imageInfo;
            ColorModel previousColorModel = colorModel;
            int previousBitsPerComponent = bitsPerComponent;

            imageInfo = ImageInfo.create(image.getWidth(), image.getHeight(),
                    image.getHorizontalResolution(), image.getVerticalResolution());

            ImageData data = image.toImageData(false, false);
            colorModel = ColorModel.fromCode(data.getColorModelCode());
            bitsPerComponent = data.getBitsPerComponent();

            MemoryStream buffer = new MemoryStream();
            try {
                image.saveJpeg(buffer, context.getSettings().getJpegQuality());
                // Candidate 6: the image re-saved as JPEG at the configured quality, then passed
                // through Flate.
                test1 = measureEncodedLength(buffer.toArray(), dctChoice);
            } finally {
                if (buffer != null) {
                    buffer.dispose();
                }
            }

            // Candidate 3: the raw samples passed through ASCII hex.
            test2 = measureEncodedLength(data.getData(), 3);

            // Example: with test1 = 1000, test2 = 800 and test3 = 900, the code picks 3, and since
            // 900 is not below 800, it stays 3.
            dctChoice = (test2 < test1) ? 3 : 6;
            test3 = measureEncodedLength(data.getData(), 4);

            // The predictor wins only when it is strictly shorter than both others, so ties keep
            // the earlier choice.
            if (test3 < Math.min(test1, test2)) {
                dctChoice = 4;
            }

            imageInfo = previousInfo;
            colorModel = previousColorModel;
            bitsPerComponent = previousBitsPerComponent;

            return dctChoice;
        } finally {
            if (image != null) {
                image.dispose();
            }
        }
    }

    private long measureEncodedLength(byte[] data, int filterType) {
        int previousFilterType = this.filterType;
        // createFilter builds from the field, so the field is swapped to the candidate and
        // restored in finally even if encoding throws.
        this.filterType = filterType;

        StreamFilter filter = createFilter();
        try {
            MemoryStream buffer = new MemoryStream();
            try {
                Stream stream = filter.open(buffer);
                try {
                    stream.write(data, 0, data.length);
                    // Closing flushes the filter into `buffer` before the length is read.
                    stream.close();
                    return buffer.toArray().length;
                } finally {
                    if (stream != null) {
                        stream.dispose();
                    }
                }
            } finally {
                if (buffer != null) {
                    buffer.dispose();
                }
            }
        } finally {
            this.filterType = previousFilterType;
        }
    }

    @Override
    public void write(PdfWriter writer) {
        try {
            writeImage(writer);
        }

        catch (SystemException2 ex) {
            // The first piece is replaced with AttributeMatcher.emptyBytes() and the decoder is
            // dropped, so openStream falls back to RasterImage; an exception thrown by the retry
            // is not caught.
            pixelData[0] = AttributeMatcher.emptyBytes();
            decoder = null;

            writeImage(writer);
        }
    }

    private void writeImage(PdfWriter writer) {
        int totalHeight = 0;

        for (int pieceNumber = 0; pieceNumber < pixelData.length; pieceNumber++) {
            RasterImage image = openStream(pixelData[pieceNumber]);
            try {
                totalHeight += image.getHeight();

                // imageInfo is set for each piece before writeEncoded, because SoftMask and the
                // predictor read its width and height.
                imageInfo = ImageInfo.create(image.getWidth(), image.getHeight(),
                        image.getHorizontalResolution(), image.getVerticalResolution());

                // palette-based image
                if (image.getColorType() == 1) {
                    this.buildPalette(image.getPalette());
                    if (filterType == 6) {
                        // readColorModel throws for colour types other than 0 and 2, so palette
                        // images move from Flate (6) to ASCII hex (3); the new code also holds for
                        // the pieces that follow.
                        filterType = 3;
                    }
                }
                this.writeEncoded(image);
            } finally {
                if (image != null) {
                    image.dispose();
                }
            }
        }

        // Width and resolution come from the last piece; for example, pieces 100 and 50 pixels
        // high give a /Height of 150.
        imageInfo = ImageInfo.create(imageInfo.getWidth(), totalHeight,
                imageInfo.getHorizontalResolution(), imageInfo.getVerticalResolution());

        super.write(writer);

        // Both are written after the image and then cleared, so writing again does not emit them
        // twice.
        if (palette != null) {
            palette.write(writer);
            palette = null;
        }
        if (smask != null) {
            smask.write(writer);
            smask = null;
        }
    }

    private RasterImage openStream(byte[] pixelData) {
        // The decoder is used only when one is present and enabled.
        if (decoder != null && decoder.isEnabled()) {
            return decoder.decode(pixelData);
        }
        return new RasterImage(pixelData);
    }

    private void readColorModel(RasterImage image) {
        // For code 6, the stream content is the JPEG encoding of the image, not its raw samples.
        image.saveJpeg(this.createStream(), context.getSettings().getJpegQuality());
        boolean isHandlePdf = !context.isEnabled();
        ImageData data = image.toImageData(false, !isHandlePdf);

        // A soft mask is made only when the data has alpha and the context is not enabled.
        if (data.hasAlpha() && isHandlePdf) {
            smask = new SoftMask(context, data.getAlphaData(), imageInfo.getWidth(), imageInfo.getHeight());
        }

        switch (image.getColorType()) {
            case 0: {
                colorModel = ColorModel.grayscale();
                bitsPerComponent = 8;

            }
            break;
            case 2: {
                colorModel = ColorModel.rgb();
                bitsPerComponent = 8;
            }

            break;
            default: {

                throw new CharacterException("Unexpected color model.");
            }

        }
    }

    private void writeEncoded(RasterImage image) {
        // Code 6 stores JPEG bytes through readColorModel; codes 7 and 8 pass true as
        // toImageData's first argument; every other code passes false.
        switch (filterType) {
            case 6: {
                readColorModel(image);
            }
            break;
            case 7:
            case 8: {
                this.writeSamples(image, true);
            }
            break;
            default: {
                this.writeSamples(image, false);
            }

        }
    }

    private void writeSamples(RasterImage image, boolean splitAlpha) {
        boolean isHandlePdf = !context.isEnabled();
        ImageData data = image.toImageData(splitAlpha, !isHandlePdf);
        this.writeBytes(data.getData(), 0, data.getData().length);

        // The colour model and bit depth come from the decoded data and feed both the dictionary
        // and the predictor settings.
        colorModel = ColorModel.fromCode(data.getColorModelCode());
        bitsPerComponent = data.getBitsPerComponent();

        if (data.hasAlpha() && isHandlePdf) {
            smask = new SoftMask(context, data.getAlphaData(), imageInfo.getWidth(), imageInfo.getHeight());
        }
    }

    private void buildPalette(DrColor[] values) {
        // Each call makes a new element and replaces any earlier palette.
        palette = new PdfElement(context);
        colorCount = values.length;

        for (int i = 0; i < colorCount; i++) {
            // Three bytes per entry in R, G, B order; the cast keeps the low 8 bits of each
            // component.
            palette.writeByte((byte) values[i].getR());
            palette.writeByte((byte) values[i].getG());
            palette.writeByte((byte) values[i].getB());
        }
    }

    @Override
    public StreamFilter createFilter() {
        switch (filterType) {
            case 1: {
                return null;
            }

            case 2: {
                return new RunLengthFilter();
            }

            case 3: {
                return new AsciiHexFilter();
            }

            case 4:
            case 5: {

                PredictorFilter predictorFilter = new PredictorFilter();

                // Needs bitsPerComponent, imageInfo and colorModel to be set first, whether by
                // writeImage or by chooseFilterType's trial values.
                predictorFilter.setBitsPerComponent(bitsPerComponent);
                predictorFilter.setWidth(imageInfo.getWidth());
                predictorFilter.setColors(colorModel.getComponentCount());
                predictorFilter.setPredictorEnabled(filterType == 4);

                return predictorFilter;
            }

            case 6: {
                return new FlateFilter();
            }

            case 7:
            case 8: {
                return new DctFilter(filterType, imageInfo);
            }

            default:

                // Any code outside 1 to 8 ends here.
                throw new CharacterException("Unknown image compression filter type.");
        }
    }

    @Override
    public void writeDictionary(PdfWriter writer) {
        writer.writeEntry("/Type", "/XObject");
        writer.writeEntry("/Subtype", "/Image");
        writer.writeIntEntry("/Width", imageInfo.getWidth());
        writer.writeIntEntry("/Height", imageInfo.getHeight());

        if (mask != null) {
            // Six values, in the order R low, R high, G low, G high, B low, B high.
            writer.writeIntArrayEntry("/Mask", new int[]{mask.getLowerBound().getR(), mask.getUpperBound().getR(),
                    mask.getLowerBound().getG(), mask.getUpperBound().getG(), mask.getLowerBound().getB(),
                    mask.getUpperBound().getB()});
        }

        if (colorModel == ColorModel.indexed()) {
            // The highest index is colorCount - 1, so 256 palette entries give 255; the palette
            // must still be set at this point.
            writer.writeEntry("/ColorSpace",
                    StringHelper.format("[/{0}/DeviceRGB {1} {2}]", new Object[]{colorModel.getName(),
                            Integer.valueOf(colorCount - 1), palette.getReference()}));
        } else {
            writer.writeEntry("/ColorSpace", StringHelper.format("/{0}", new Object[]{colorModel.getName()}));
        }

        writer.writeIntEntry("/BitsPerComponent", bitsPerComponent);

        if (smask != null) {
            writer.writeEntry("/SMask", smask.getReference());
        }
    }

    public int getFilterType() {
        // Returns the current code, which writeImage may have changed from 6 to 3 for palette
        // images.
        return filterType;
    }
}
