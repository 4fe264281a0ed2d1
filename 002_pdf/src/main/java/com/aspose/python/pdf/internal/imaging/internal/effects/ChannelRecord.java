package com.aspose.python.pdf.internal.imaging.internal.effects;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;

public class ChannelRecord {

    /// <summary>
    /// Gets or sets the index of the channel.
    /// </summary>
    private  char channelIndex;

    public char getChannelIndex() {
        return channelIndex;
    }

    public void setChannelIndex(char value) {
        channelIndex = value;
    }

    public void write(com.aspose.python.pdf.internal.graphics.OffsetStream stream, int psdVersion) {
        if (stream == null) {
            throw new ArgumentNullException("streamContainer");
        }

        // All 16 bits of the index are kept. For example, 0x0141 is written as the 2-byte
        // value 0x0141. The fixed pair after it makes each record 4 bytes.
        stream.write(ByteConverter.toBytes((short) channelIndex));
        stream.write(new byte[]{0,1});
    }
}
