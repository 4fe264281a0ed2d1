package com.aspose.python.pdf.internal.imaging.internal.rendering;

import com.aspose.python.pdf.internal.graphics.SavableDisposable;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;

/**
 * A savable object whose content is a model held in memory (a drawing such as dxf.Layout2) rather
 * than pixels. The resolvers, decoders and orientation providers of orientation.api take it.
 */
public abstract class CachedObject extends SavableDisposable {

    public abstract int getWidth();

    public abstract int getHeight();

    /**
     * The names of the outside files the model refers to. The base model refers to none.
     */
    public String[] getReferences() {
        return new String[0];
    }

    /**
     * Drops the model held in memory. Runs when the object is disposed; the base holds nothing.
     */
    protected void clearData() {
    }

    /**
     * The model has no buffer settings of its own: the root scope's limit applies.
     */
    @Override
    public boolean isBufferLimited() {
        return MemoryScope.root.isLimited();
    }

    @Override
    protected void releaseManagedResources() {
        clearData();
        super.releaseManagedResources();
    }
}
