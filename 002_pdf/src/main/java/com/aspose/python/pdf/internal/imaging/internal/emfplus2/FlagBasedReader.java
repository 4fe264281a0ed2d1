/*
 * Reads an ImageHeaderExtras whose optional parts are chosen by bits of a flags word supplied at
 * construction.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfplus2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.records.ImageHeaderExtras;

class FlagBasedReader {
    private final int flags;
    public FlagBasedReader(int flags)
    {
        this.flags = flags;
    }

    public final ImageHeaderExtras read(BinaryReader reader)
    {
        ImageHeaderExtras extras = new ImageHeaderExtras();
        // The lowest bit selects a sub-record and the next bit a list record, read in that order;
        // for example, flags 3 read both, flags 2 read only the list and flags 0 read nothing.
        if ((this.flags & 1) > 0)
        {
            extras.setSubRecord(SubRecordReader.read(reader));
        }

        if ((this.flags & 2) > 0)
        {
            extras.setListRecord(ListReader.read(reader));
        }

        return extras;
    }
}
