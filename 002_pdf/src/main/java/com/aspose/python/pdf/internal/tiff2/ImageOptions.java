package com.aspose.python.pdf.internal.tiff2;

import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;

/**
 * Options of a DICOM file to save: the compression of the pixel data and the colour type
 * (dicom.PixelFormat: 0 8-bit gray, 1 16-bit gray, 2 24-bit RGB). A new file is uncompressed RGB.
 * DicomExporterFactory chooses the DICOM exporter by this type.
 */
public class ImageOptions extends ImageOptionsBase {
    private Compression compression = new Compression();
    private int colorType = 2;

    public ImageOptions() {
    }

    public ImageOptions(ImageOptions options) {
        super(options);
        this.compression = new Compression(options.compression);
        this.colorType = options.colorType;
    }

    public Compression getCompression() {
        return compression;
    }

    public void setCompression(Compression value) {
        compression = value;
    }

    public int getColorType() {
        return colorType;
    }

    public void setColorType(int value) {
        colorType = value;
    }

    @Override
    protected Object memberwiseClone() {
        return new ImageOptions(this);
    }

    /**
     * The compression of the pixel data (dicom.CompressionType2: 0 none, 1 JPEG, 2 JPEG 2000,
     * 3 RLE) and, for JPEG, the JPEG options.
     */
    public static class Compression {
        private int compressionType;
        private CompressionInfo compressionInfo;

        public Compression() {
        }

        public Compression(Compression compression) {
            this.compressionType = compression.compressionType;
            this.compressionInfo = compression.compressionInfo;
        }

        public int getCompressionType() {
            return compressionType;
        }

        public void setCompressionType(int value) {
            compressionType = value;
        }

        public CompressionInfo getCompressionInfo() {
            return compressionInfo;
        }

        public void setCompressionInfo(CompressionInfo value) {
            compressionInfo = value;
        }
    }
}
