package com.aspose.python.pdf.internal.officeart;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * The values jump from 7 to 0x11. The names register 17 and 18 in decimal, which must stay equal
 * to 0x11 and 0x12.
 */
public final class BlipType extends EnumBase {
    /**
     * Blip type: invalid blip
     */
    public static final int ERROR = 0x0000,
        /**
         * Blip type: unknown blip type
         */
        UNKNOWN = 0x0001,
        /**
         * Blip type: Enhanced Metafile
         */
        EMF = 0x0002,
        /**
         * Blip type: Windows Metafile
         */
        WMF = 0x0003,
        /**
         * Blip type: Macintosh PICT
         */
        PICT = 0x0004,
        /**
         * Blip type: JPEG image
         */
        JPEG = 0x0005,
        /**
         * Blip type: PNG image
         */
        PNG = 0x0006,
        /**
         * Blip type: BMP image
         */
        DIB = 0x0007,
        /**
         * Blip type: TIFF image
         */
        TIFF = 0x0011,
        /**
         * Blip type: a JPEG in the CMYK color space.
         */
        CMYKJPEG = 0x0012;

    static {
        // Each registered value must equal its constant above.
        EnumBase.register(new EnumBase.ValueNameMapper(BlipType.class, Integer.class) {
            {
                addValue("MsoblipError", 0L);
                addValue("MsoblipUnknown", 1L);
                addValue("MsoblipEmf", 2L);
                addValue("MsoblipWmf", 3L);
                addValue("MsoblipPict", 4L);
                addValue("MsoblipJpeg", 5L);
                addValue("MsoblipPng", 6L);
                addValue("MsoblipDib", 7L);
                addValue("MsoblipTiff", 17L);
                addValue("MsoblipCmykjpeg", 18L);
            }
        });
    }

    private BlipType() {

    }
}
