/*
 * Writes a PathResource with one ChannelRecord and 33 raw bytes. It then checks that
 * FieldsResourceReader recognises the data and reads back the point's channel index.
 */
package com.aspose.python.pdf.internal.imaging.internal.resources;

import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.effects.ChannelRecord;
import com.aspose.python.pdf.internal.imaging.internal.effects.PathResource;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class FieldsResourceReaderTest {
    @Test
    void pathWithoutChannelsReadsBackItsPointIndex() {
        PathResource path = new PathResource();
        ChannelRecord point = new ChannelRecord();
        // 0x0141 has a nonzero high byte, so a read that kept only the low byte would give 0x41
        // and fail the check.
        point.setChannelIndex((char) 0x0141);
        path.setPoints(new ChannelRecord[] {point});
        path.setRawData(new byte[33]);
        ImageStream buffer = new ImageStream();
        path.writeData(new OffsetStream(buffer), 1);

        FieldsResourceReader reader = new FieldsResourceReader();
        OffsetStream input = new OffsetStream(new ImageStream(buffer.toArray()));
        assertTrue(reader.isMatch(input, PathResource.TYPE_ID));
        // isMatch reads from the same stream, so the stream is sought back before read.
        input.seek(0, 0);
        PathResource read = (PathResource) reader.read(input, PathResource.TYPE_ID);
        assertEquals(0x0141, read.getPoints()[0].getChannelIndex());
    }
}
