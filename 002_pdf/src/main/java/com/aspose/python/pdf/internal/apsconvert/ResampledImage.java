package com.aspose.python.pdf.internal.apsconvert;

import com.aspose.python.pdf.internal.drawing2.RasterImage;

/** An image on its way to being stored anew, with the JPEG quality (0 to 100) it is to be coded at. */
public class ResampledImage {
    private RasterImage image;
    private int quality = 100;

    public RasterImage getImage() {
        return image;
    }

    public void setImage(RasterImage value) {
        image = value;
    }

    public int getQuality() {
        return quality;
    }

    public void setQuality(int value) {
        quality = value;
    }
}
