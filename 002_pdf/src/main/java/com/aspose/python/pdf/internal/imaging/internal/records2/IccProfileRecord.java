package com.aspose.python.pdf.internal.imaging.internal.records2;

import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.psd.LayoutRecord;

/**
 * The ICC profile of the image (resource 1039): the profile's bytes.
 */
public final class IccProfileRecord extends LayoutRecord {
    private ImageStream profileStream;

    public IccProfileRecord() {
        setFlags((short) 1039);
    }

    /**
     * The profile's bytes, null for none.
     */
    public ImageStream getProfileStream() {
        return this.profileStream;
    }

    public void setProfileStream(ImageStream value) {
        this.profileStream = value;
    }

    @Override
    public int getPayloadSize() {
        return this.profileStream == null ? 0 : (int) this.profileStream.getLength();
    }

    /**
     * The format version that introduced the resource.
     */
    @Override
    public int getDataLength() {
        return 5;
    }

    @Override
    protected void writeBody(OffsetStream stream) {
        if (this.profileStream != null) {
            stream.write(this.profileStream.toArray());
        }
    }
}
