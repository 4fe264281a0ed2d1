package com.aspose.python.pdf.internal.foundation.drawing;

import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging4.ImageFormat2;

/**
 * An image brush (brush type 6): an encoded image repeated as tiles under the brush's transform,
 * with a wrap mode for how the tiles meet.
 */
public class TiledBrush extends Brush2 {
    private final byte[] imageBytes;
    private ImageFormat2 imageFormat;
    private Matrix2 transform;
    private int wrapMode;

    public TiledBrush(byte[] imageBytes) {
        this.imageBytes = imageBytes;
    }

    @Override
    public int getBrushType() {
        return 6;
    }

    public byte[] getImageBytes() {
        return imageBytes;
    }

    public void setImageFormat(ImageFormat2 value) {
        imageFormat = value;
    }

    public Matrix2 getTransform() {
        return transform;
    }

    public void setTransform(Matrix2 value) {
        transform = value;
    }

    public int getWrapMode() {
        return wrapMode;
    }

    public void setWrapMode(int value) {
        wrapMode = value;
    }
}
