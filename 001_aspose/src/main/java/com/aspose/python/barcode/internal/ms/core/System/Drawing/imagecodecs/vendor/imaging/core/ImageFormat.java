/*
 * Declares image-format flag values as long constants and registers each name with its value in an
 * EnumBase flags description, so that formats can be combined with bitwise OR.
 */
package com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.TypeMarker;

@TypeMarker
public final class ImageFormat extends EnumBase {

    static {
        // The registered values must match the constants below: Undefined is 0, and each later
        // format is one bit, doubling from 1 up to 256.
        EnumBase.register(new EnumBase.FlagsInfo(ImageFormat.class, Long.class) {{
            addValue("Undefined", 0l);
            addValue("Custom", 1l);
            addValue("Bmp", 2l);
            addValue("Gif", 4l);
            addValue("Jpeg", 8l);
            addValue("Png", 16l);
            addValue("Tiff", 32l);
            addValue("Psd", 64l);
            addValue("Dxf", 128l);
            addValue("Dwg", 256l);
        }});
    }

    /**
     * Zero means no format. Custom is 1 and each later constant shifts the previous one left by
     * one bit, so BMP = 1 << 1 = 2 and DWG = 256. A mask such as GIF | PNG = 4 | 16 = 20 holds two
     * formats.
     */
    public static final long UNDEFINED = 0;

    /// <summary>
    /// Custom format.
    /// </summary>
    public static final long CUSTOM = 1;

    /// <summary>
    /// BMP.
    /// </summary>
    public static final long BMP = CUSTOM << 1;

    /// <summary>
    /// GIF.
    /// </summary>
    public static final long GIF = BMP << 1;

    /// <summary>
    /// JPEG.
    /// </summary>
    public static final long JPEG = GIF << 1;

    /// <summary>
    /// PNG.
    /// </summary>
    public static final long PNG = JPEG << 1;

    /// <summary>
    /// TIFF.
    /// </summary>
    public static final long TIFF = PNG << 1;

    /// <summary>
    /// PSD.
    /// </summary>
    public static final long PSD = TIFF << 1;

    /// <summary>
    /// DXF.
    /// </summary>
    public static final long DXF = PSD << 1;

    /// <summary>
    /// DWG.
    /// </summary>
    public static final long DWG = DXF << 1;

    /**
     * The private constructor means the class is used only through its static constants.
     */
    private ImageFormat() {
    }

}
