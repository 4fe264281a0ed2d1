package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag;

/**
 * A reference from one CAD object to another: the other object's handle under a group code of
 * the 3xx range. Like a vertex, it is registered as a tag of its owner's subclass, so it is
 * written with that subclass.
 */
public class CadHandleRef {
    private final StringTag handle;

    public CadHandleRef(int code) {
        this.handle = new StringTag(code);
    }

    public void register(String subclassName, CadObject owner) {
        owner.addTag(subclassName, handle);
    }

    public void unregister(String subclassName, CadObject owner) {
        owner.removeTag(subclassName, handle);
    }
}
