/*
 * Reads an ImageInfoRecord's fixed layout in strict order. Four single bytes are trimmed through
 * extractBits, three 16-bit integers give width, height and dpi, two more trimmed bytes follow,
 * and then a matrix. A trailing size is read only when the record reports hasExtra.
 */
package com.aspose.python.pdf.internal.imaging.internal.objectfilters;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplusreaders.EmfPlusRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfplus2.EmfPlusSizeReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplus2.MatrixReader;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.ImageInfoRecord;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class ImageInfoFilter extends EmfPlusRecordHandler {
    @Override
    public boolean readRecord(EmfPlusRecord[] record, ByteStream stream) {
        ImageInfoRecord target = new ImageInfoRecord(record[0]);
        BinaryReader reader = new BinaryReader(stream);
        // Each byte is passed through TypeChecks.extractBits with 6 before it is stored. The A to
        // D order follows the stream and must be kept.
        target.setBitsA(TypeChecks.extractBits(reader.readByte(), 6));
        target.setBitsB(TypeChecks.extractBits(reader.readByte(), 6));
        target.setBitsC(TypeChecks.extractBits(reader.readByte(), 6));
        target.setBitsD(TypeChecks.extractBits(reader.readByte(), 6));
        // Three readInt16 calls, 6 bytes in all, sit between the first four bytes and the next
        // two.
        target.setWidth(reader.readInt16());
        target.setHeight(reader.readInt16());
        target.setDpi(reader.readInt16());
        target.setBitsE(TypeChecks.extractBits(reader.readByte(), 6));
        target.setBitsF(TypeChecks.extractBits(reader.readByte(), 6));
        // The matrix starts after the 12 fixed bytes (4 + 6 + 2).
        target.setMatrix(MatrixReader.read(reader));
        // Without the extra flag the stream stops right after the matrix; with it,
        // EmfPlusSizeReader consumes the bytes that follow.
        if (target.hasExtra()) {
            target.setSize(EmfPlusSizeReader.read(reader));
        }
        record[0] = target;
        return true;
    }
}
