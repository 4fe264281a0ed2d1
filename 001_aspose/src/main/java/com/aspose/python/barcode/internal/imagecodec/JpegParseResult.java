/*
 * Holds what parseJpegInfo learns from the JPEG header segments so that readJpeg can build a
 * JpegImage from it; every field is a plain get/set pair with no checks.
 */
package com.aspose.python.barcode.internal.imagecodec;

import com.aspose.python.barcode.internal.jpeg.JfifHeader;
import com.aspose.python.barcode.internal.jpeg.JpegFrameHeader;
import com.aspose.python.barcode.internal.jpeg.JpegWriter2;
import com.aspose.python.barcode.internal.metadata.ImageFileDirectory;
import com.aspose.python.barcode.internal.options2.BitmapOptions;

public class JpegParseResult {
    /**
     * Set from the frame header's getXDensity, and height from getYDensity; both stay 0 if no
     * SOF0, SOF1 or SOF2 segment was read.
     */
    private int width;
    private int height;
    /**
     * Color space code chosen by parseJpegInfo; code 2 is turned into 1 there before it is stored,
     * so after a frame header the values seen are 0, 1, 3, 4 or 5.
     */
    private int colorType;
    private JpegWriter2 scanDecoder;
    /**
     * Set only when the decoder state's buffer holds data after the frame header; readJpeg passes
     * it to setDestinationProfile.
     */
    private BitmapOptions dataStream;
    /**
     * Set together with dataStream, to the default RGB profile, and passed by readJpeg to
     * setSourceProfile.
     */
    private BitmapOptions iccProfile;
    private JfifHeader jfifHeader;
    private ImageFileDirectory exifMetadata;
    /**
     * UTF-8 text of the last COM segment met before the start of scan, or null if there was none.
     */
    private String comment;
    private JpegFrameHeader frameHeader;

    public int getWidth() {
        return width;
    }

    public void setWidth(int value) {
        width = value;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int value) {
        height = value;
    }

    public int getColorType() {
        return colorType;
    }

    public void setColorType(int value) {
        colorType = value;
    }

    public JpegWriter2 getScanDecoder() {
        return scanDecoder;
    }

    public void setScanDecoder(JpegWriter2 value) {
        scanDecoder = value;
    }

    public BitmapOptions getDataStream() {
        return dataStream;
    }

    public void setDataStream(BitmapOptions value) {
        dataStream = value;
    }

    public BitmapOptions getIccProfile() {
        return iccProfile;
    }

    public void setIccProfile(BitmapOptions value) {
        iccProfile = value;
    }

    public JfifHeader getJfifHeader() {
        return jfifHeader;
    }

    public void setJfifHeader(JfifHeader value) {
        jfifHeader = value;
    }

    public ImageFileDirectory getExifMetadata() {
        return exifMetadata;
    }

    public void setExifMetadata(ImageFileDirectory value) {
        exifMetadata = value;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String value) {
        comment = value;
    }

    public JpegFrameHeader getFrameHeader() {
        return frameHeader;
    }

    public void setFrameHeader(JpegFrameHeader value) {
        frameHeader = value;
    }
}
