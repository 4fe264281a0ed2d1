package com.aspose.python.pdf.internal.imaging.internal.palette3;

import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.sources.ColorMap;

import java.awt.color.ColorSpace;
import java.awt.color.ICC_Profile;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The default ICC profiles used where an image or the options carry none: sRGB for RGB (the JDK's
 * own profile) and, for CMYK, the CC0-licensed CGATS001 (SWOP-compatible) profile that the PDFBox
 * dependency ships as a class-path resource. Each call hands out a new read-only stream at
 * position 0, so callers may read it without sharing a position.
 */
public final class ColorProfiles {
    private static final String CMYK_RESOURCE = "/org/apache/pdfbox/resources/icc/CGATS001Compat-v2-micro.icc";

    private static byte[] cmykData;
    private static byte[] rgbData;

    private ColorProfiles() {
    }

    /**
     * The default CMYK profile.
     */
    public static ColorMap getDefaultCmyk() {
        return new ColorMap(new ImageStream(getCmykData(), false));
    }

    /**
     * The default RGB profile (sRGB).
     */
    public static ColorMap getDefaultRgb() {
        return new ColorMap(new ImageStream(getRgbData(), false));
    }

    private static synchronized byte[] getCmykData() {
        if (cmykData == null) {
            try (InputStream input = ColorProfiles.class.getResourceAsStream(CMYK_RESOURCE)) {
                if (input == null) {
                    throw new IllegalStateException("The default CMYK profile " + CMYK_RESOURCE + " is not on the class path.");
                }
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int read;
                while ((read = input.read(buffer)) > 0) {
                    output.write(buffer, 0, read);
                }
                cmykData = output.toByteArray();
            } catch (IOException e) {
                throw new IllegalStateException("The default CMYK profile cannot be read.", e);
            }
        }
        return cmykData;
    }

    private static synchronized byte[] getRgbData() {
        if (rgbData == null) {
            rgbData = ICC_Profile.getInstance(ColorSpace.CS_sRGB).getData();
        }
        return rgbData;
    }
}
