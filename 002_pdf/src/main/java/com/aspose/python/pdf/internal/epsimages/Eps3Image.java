package com.aspose.python.pdf.internal.epsimages;

import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.imaging.internal.collections.BitVector;
import com.aspose.python.pdf.internal.imaging.internal.eps.EpsReader;

/**
 * An interchange EPS (EPSI): PostScript text whose %%BeginPreview section carries a bitmap
 * preview as hex lines. The preview is the 1-bit image of width x height pixels.
 */
public class Eps3Image extends EpsImage {
    private int depth;
    private int lineCount;
    private int width;
    private int height;
    private byte[] rawBytes;
    private byte[] previewData;
    private BitVector pixelBuffer;
    private RasterImage previewImage;

    /**
     * @param empty True when the text has no PostScript program.
     */
    public static Eps3Image create(boolean empty) {
        Eps3Image image = new Eps3Image();
        image.setEmpty(empty);
        return image;
    }

    @Override
    public int getEpsType() {
        return 1;
    }

    /**
     * Bits per preview pixel, as %%BeginPreview gives it.
     */
    public int getDepth() {
        return depth;
    }

    public void setDepth(int value) {
        depth = value;
    }

    /**
     * Number of hex lines of the preview, as %%BeginPreview gives it.
     */
    public int getLineCount() {
        return lineCount;
    }

    public void setLineCount(int value) {
        lineCount = value;
    }

    /**
     * The preview width in pixels; the %%BoundingBox width while no %%BeginPreview was read.
     */
    @Override
    public int getWidth() {
        return depth > 0 ? width : getBoundingBoxMax().getX() - getBoundingBoxMin().getX();
    }

    public void setWidth(int value) {
        width = value;
    }

    @Override
    public int getHeight() {
        return depth > 0 ? height : getBoundingBoxMax().getY() - getBoundingBoxMin().getY();
    }

    public void setHeight(int value) {
        height = value;
    }

    /**
     * The preview bytes as the hex lines give them, depth bits a pixel.
     */
    public byte[] getRawBytes() {
        return rawBytes;
    }

    public void setRawBytes(byte[] value) {
        rawBytes = value;
    }

    /**
     * The preview packed to one bit a pixel.
     */
    public byte[] getPreviewData() {
        return previewData;
    }

    public void setPreviewData(byte[] value) {
        previewData = value;
    }

    /**
     * The preview pixels, one bit each, row by row; a set bit is black.
     */
    public BitVector getPixelBuffer() {
        return pixelBuffer;
    }

    public void setPixelBuffer(BitVector value) {
        pixelBuffer = value;
    }

    /**
     * The preview bitmap, built on first use; null when the text has no preview.
     */
    public RasterImage getPreviewImage() {
        if (previewImage == null && pixelBuffer != null) {
            previewImage = EpsReader.toBitmap(this);
        }

        return previewImage;
    }

    @Override
    protected Image2 findPreview() {
        return getPreviewImage();
    }

    /**
     * Writes the interchange text back: header comments, preview and the PostScript sections.
     */
    @Override
    protected void saveData(ByteStream stream) {
        byte[] bytes = CodePageEncoding.getAscii().getBytes(new EpsReader().writePostScript(this));
        stream.write(bytes, 0, bytes.length);
    }

    public void close() {
        dispose();
    }

    @Override
    protected void releaseManagedResources() {
        if (previewImage != null) {
            previewImage.dispose();
            previewImage = null;
        }

        super.releaseManagedResources();
    }
}
