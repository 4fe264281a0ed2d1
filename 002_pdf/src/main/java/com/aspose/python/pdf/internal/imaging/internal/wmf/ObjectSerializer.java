/*
 * Base contract for the record-body serializers: read fills a given element from a reader,
 * consulting the record header where layout varies, and write emits that element's body.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf;

import com.aspose.python.pdf.internal.imaging.internal.reader2.BinaryStreamReader;
import com.aspose.python.pdf.internal.imaging.internal.reader2.WmfWriter;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.Record;

public abstract class ObjectSerializer {
    public abstract void read(Element2 element, BinaryStreamReader reader, Record rec);

    public abstract void write(Element2 element, WmfWriter writer);
}
