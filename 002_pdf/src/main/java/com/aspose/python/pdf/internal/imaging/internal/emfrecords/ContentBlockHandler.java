/*
 * Reads and writes comment records: decode reads a length and an identifier and hands the rest of
 * the record to one of four readers chosen by that identifier. Encode serializes a
 * CommentHeaderBlock into a scratch stream and writes it only when context.state is 0 once the
 * switch has run. Output is a length field, the identifier, the payload, then zero padding to a
 * 4-byte multiple. For the identifiers 1128875079 and any unlisted one, encode sets context.state
 * to 2 and writes nothing.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/**
 * Handles decoding and encoding of EMF content records.
 */
public class ContentBlockHandler extends SizedHandler {
    @Override
    public boolean decode(ImageBlock[] state, BinaryReader reader, ReadContext context) {
        // Length comes before identifier, and both are passed on, so each reader works from the
        // same two values.
        final int contentLength = reader.readInt32();
        final int contentId = reader.readInt32();
        final boolean result;
        switch (contentId) {
        case 1128875079:
            // Identifier 0 goes to the skip reader, 726027589 to the comment reader (the only one
            // given the context), and any value without a case falls to the data reader.
            result = EmfPlusRecordDispatcher.read(state, reader, contentLength, contentId);
            break;
        case 0:
            result = EmfPlusSkipRecord.readSkip(state, reader, contentLength, contentId);
            break;
        case 726027589:
            result = EmfPlusCommentRecord.readComment(state, reader, contentLength, contentId, context);
            break;
        default:
            result = EmfPlusDataRecord.readData(state, reader, contentLength, contentId);
            break;
        }

        // Unlike the other handlers here, the result is whatever the chosen reader returns, not a
        // fixed true.
        return result;
    }

    @Override
    public void encode(ImageBlock state, BinaryWriter writer, WriteContext context) {
        // The cast requires a CommentHeaderBlock.
        CommentHeaderBlock content = TypeChecks.castTo(state, CommentHeaderBlock.class);
        int kind = 0;
        // The payload goes to a separate stream first so its byte count is known before the length
        // field is written.
        ImageStream payload = new ImageStream();
        BinaryWriter payloadWriter = new BinaryWriter(payload);
        try {
            switch (content.getIdentifier()) {
            case 726027589:
                EmfPlusCommentRecord.writeComment(state, payloadWriter, context);
                kind = content.getIdentifier();
                // Only this branch resets state to 0, so only this identifier is sure to produce
                // output.
                context.state = 0;
                break;
            case 1128875079:
                context.state = 2;
                break;
            // Identifier 0 leaves state unchanged: if it is already 0, a record of length 4 with
            // identifier 0 and no payload is written.
            case 0:
                break;
            default:
                context.state = 2;
                break;
            }
        } finally {
            // The writer is disposed even if writeComment throws, and before the payload is read
            // back.
            payloadWriter.dispose();
        }

        if (context.state == 0) {
            final byte[] data = payload.toArray();
            // pad the payload to a 4-byte boundary
            final int paddingLength = (data.length % 4) == 0 ? 0 : 4 - (data.length % 4);
            // The length covers payload, padding and the 4-byte identifier field: a 10-byte
            // payload gets 2 bytes of padding and a length of 10 + 2 + 4 = 16.
            writer.writeInt32(data.length + paddingLength + 4);
            writer.writeInt32(kind);
            writer.write(data, 0, data.length);
            if (paddingLength != 0) {
                writer.write(new byte[paddingLength]);
            }
        }
    }
}
