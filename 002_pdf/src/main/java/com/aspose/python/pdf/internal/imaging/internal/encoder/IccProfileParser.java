package com.aspose.python.pdf.internal.imaging.internal.encoder;

import com.aspose.python.pdf.internal.fileio.ImageStream;

/**
 * Collects the ICC profile of a JPEG file from its APP2 "ICC_PROFILE" segments: each segment after
 * the signature holds a sequence number, the segment count and a part of the profile, appended in
 * the order the segments come. Other APP2 segments are skipped.
 */
public class IccProfileParser {
    private static final String SIGNATURE = "ICC_PROFILE\0";

    private final ImageStream profile = new ImageStream();

    /**
     * The profile bytes read so far; empty when the file has none.
     */
    public ImageStream getProfile() {
        return profile;
    }

    public void read(BufferedByteSource source) {
        byte[] data = SegmentPayload.read(source);
        int start = SIGNATURE.length() + 2;
        if (data.length > start && SegmentPayload.startsWith(data, SIGNATURE)) {
            profile.write(data, start, data.length - start);
        }
    }
}
