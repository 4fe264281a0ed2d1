/*
 * Maps part names to PackagePart objects so that OpcPackage can look parts up by name and walk
 * through all of them.
 */
package com.aspose.python.pdf.internal.imaging.internal.opc;

import com.aspose.python.pdf.internal.imaging.internal.collections.CopyableCollection;
import com.aspose.python.pdf.internal.imaging.internal.collections.ElementIterator;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.imaging.internal.meta.Nullable;

public class PackagePartCollection implements CopyableCollection {
    private final HashDictionary parts = new HashDictionary(false);

    /**
     * Gets the number of elements contained in the collection.
     */
    public int getCount() {
        return parts.size();
    }

    public void add(PackagePart part) {
        // The part's own name is the key, so getPart and containsPart must be given that same name
        // string.
        parts.set(part.getName(), part);
    }

    public boolean containsPart(String partName) {
        return parts.containsKey(partName);
    }

    public PackagePart getPart(String partName) {
        return (PackagePart) parts.get(partName);
    }

    @Override
    @Nullable
    public ElementIterator<Object> iterator() {
        // Yields the stored PackagePart values typed as Object, so callers cast each element.
        return parts.getValues().iterator();
    }
}
