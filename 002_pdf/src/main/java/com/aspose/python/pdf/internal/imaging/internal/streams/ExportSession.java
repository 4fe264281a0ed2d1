package com.aspose.python.pdf.internal.imaging.internal.streams;

import com.aspose.python.pdf.internal.graphics.Image2;

/**
 * One export of an image: the image the exporter writes (the source image or a copy made for the
 * export), disposed when the session finishes if the session owns it.
 */
public class ExportSession {
    private final Image2 image;
    private final boolean ownsImage;

    public ExportSession(Image2 image, boolean ownsImage) {
        this.image = image;
        this.ownsImage = ownsImage;
    }

    public Image2 getImage() {
        return image;
    }

    public void finish() {
        if (ownsImage && image != null) {
            image.dispose();
        }
    }
}
