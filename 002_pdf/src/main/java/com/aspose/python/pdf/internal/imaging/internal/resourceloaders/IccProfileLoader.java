/*
 * Wraps an embedded ICC profile payload in an ImageStream held by an IccProfileRecord, without
 * parsing the profile itself.
 */
package com.aspose.python.pdf.internal.imaging.internal.resourceloaders;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.psd.LayoutRecord;
import com.aspose.python.pdf.internal.imaging.internal.psd.ResourceLoader;
import com.aspose.python.pdf.internal.imaging.internal.records2.IccProfileRecord;
import com.aspose.python.pdf.internal.fileio.ImageStream;

public class IccProfileLoader implements ResourceLoader {
    @Override
    public int getResourceId() {
        return 0x040F;
    }

    @Override
    public LayoutRecord parse(byte[] dataBytes) {
        // Null is rejected up front with ArgumentNullException. Empty data is allowed and yields a
        // record whose profile stream is never set.
        if (dataBytes == null) {
            throw new ArgumentNullException("dataBytes");
        }

        IccProfileRecord record = new IccProfileRecord();
        if (dataBytes.length > 0) {
            record.setProfileStream(new ImageStream(dataBytes));
        }

        return record;
    }
}
