/*
 * Creates the scratch FileStorage for an array of count elements and chooses how pages reach it:
 * raw byte copies for value-like element types, or serialization for everything else. The storage
 * and the accessor are built once in the constructor and exposed through getters.
 */
package com.aspose.python.pdf.internal.imaging.internal.paging;

import com.aspose.python.pdf.internal.imaging.internal.options.ImageOptions;
import com.aspose.python.pdf.internal.imaging.internal.options.SurrogateRegistry;
import com.aspose.python.pdf.internal.imaging.internal.runtime.ValueType;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public final class PagedArray {
    private final Class elementType;
    private final ImageOptions settings;
    private final int count;
    private final int elementSize;
    private PageAccessor accessor;
    private FileStorage storage;

    public PagedArray(Class elementType, ImageOptions settings, int count, int elementSize) {
        this.elementType = elementType;
        this.settings = settings;
        this.count = count;
        this.elementSize = elementSize;
        initialize();
    }

    public PageAccessor getAccessor() {
        return accessor;
    }

    public FileStorage getStorage() {
        return storage;
    }

    private void initialize() {
        // Multiplying as long avoids int overflow: 1,000,000 elements of 4096 bytes make
        // 4,096,000,000 bytes, beyond int range. The label serves as the storage directory.
        storage = new FileStorage(settings.getLabel(), count * (long) elementSize);
        // Value-like element types are stored as raw bytes; everything else goes through serialization.
        if ((elementType.isPrimitive()
                || isBoxedScalar(elementType)
                || TypeChecks.describe(elementType).isValueType()
                || elementType.getAnnotation(ValueType.class) != null)
                && !settings.isEnabled()) {
            accessor = storage.createPrimitiveAccessor(elementType, count);
        } else {
            // A missing registry is replaced by the default one before the serialized accessor is
            // built.
            SurrogateRegistry surrogates = settings.getSurrogates();
            if (surrogates == null) {
                surrogates = SurrogateRegistry.createDefault();
            }

            // getMaxSize is taken as megabytes: a value of 2 gives 2,097,152 bytes of extra growth
            // each time the storage is extended.
            accessor = storage.createSerializedAccessor(elementType, surrogates, settings.getMaxSize() * 1024L * 1024L);
        }
    }

    private static boolean isBoxedScalar(Class<?> c) {
        // Any Number subclass counts, not only the boxed primitives.
        if (Number.class.isAssignableFrom(c)) {
            return true;
        } else if (c == Boolean.class) {
            return true;
        } else if (c == Character.class) {
            return true;
        }
        return false;
    }
}
