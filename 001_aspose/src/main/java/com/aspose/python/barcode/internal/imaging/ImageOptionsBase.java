package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.pipeline.Buffer;
import com.aspose.python.barcode.internal.xmp.XmpDocument;

/**
 * The options an image is created or saved with: the source a new image is created in, the
 * resolution, the palette and the XMP metadata. The copy constructor copies nothing itself; each
 * subclass copies the values it keeps.
 */
public abstract class ImageOptionsBase extends DisposableBase {
    /**
     * The XMP metadata; subclasses copy it field to field.
     */
    protected XmpDocument dimensions;
    private PixelSourceProvider resources;
    private DoublePoint settings;
    private Buffer encoding;

    protected ImageOptionsBase() {
    }

    protected ImageOptionsBase(ImageOptionsBase options) {
    }

    public XmpDocument getDimensions() {
        return dimensions;
    }

    public void setDimensions(XmpDocument value) {
        dimensions = value;
    }

    // the source a new image is created in, or null
    public PixelSourceProvider getResources() {
        return resources;
    }

    public void setResources(PixelSourceProvider value) {
        resources = value;
    }

    // the resolution in dots per inch, or null for the image's own
    public DoublePoint getSettings() {
        return settings;
    }

    public void setSettings(DoublePoint value) {
        settings = value;
    }

    // the palette, or null
    public Buffer getEncoding() {
        return encoding;
    }

    public void setEncoding(Buffer value) {
        encoding = value;
    }
}
