package com.aspose.python.pdf.internal.imaging.internal.dwg.objects;

import com.aspose.python.pdf.internal.imaging.internal.dxf.Layout;
import com.aspose.python.pdf.internal.imaging.internal.dxf.DwgEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.ThumbnailPreview;

/// <summary>
///     Represents chunk preview image reader.
/// </summary>
public class ChunkReader extends NodeVisitor {
    private Layout source;

    private DwgEntity current;

    private DwgEntity last;

    /// <summary>
    ///     Initializes a new instance of the <see cref="ChunkReader" /> class.
    /// </summary>
    /// <param name="source">The source.</param>
    /// <param name="header">The header.</param>
    public ChunkReader(Layout source, DwgEntity header) {
        this.source = source;
        current = header;
    }

    /// <summary>
    ///     Gets the last.
    /// </summary>
    /// <value>
    ///     The last.
    /// </value>
    public final DwgEntity getLast() {
        return last;
    }

    /// <summary>
    ///     Visits the dxf object.
    /// </summary>
    /// <param name="dxfObject">The dxf object.</param>
    @Override

    public void visit(ThumbnailPreview dxfObject) {
        // Unlike EntityDataReader.visit, reading starts with the constructor's header rather than
        // the value after it.
        boolean read = true;
        while (read) {
            switch (current.getCode()) {
                case 0:
                    read = false;
                    break;
                case 90:
                    dxfObject.getSizeCode().loadFrom(current);
                    break;
                case 310:
                    // 310 values with a null string are skipped. Each other one goes with the
                    // stored bytes to appendHexBytes, and the result replaces them, so values are
                    // taken in read order.
                    if (current.getString() != null) {
                        byte[] bytes = dxfObject.getPreviewData().getBytes();
                        dxfObject.getPreviewData().setBytes(appendHexBytes(bytes, current));
                    }

                    break;
                default:
                    break;
            }

            if (read) {
                current = source.getHeader();
                continue;
            }

            // The code 0 value is left unconsumed and exposed through getLast for the caller.
            last = current;
        }
    }
}
