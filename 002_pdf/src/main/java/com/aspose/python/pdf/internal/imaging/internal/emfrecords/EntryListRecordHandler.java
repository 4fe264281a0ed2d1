/*
 * Reads and writes a record made of a length, a flags value and a list of entries. decode reads
 * the length first and passes it to EntryListCodec to bound the entry list. encode serializes the
 * entries into a temporary stream to measure them, updates the record's length to that byte count,
 * and then writes length, flags and entry bytes. The length has to be known before anything is
 * written, because it comes before the entries in the stream.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.serialization2.EntryListCodec;
import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.records.EntryListRecord;

/** <summary>
 /// Records carrying a length, flags and a list of entries.
 /// </summary>
*/
public class EntryListRecordHandler extends SizedHandler {
    @Override
    public boolean decode (ImageBlock[] block, BinaryReader reader, ReadContext context)  {
        EntryListRecord entryListRec = new EntryListRecord(block[0]);
        entryListRec.setLength(reader.readInt32());
        entryListRec.setFlags(reader.readInt32());
        // The length read just before this tells EntryListCodec how much entry data to read.
        entryListRec.setEntries(EntryListCodec.readEntryList(reader,entryListRec.getLength()));
        block[0] = entryListRec;
        return true;
    }

    @Override
    public void encode (ImageBlock block, BinaryWriter writer, WriteContext context) 
    {
        EntryListRecord entryListRec = TypeChecks.cast(block, EntryListRecord.class);
        byte[] data = null;
        // Entries are serialized only when the list and its data array exist and are not empty.
        // Otherwise data stays null, the stored length is written unchanged, and no entry bytes
        // follow.
        if (entryListRec.getEntries() != null && entryListRec.getEntries().getData() != null && entryListRec.getEntries().getData().length > 0)
        {
            // A temporary stream lets the entries be measured before the length field is written.
            ImageStream tmpStr = new ImageStream();
            try
            {
                BinaryWriter wrt = new BinaryWriter(tmpStr);
                try
                {
                    EntryListCodec.writeEntryList(wrt, entryListRec.getEntries());
                    // The flush happens before toArray so that all buffered bytes reach the
                    // stream.
                    wrt.flush();
                    data = tmpStr.toArray();
                }
                finally
                {
                    // The writer and then the stream are disposed in finally blocks, so they are
                    // released even when serialization throws.
                    wrt.dispose();
                }
            }
            finally
            {
                tmpStr.dispose();
            }
            // This changes the record itself, so its length now equals the serialized size. For
            // example, 36 bytes of entries give a length of 36.
            entryListRec.setLength(data.length);
        }

        writer.writeInt32(entryListRec.getLength());
        writer.writeInt32(entryListRec.getFlags());
        if (data != null)
            writer.write(data, 0, data.length);
    }

}
