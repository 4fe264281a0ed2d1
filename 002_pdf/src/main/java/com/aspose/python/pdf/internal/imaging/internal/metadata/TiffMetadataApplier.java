package com.aspose.python.pdf.internal.imaging.internal.metadata;

import com.aspose.python.barcode.internal.xmp.XmpDocument;
import com.aspose.python.pdf.internal.tiff.TiffTag;
import com.aspose.python.pdf.internal.tiff2.TiffOptions;

/**
 * Gives the options of a TIFF frame the metadata read beside its directory: the XMP packet when
 * one is given, and the ICC profile found so far when the directory's own entries hold none, so
 * that a profile read from an earlier directory carries over to the later frames.
 */
public final class TiffMetadataApplier {
    /**
     * The InterColorProfile tag.
     */
    private static final int ICC_PROFILE_TAG = 34675;

    private TiffMetadataApplier() {
    }

    public static void apply(TiffOptions options, XmpDocument xmp, byte[] iccProfile, TiffTag[] entries) {
        if (xmp != null) {
            options.setXmpData(xmp);
        }

        if (iccProfile != null && !hasTag(entries, ICC_PROFILE_TAG)) {
            options.setIccProfile(iccProfile);
        }
    }

    private static boolean hasTag(TiffTag[] entries, int tagId) {
        if (entries != null) {
            for (TiffTag entry : entries) {
                if (entry != null && entry.getTagId() == tagId) {
                    return true;
                }
            }
        }

        return false;
    }
}
