/*
 * Reads a header, a body and a footer in that order. Before the footer is read, it copies the
 * header's length into the footer and the header's count into the footer's target, which must be a
 * CountedRecord. Writing emits the three parts as they stand and does not update these values.
 */
package com.aspose.python.pdf.internal.fileheader;

import com.aspose.python.pdf.internal.docbin.XmlElementBase;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryReader;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryWriter;

public class CompositeRecord extends XmlElementBase {
    private CompositeHeader header = new CompositeHeader();

    public CompositeHeader getHeader() {
        return header;
    }

    public void setHeader(CompositeHeader value) {
        this.header = value;
    }

    private CompositeBody body = new CompositeBody();

    public CompositeBody getBody() {
        return body;
    }

    public void setBody(CompositeBody value) {
        this.body = value;
    }

    private CompositeFooter footer = new CompositeFooter();

    public CompositeFooter getFooter() {
        return footer;
    }

    public void setFooter(CompositeFooter value) {
        this.footer = value;
    }

    @Override
    protected void writeContent(BinaryReader streamReader) {
        header.write(streamReader);
        getBody().write(streamReader);
        // The footer's length and level count come from the header that has just been read, so the
        // header must always be read first.
        getFooter().setLength(header.getInfo().getLength());
        CountedRecord target = TypeHelper.as(getFooter().getTarget(), CountedRecord.class);
        // The count is cut to its low 16 bits and sets how many levels the target reads. For
        // example, 2 makes a LevelRecord target read only its Region and Marker.
        target.setLevelCount((short) (header.getInfo().getCount() & 65535));

        getFooter().write(streamReader);
    }

    @Override
    protected void writeContent(BinaryWriter streamWriter) {
        header.write(streamWriter);
        getBody().write(streamWriter);
        getFooter().write(streamWriter);
    }
}
