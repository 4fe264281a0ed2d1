package com.aspose.python.barcode.internal.outline;

import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.graphics.CacheEntry;
import com.aspose.python.barcode.internal.graphics2.OutlinedPath;

/**
 * Saves original cap paths so they can be restored after the pipeline processes them.
 * Used to prevent the pipeline from mutating the original start/end cap shapes.
 */
class SavedStyle {
    /** Saved start cap snapshot. */
    OutlinedPath savedStart;
    /** Saved end cap snapshot. */
    OutlinedPath savedEnd;

    /**
     * Only custom caps (code 255) are saved. If a getter throws ArgumentException, that cap stays
     * null and restore leaves it untouched.
     */
    public SavedStyle(CacheEntry params) {
        if (params.getStartCap() == 255) {
            try {
                savedStart = params.getCustomStartCap();
            } catch (ArgumentException ignored) {
            }
        }
        if (params.getEndCap() == 255) {
            try {
                savedEnd = params.getCustomEndCap();
            } catch (ArgumentException ignored) {
            }
        }
    }

    /**
     * Restores the saved cap paths to the given stroke parameters.
     */
    public void restore(CacheEntry params) {
        // A cap whose type has changed since saving is no longer custom and is left as it is.
        if (savedStart != null && params.getStartCap() == 255) {
            params.setCustomStartCap(savedStart);
        }
        if (savedEnd != null && params.getEndCap() == 255) {
            params.setCustomEndCap(savedEnd);
        }
    }
}
