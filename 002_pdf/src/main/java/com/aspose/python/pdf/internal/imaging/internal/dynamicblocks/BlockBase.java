/*
 * Gives each action in this package one shared list for its AcDbBlockAction tags; the concrete
 * actions set their type codes in their own constructors and add lists of their own.
 */
package com.aspose.python.pdf.internal.imaging.internal.dynamicblocks;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.EntityItem;

/**
 * A dynamic block action (subclass AcDbBlockAction).
 */
public abstract class BlockBase extends BlockNode {
    /**
     * Final and empty at construction; filled in place through getActions.
     */
    private final ObjectList<EntityItem> actions = new ObjectList<EntityItem>();

    /**
     * The AcDbBlockAction tags.
     */
    public final ObjectList<EntityItem> getActions() {
        return actions;
    }
}
