package com.aspose.python.pdf.internal.epsimages;

import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.graphics.Image2;

/**
 * A DOS binary EPS: a 30-byte header, the PostScript section and the optional WMF and TIFF
 * previews. The TIFF preview is the preview image, the WMF preview the preview thumbnail.
 */
public class Eps2Image extends EpsImage {
    private static final int HEADER_SIZE = 30;
    private static final byte[] MAGIC = new byte[] { (byte) 197, (byte) 208, (byte) 211, (byte) 198 };

    private String postScript;
    private byte[] wmfData;
    private byte[] tiffData;
    private Image2 previewImage;
    private Image2 previewThumbnail;
    private int pageWidth;
    private int pageHeight;

    /**
     * @param empty True when the file has no PostScript section.
     */
    public static Eps2Image create(boolean empty) {
        Eps2Image image = new Eps2Image();
        image.setEmpty(empty);
        return image;
    }

    @Override
    public int getEpsType() {
        return 0;
    }

    /**
     * Fixes the page size from the parsed %%BoundingBox: the size of the image when it has no
     * preview.
     */
    public void prepare() {
        pageWidth = getBoundingBoxMax().getX() - getBoundingBoxMin().getX();
        pageHeight = getBoundingBoxMax().getY() - getBoundingBoxMin().getY();
    }

    /**
     * @param postScriptText The PostScript section.
     * @param wmf The WMF preview, empty or null when there is none.
     * @param tiff The TIFF preview, empty or null when there is none.
     */
    public void setBinaryParts(String postScriptText, byte[] wmf, byte[] tiff) {
        postScript = postScriptText;
        wmfData = wmf != null ? wmf : new byte[0];
        tiffData = tiff != null ? tiff : new byte[0];
    }

    /**
     * The TIFF preview, decoded on first use; null when the file has none.
     */
    public Image2 getPreviewImage() {
        if (previewImage == null && tiffData != null && tiffData.length > 0) {
            previewImage = Image2.loadFromStart(new ImageStream(tiffData));
        }

        return previewImage;
    }

    /**
     * The WMF preview, decoded on first use; null when the file has none.
     */
    public Image2 getPreviewThumbnail() {
        if (previewThumbnail == null && wmfData != null && wmfData.length > 0) {
            previewThumbnail = Image2.loadFromStart(new ImageStream(wmfData));
        }

        return previewThumbnail;
    }

    @Override
    protected Image2 findPreview() {
        Image2 preview = getPreviewImage();
        return preview != null ? preview : getPreviewThumbnail();
    }

    @Override
    public int getWidth() {
        Image2 preview = findPreview();
        return preview != null ? preview.getWidth() : pageWidth;
    }

    @Override
    public int getHeight() {
        Image2 preview = findPreview();
        return preview != null ? preview.getHeight() : pageHeight;
    }

    /**
     * Writes the binary EPS: header, PostScript, WMF and TIFF, in that order; the checksum is
     * 0xFFFF (not computed).
     */
    @Override
    protected void saveData(ByteStream stream) {
        byte[] ps = isEmpty() || postScript == null ? new byte[0] : CodePageEncoding.getDefault().getBytes(postScript);
        byte[] wmf = wmfData != null ? wmfData : new byte[0];
        byte[] tiff = tiffData != null ? tiffData : new byte[0];
        byte[] header = new byte[HEADER_SIZE];
        System.arraycopy(MAGIC, 0, header, 0, 4);
        putSection(header, 4, HEADER_SIZE, ps.length);
        putSection(header, 12, wmf.length > 0 ? HEADER_SIZE + ps.length : 0, wmf.length);
        putSection(header, 20, tiff.length > 0 ? HEADER_SIZE + ps.length + wmf.length : 0, tiff.length);
        header[28] = (byte) 0xFF;
        header[29] = (byte) 0xFF;
        stream.write(header, 0, header.length);
        stream.write(ps, 0, ps.length);
        stream.write(wmf, 0, wmf.length);
        stream.write(tiff, 0, tiff.length);
    }

    private static void putSection(byte[] header, int index, int offset, int length) {
        for (int i = 0; i < 4; i++) {
            header[index + i] = (byte) (offset >>> (8 * i));
            header[index + 4 + i] = (byte) (length >>> (8 * i));
        }
    }

    @Override
    protected void releaseManagedResources() {
        if (previewImage != null) {
            previewImage.dispose();
            previewImage = null;
        }

        if (previewThumbnail != null) {
            previewThumbnail.dispose();
            previewThumbnail = null;
        }

        super.releaseManagedResources();
    }
}
