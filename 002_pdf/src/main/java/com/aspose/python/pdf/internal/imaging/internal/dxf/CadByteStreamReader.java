package com.aspose.python.pdf.internal.imaging.internal.dxf;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.rendering.DataContainer;

/// <summary>
/// Binary reader whose group codes are one byte, or a short after the 0xFF marker.
/// </summary>
public class CadByteStreamReader extends DxfBinaryReader {

    /// <param name="stream">The stream.</param>
    public CadByteStreamReader(OffsetStream stream, DataContainer image) {
        super(stream, image);
    }

    /// <summary>
    /// Reads group code.
    /// </summary>

    @Override
    protected void readGroupCode() {
        GroupCode = readByte();

        // A byte of 0xFF means the real group code follows as a short, for codes that do not fit
        // in one byte.
        if (GroupCode == 0xFF) {
            GroupCode = readShort();
        }
    }

}
