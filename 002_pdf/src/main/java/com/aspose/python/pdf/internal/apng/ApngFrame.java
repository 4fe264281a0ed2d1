package com.aspose.python.pdf.internal.apng;

import com.aspose.python.pdf.internal.graphics.ArgbPartialLoader;
import com.aspose.python.pdf.internal.imaging.internal.apngchunk.FrameControl;
import com.aspose.python.pdf.internal.imaging.internal.pngheader.ImageHeader;
import com.aspose.python.pdf.internal.png.PngImage;
import com.aspose.python.pdf.internal.tiff.Rational;

/**
 * One frame (page) of an {@link ApngImage}: a PNG image of the frame header's size with the frame
 * control (fcTL) that places and times it. Its pixels come from the loader it was created with; a
 * frame created without one starts blank.
 */
public class ApngFrame extends PngImage {
    private final FrameControl settings;

    private ApngFrame(ImageHeader header, FrameControl settings, ArgbPartialLoader loader) {
        super(header, loader);
        this.settings = settings;
    }

    /**
     * A blank frame of the header's size, at offset 0, disposed to the background and drawn over
     * nothing (source blend).
     */
    public static ApngFrame create(ImageHeader header) {
        FrameControl settings = new FrameControl();
        settings.setWidth((int) header.getWidth());
        settings.setHeight((int) header.getHeight());
        settings.setDisposeOp((byte) 1);
        return new ApngFrame(header, settings, null);
    }

    /**
     * A frame read from a file: the frame control as read, the pixels from the loader.
     */
    public static ApngFrame create(ImageHeader header, FrameControl settings, ArgbPartialLoader loader) {
        return new ApngFrame(header, settings, loader);
    }

    /**
     * The frame control: offset, size, delay and the dispose and blend operations.
     */
    public FrameControl getSettings() {
        return this.settings;
    }

    /**
     * Sets the delay in milliseconds, kept as a fraction of seconds in the two 16-bit fields of
     * the frame control; for example, 100 ms becomes 1/10.
     */
    public void setDelay(int value) {
        Rational delay = Rational.fromDouble(value / 1000.0);
        this.settings.setDelayNumerator((int) (delay.getNumerator() & 0xFFFFL));
        this.settings.setDelayDenominator((int) (delay.getDenominator() & 0xFFFFL));
    }
}
