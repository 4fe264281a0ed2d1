package com.aspose.python.pdf.internal.imaging.internal.codec;

/**
 * State a JPEG 2000 decoder carries between reading the header and decoding the frame: the image
 * info, and the decode area set by ImageDecoder.applyClip (null: the whole image).
 */
public class DecoderState {
    private ImageInfo imageInfo;
    private java.awt.Rectangle decodeArea;

    public ImageInfo getImageInfo() {
        return imageInfo;
    }

    public void setImageInfo(ImageInfo value) {
        imageInfo = value;
    }

    public java.awt.Rectangle getDecodeArea() {
        return decodeArea;
    }

    public void setDecodeArea(java.awt.Rectangle value) {
        decodeArea = value;
    }
}
