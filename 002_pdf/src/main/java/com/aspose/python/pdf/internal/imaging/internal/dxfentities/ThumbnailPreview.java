/*
 * Holds a preview image as a size tag with code 90 and a binary chunk with code 310, and passes
 * itself to a NodeVisitor.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.imaging.internal.dxfparams.BinaryChunk;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag;
import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;

public class ThumbnailPreview {
    private IntTag sizeCode;
    private BinaryChunk previewData;

    public final IntTag getSizeCode() {
        return sizeCode;
    }

    public final void setSizeCode(IntTag value) {
        sizeCode = value;
    }


    public final BinaryChunk getPreviewData() {
        return previewData;
    }

    public final void setPreviewData(BinaryChunk value) {
        previewData = value;
    }

    public ThumbnailPreview() {
        sizeCode = new IntTag(90);
        // The chunk starts with a zero-length byte array rather than null, so readers see empty
        // data before any preview is set.
        previewData = new BinaryChunk(310, 1);
        previewData.setValue(new byte[0]);
    }

    /**
     * preserveOrder is not used; only this object is passed to the visitor.
     */
    public void acceptTree(NodeVisitor visitor, boolean preserveOrder) {
        visitor.visit(this);
    }
}
