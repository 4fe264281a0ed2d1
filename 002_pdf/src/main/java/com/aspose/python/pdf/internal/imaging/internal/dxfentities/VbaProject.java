/*
 * Keeps a VBA project's version tag and its raw bytes; callers set the version through the
 * returned tag and replace the bytes wholesale.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;

/**
 * A VBA_PROJECT object of a drawing (code 79): its version (90) and the project's bytes (written as
 * 310 chunks).
 */
public class VbaProject extends CadEntity2 {
    private final IntTag version;
    /**
     * Starts as an empty array, not null, until a caller passes something else to setData.
     */
    private byte[] data = new byte[0];

    public VbaProject() {
        setEntityType(79);
        this.version = (IntTag) TagFactory.create(90, this, "AcDbVbaProject");
    }

    public final IntTag getVersion() {
        return version;
    }

    public final byte[] getData() {
        return data;
    }

    public final void setData(byte[] value) {
        // Stores the array itself, with no copy.
        data = value;
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
