package com.aspose.python.pdf.internal.imaging.internal.psd;

import com.aspose.python.pdf.internal.graphics.ArgbPartialLoader;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.RawDataSettings;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.sources.ColorMap;

/**
 * The pixels of the image data section, as the decoder of its compression reads them: raw data or
 * ARGB pixels of a region, with the colour profiles they are converted with. It is the data loader
 * of a PSD image whose pixels come from that section (PsdResourceWriter.createDataSource).
 */
public interface CipherStream extends ArgbPartialLoader {
    /**
     * Makes the stream ready for reading; called once, before it is handed out.
     */
    void initialize();

    boolean isRawDataAvailable();

    RawDataSettings getRawDataSettings();

    ColorMap getCmykProfile();

    void setCmykProfile(ColorMap value);

    ColorMap getRgbProfile();

    void setRgbProfile(ColorMap value);

    void loadRawData(Rectangle2 region, RawDataSettings settings, RawPixelProcessor processor);

    void allocateBuffer();

    void loadPartialArgb32Pixels(Rectangle2 region, ArgbPixelProcessor processor);

    void loadArgb32Pixels(Rectangle2 region);
}
