/*
 * Keeps ImageAttributes objects out of the serialized form. Saving stores a deep clone in a static
 * in-memory dictionary under a fresh GUID string and writes only that key. Loading looks the key
 * up and takes the entry out. The cache is shared by every handler, so save and load must run in
 * the same process, and each saved entry can be loaded once.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization;

public class CachedObjectSerializer extends com.aspose.python.pdf.internal.imaging.internal.serialization9.AbstractSerializer {
    public CachedObjectSerializer() {
        this.register(com.aspose.python.pdf.internal.graphics.ImageAttributes.class, new CachedObjectHandler());
    }

    private static class CachedObjectHandler implements com.aspose.python.pdf.internal.imaging.internal.surrogates.ObjectHandler {
        // Clones kept in memory; only the lookup key is written to the serialization info.
        static final com.aspose.python.pdf.internal.imaging.internal.memory.Dictionary<String, com.aspose.python.pdf.internal.graphics.ImageAttributes> cache = new com.aspose.python.pdf.internal.imaging.internal.memory.Dictionary<String, com.aspose.python.pdf.internal.graphics.ImageAttributes>();

        @Override
        public final void save(Object obj, com.aspose.python.pdf.internal.serialization.SerializationInfo info, com.aspose.python.pdf.internal.serialization.StreamingContext context) {
            com.aspose.python.pdf.internal.graphics.ImageAttributes attributes = com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.<com.aspose.python.pdf.internal.graphics.ImageAttributes>cast(obj, com.aspose.python.pdf.internal.graphics.ImageAttributes.class);
            if (attributes == null) {
                return;
            }

            // A new GUID for each save means saving the same object twice gives two keys and two
            // separate clones.
            String key = com.aspose.python.pdf.internal.ms.System.Guid.newGuid().toString();
            // The deep clone keeps later changes to the caller's object out of the loaded copy; if
            // tryAdd fails, no key is written and load later returns null for the empty key.
            if (cache.tryAdd(key, (com.aspose.python.pdf.internal.graphics.ImageAttributes) attributes.deepClone())) {
                info.addValue("StorageKey", key);
            }
        }

        @Override
        public final Object load(Object obj, com.aspose.python.pdf.internal.serialization.SerializationInfo info, com.aspose.python.pdf.internal.serialization.StreamingContext context, com.aspose.python.pdf.internal.imaging.internal.surrogates.ObjectSerializerRegistry context2) {
            String key = info.getString("StorageKey");
            if (com.aspose.python.pdf.internal.ms.System.StringHelper.isNullOrEmpty(key)) {
                return null;
            }

            com.aspose.python.pdf.internal.graphics.ImageAttributes result = cache.get(key);
            // Removing the entry after reading it frees the clone, so a key serves one load only.
            cache.remove(key);
            return result;
        }
    }
}
