package com.aspose.python.pdf.internal.imaging.internal.metadata;

import com.aspose.python.pdf.internal.imaging.internal.dictionary.DictionaryObject;

/**
 * The directory each Exif tag belongs in by the Exif standard: 1 for the tags of the Exif IFD,
 * 2 for those of the GPS IFD. Tags not listed (the TIFF tags) belong in IFD 0.
 */
public final class TagIfdDefaults {
    private static final int[] EXIF_TAGS = {
            0x829A, 0x829D, 0x8822, 0x8824, 0x8827, 0x8828, 0x8830, 0x8831, 0x8832, 0x8833, 0x8834, 0x8835,
            0x9000, 0x9003, 0x9004, 0x9101, 0x9102, 0x9201, 0x9202, 0x9203, 0x9204, 0x9205, 0x9206, 0x9207,
            0x9208, 0x9209, 0x920A, 0x9214, 0x927C, 0x9286, 0x9290, 0x9291, 0x9292, 0xA000, 0xA001, 0xA002,
            0xA003, 0xA004, 0xA20B, 0xA20C, 0xA20E, 0xA20F, 0xA210, 0xA214, 0xA215, 0xA217, 0xA300, 0xA301,
            0xA302, 0xA401, 0xA402, 0xA403, 0xA404, 0xA405, 0xA406, 0xA407, 0xA408, 0xA409, 0xA40A, 0xA40B,
            0xA40C, 0xA420, 0xA430, 0xA431, 0xA432, 0xA433, 0xA434, 0xA435, 0xA500};

    /** GPS tags are numbered from 0 (GPSVersionID) to 0x1E (GPSDifferential). */
    private static final int LAST_GPS_TAG = 0x1E;

    private static final DictionaryObject<Integer> INSTANCE = create();

    private TagIfdDefaults() {
    }

    public static DictionaryObject<Integer> getInstance() {
        return INSTANCE;
    }

    private static DictionaryObject<Integer> create() {
        DictionaryObject<Integer> map = new DictionaryObject<Integer>();
        for (int tag : EXIF_TAGS) {
            map.put(tag, 1);
        }
        for (int tag = 0; tag <= LAST_GPS_TAG; tag++) {
            map.put(tag, 2);
        }
        return map;
    }
}
