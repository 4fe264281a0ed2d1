/*
 * Exposes a FontRegistry's font families, reading them under a lock on the registry. dispose runs
 * the dispose(boolean) hook before MemoryUtils.release.
 */
package com.aspose.python.barcode.internal.text;

import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.arrays.MemoryUtils;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.fonts.FontRegistry;
import com.aspose.python.barcode.internal.graphics.FontFamily;

/**
 * Base for sources that expose a FontRegistry's font families; subclasses assign registry and may
 * hook cleanup through dispose(boolean).
 */
public abstract class ShapeSource implements CloseableIterator
{
    protected FontRegistry registry;

    public FontFamily[] getFamilies() {
        // Subclasses must assign registry before families are read; a null registry raises
        // ArgumentException.
        if (this.registry == null) {
            throw new ArgumentException("Parameter is not valid");
        }
        // Locks the registry object itself, so code that synchronizes on the same registry cannot
        // run alongside this read.
        synchronized(this.registry) {
            return this.registry.getFontFamilies();
        }
    }
    
    @Override
    public void dispose() {
        this.dispose(true);
        MemoryUtils.release(this);
    }
    
    protected void dispose(final boolean disposing) {
    }
    
    public FontRegistry getRegistry() {
        return this.registry;
    }
}
