/*
 * Parses a resource whose payload is a single 4-byte integer into a DocumentIdsRecord.
 */
package com.aspose.python.pdf.internal.imaging.internal.resourceloaders;

import com.aspose.python.pdf.internal.imaging.internal.psd.LayoutRecord;
import com.aspose.python.pdf.internal.imaging.internal.psd.ResourceLoader;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.records2.DocumentIdsRecord;
import com.aspose.python.pdf.internal.imaging.internal.errors.ResourceDataException;

public class DocumentIdsLoader implements ResourceLoader {
    @Override
    public int getResourceId() {
        return 0x414;
    }

    @Override
    public LayoutRecord parse(byte[] dataBytes) {
        DocumentIdsRecord record = new DocumentIdsRecord();
        // readInt at offset 0 needs at least four bytes. Shorter data throws ResourceDataException
        // carrying the not-yet-filled record. Any bytes past the fourth are ignored.
        if (dataBytes.length < 4) {
            throw new ResourceDataException("The Document specific ids resource data is corrupted.", record);
        }

        record.setDocumentId(ByteConverter.readInt(dataBytes, 0));
        return record;
    }
}
