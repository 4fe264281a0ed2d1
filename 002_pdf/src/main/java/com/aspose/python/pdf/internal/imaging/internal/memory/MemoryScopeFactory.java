package com.aspose.python.pdf.internal.imaging.internal.memory;

import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;

/**
 * Makes the memory scope of an image from the buffer size hint (megabytes, 0 or less for no
 * limit) of its load or create options: a new child of the root scope.
 */
public final class MemoryScopeFactory {
    private MemoryScopeFactory() {
    }

    public static MemoryScope fromLoadOptions(ImageLoadOptions options) {
        return create(options == null ? 0 : options.getBufferSizeHint());
    }

    public static MemoryScope fromImageOptions(ImageOptionsBase options) {
        return create(options == null ? 0 : options.getBufferSizeHint());
    }

    private static MemoryScope create(int limit) {
        MemoryScope scope = MemoryScope.root.createChild();
        if (limit > 0) {
            scope.setMemoryLimit(limit);
        }
        return scope;
    }
}
