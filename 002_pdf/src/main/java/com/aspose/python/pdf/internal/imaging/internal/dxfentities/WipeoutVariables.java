/*
 * Creates its two tags once in the constructor and hands them out directly, so readers and writers
 * get and set values through the tag objects themselves.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;

/**
 * A WIPEOUTVARIABLES object of a drawing (code 80): its version (90) and display flags (70) in
 * the AcDbWipeoutVariables subclass.
 */
public class WipeoutVariables extends CadEntity2 {
    private final IntTag version;
    private final ShortTag flags;

    public WipeoutVariables() {
        setEntityType(80);
        // Both casts assume TagFactory makes an IntTag for 90 and a ShortTag for 70; otherwise
        // construction throws ClassCastException.
        this.version = (IntTag) TagFactory.create(90, this, "AcDbWipeoutVariables");
        this.flags = (ShortTag) TagFactory.create(70, this, "AcDbWipeoutVariables");
    }

    public final IntTag getVersion() {
        return version;
    }

    public final ShortTag getFlags() {
        return flags;
    }

    @Override
    public void accept(NodeVisitor visitor) {
        // Dispatches to the wipeout-variables overload.
        visitor.visit(this);
    }
}
