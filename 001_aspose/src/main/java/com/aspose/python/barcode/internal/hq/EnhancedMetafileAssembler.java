package com.aspose.python.barcode.internal.hq;

import com.aspose.python.barcode.internal.metafile.EmfRecord;
import com.aspose.python.barcode.internal.metafile.MetafileBarcodeImage;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.escape.EnhancedMetafileHeader;
import com.aspose.python.barcode.internal.escape.EscapeRecord;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class EnhancedMetafileAssembler {
    /**
     * The algorithm of finding the sequence of META_ESCAPE records and
     * assembling the actual EMF image from its chunks:
     *
     * 1. reads the next record
     *
     * 2. if it is an escape with escapeId == 0x0f whose payload carries
     * the enhanced metafile signature, reads the header and adds it to
     * the current sequence
     *
     * 3. when faced the first other record, assembles the current
     * sequence (if any) and goes to step 1.
     */
    public static List<MetafileBarcodeImage> assembleMetafiles(Collection<EmfRecord> records) {
        boolean readingSequence = false;
        List<EnhancedMetafileHeader> sequenceHeaders = new ArrayList<EnhancedMetafileHeader>();
        List<MetafileBarcodeImage> result = new ArrayList<MetafileBarcodeImage>();
        for (EmfRecord record : records) {
            EscapeRecord escapeRecord = record instanceof EscapeRecord ? (EscapeRecord) record : null;
            if (escapeRecord == null || escapeRecord.getEscapeId() != 0x0f || !EnhancedMetafileHeader.hasSignature(escapeRecord.getPayload())) {
                // step 3.
                if (readingSequence) {
                    MetafileBarcodeImage metafile = assembleChunks(sequenceHeaders);
                    result.add(metafile);
                    sequenceHeaders.clear();
                    readingSequence = false;
                }
                continue;
            }

            // step 2.
            EnhancedMetafileHeader currentHeader = new EnhancedMetafileHeader(escapeRecord.getPayload());
            if (!currentHeader.isValid()) {
                throw new BarcodeRuntimeException("META_ESCAPE_ENHANCED_METAFILE record contains invalid data.");
            }

            sequenceHeaders.add(currentHeader);
            readingSequence = true;
        }

        if (readingSequence) {
            result.add(assembleChunks(sequenceHeaders));
        }

        return result;
    }
    private static MetafileBarcodeImage assembleChunks(List<EnhancedMetafileHeader> headers) {
        EnhancedMetafileHeader firstHeader = headers.get(0); // get first chunk

        if (headers.size() != firstHeader.descriptionCount) {
            throw new BarcodeRuntimeException("Unexpected end of META_ESCAPE_ENHANCED_METAFILE records sequence.");
        }

        long totalSize = 0;
        for (EnhancedMetafileHeader header : headers) {
            totalSize += header.dataSize;
        }
        if (firstHeader.deviceHeight < 0 || firstHeader.deviceHeight > totalSize) {
            throw new BarcodeRuntimeException("Invalid size of the META_ESCAPE_ENHANCED_METAFILE records sequence.");
        }

        // should output the metafile, the sequence is valid
        byte[] result = new byte[(int)firstHeader.deviceHeight];
        int offset = 0;
        for (EnhancedMetafileHeader header : headers) {
            if (header.dataSize + offset > result.length) {
                throw new BarcodeRuntimeException("Invalid size of a META_ESCAPE_ENHANCED_METAFILE record in the sequence.");
            }

            System.arraycopy(header.data, 0, result, offset, (int)header.dataSize);
            offset += header.dataSize;
        }

        return new MetafileBarcodeImage(new ByteArrayInputStream(result));
    }

    private EnhancedMetafileAssembler() {}
}
