package com.aspose.python.pdf.internal.records;

import com.aspose.python.pdf.internal.header.EmfHeader;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.ImageBlock;

/**
 * The EMR_HEADER record (type 1) an EMF file starts with: its header fields and its description
 * string. An EMF image keeps it as the container of its records.
 */
public class HeaderRecord extends ImageBlock {
    private EmfHeader header;
    private String description;

    public HeaderRecord() {
        setType(1);
    }

    /**
     * Takes the type and size of the record header read so far.
     */
    public HeaderRecord(ImageBlock header) {
        super(header);
    }

    /**
     * Takes the header fields and the description of the given record.
     */
    public HeaderRecord(HeaderRecord other) {
        super(other);
        this.header = other.header;
        this.description = other.description;
    }

    public EmfHeader getHeader() {
        return header;
    }

    public void setHeader(EmfHeader value) {
        this.header = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }
}
