package com.aspose.python.pdf.internal.imaging.internal.colorspaces;

import com.aspose.python.barcode.internal.colorspace.ICCColorSpace;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ColorProfiles;

import java.awt.color.ICC_Profile;

/**
 * The colour space of 32 bpp CMYK images (pixel format 8207): an ICC colour space over the
 * library's default CMYK profile (palette3.ColorProfiles), one instance shared by every image.
 */
public class EmbeddedColorSpace extends ICCColorSpace {
    private static EmbeddedColorSpace colorSpace;

    protected EmbeddedColorSpace() {
        super(loadProfile());
    }

    public static synchronized EmbeddedColorSpace getColorSpace() {
        if (colorSpace == null) {
            colorSpace = new EmbeddedColorSpace();
        }
        return colorSpace;
    }

    /**
     * The default CMYK profile, read whole from its stream.
     */
    static ICC_Profile loadProfile() {
        ByteStream stream = ColorProfiles.getDefaultCmyk().getStream();
        byte[] data = new byte[(int) stream.getLength()];
        int read = 0;
        while (read < data.length) {
            int count = stream.read(data, read, data.length - read);
            if (count <= 0) {
                break;
            }
            read += count;
        }
        return ICC_Profile.getInstance(data);
    }
}
