package com.aspose.python.pdf.internal.documentimage;

import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.elements.ImageEntry;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.graphics.QuantizationOptions;
import com.aspose.python.pdf.internal.graphics.ResolutionImage;
import com.aspose.python.pdf.internal.imageexceptions.ImageLoadException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.cmx.ChunkImageReader;
import com.aspose.python.pdf.internal.imaging.internal.context.OperatorContext;
import com.aspose.python.pdf.internal.imaging.internal.reader.DataReader;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.PageElement;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * A CMX document read from a stream: the file header (id, platform, version, bounds) and the
 * image list that ChunkImageReader reads into it at load. The size is the header's bounds in the
 * header's unit and scale.
 */
public class DocumentImage extends ResolutionImage {
    private final ByteStream source;
    private final long sourceStart;
    private final ObjectList<ImageEntry> entries = new ObjectList<ImageEntry>();
    private String fileId;
    private String platform;
    private int compression;
    private int bitDepth;
    private RectangleF bounds = new RectangleF();
    private float unitsPerInch = 1f;

    public DocumentImage(OffsetStream stream, ImageLoadOptions options) {
        source = stream.getBaseStream();
        sourceStart = source.getPosition();
        // The file's offsets count from its first byte, wherever it stands in the stream.
        DataReader reader = new DataReader(new com.aspose.python.pdf.internal.imaging.internal.streams2.OffsetStream(source, sourceStart));
        if (!new ChunkImageReader().processChunks(new OperatorContext(reader, this))) {
            throw new ImageLoadException("The stream holds no readable CMX document.");
        }
        // A unit of 35 (bitsPerSample 1) is the millimetre, else the inch; ratio is the size of one
        // coordinate step in that unit.
        float ratio = reader.getRatio() == 0f ? 1f : reader.getRatio();
        unitsPerInch = (reader.getBitsPerSample() == 1 ? 25.4f : 1f) / ratio;
    }

    /** The images of the file's image list, in file order. */
    public ObjectList<ImageEntry> getEntries() {
        return entries;
    }

    public void setFileId(String value) {
        fileId = value;
    }

    public void setPlatform(String value) {
        platform = value;
    }

    public int getCompression() {
        return compression;
    }

    public void setCompression(int value) {
        compression = value;
    }

    public int getBitDepth() {
        return bitDepth;
    }

    public void setBitDepth(int value) {
        bitDepth = value;
    }

    public void setBounds(RectangleF value) {
        bounds = value;
    }

    /** The width in inches. */
    @Override
    public float getWidthF() {
        return bounds.getWidth() / unitsPerInch;
    }

    @Override
    public float getHeightF() {
        return bounds.getHeight() / unitsPerInch;
    }

    /** Drawn as 32-bit ARGB. */
    @Override
    public int getBitsPerPixel() {
        return 32;
    }

    /** Everything is read at load. */
    @Override
    public boolean isCached() {
        return true;
    }

    @Override
    public void cacheData() {
    }

    /**
     * The drawing commands of a CMX page are read by the CMX3 command reader (cmx3.Cmx3Reader),
     * which these sources do not hold yet.
     */
    @Override
    public PageElement createRasterSource(ImageOptionsBase options, int frameIndex, Rectangle2 bounds) {
        throw new NotSupportedException("Drawing CMX pages is not supported: the CMX command reader is absent.");
    }

    /** Nothing changes a CMX image once read, so saving in its own format copies the file. */
    @Override
    protected void saveData(ByteStream stream) {
        synchronized (syncRoot) {
            source.setPosition(sourceStart);
            source.copyTo(stream);
        }
    }

    @Override
    public void resize(int newWidth, int newHeight, int resampleMode) {
        throw new NotImplementedException("Not valid for vector images");
    }

    @Override
    public void resize(int newWidth, int newHeight, QuantizationOptions quantizationOptions) {
        throw new NotImplementedException("Not valid for vector images");
    }

    @Override
    public void rotateFlip(int rotateFlipType) {
        throw new NotImplementedException("Not valid for vector images");
    }

    @Override
    public void setPalette(ColorPalette3 colorPalette, boolean useDither) {
        throw new NotImplementedException("Not valid for vector images");
    }
}
