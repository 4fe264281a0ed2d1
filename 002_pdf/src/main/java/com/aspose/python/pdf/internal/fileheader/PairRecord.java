/*
 * Reads and writes two Cell values back to back, the first before the second, with nothing read
 * between them.
 */
package com.aspose.python.pdf.internal.fileheader;

import com.aspose.python.pdf.Cell;

import com.aspose.python.pdf.internal.docbin.XmlElementBase;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryReader;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryWriter;

public class PairRecord extends XmlElementBase {
    /**
     * Both cells start as new instances, so a fresh record written without reading emits two
     * default cells.
     */
    private Cell first = new Cell();

    public Cell getFirst() {
        return first;
    }

    public void setFirst(Cell value) {
        this.first = value;
    }

    private Cell second = new Cell();

    public Cell getSecond() {
        return second;
    }

    public void setSecond(Cell value) {
        this.second = value;
    }

    @Override
    protected void writeContent(BinaryReader streamReader) {
        first.write(streamReader);
        second.write(streamReader);
    }

    @Override
    protected void writeContent(BinaryWriter streamWriter) {
        first.write(streamWriter);
        second.write(streamWriter);
    }
}
