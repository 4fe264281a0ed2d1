/*
 * Base for font lookups; subclasses supply the four lookups, and findFaceOrFallback chains them.
 */
package com.aspose.python.barcode.internal.font;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.exceptions.InvalidOperationException;

public abstract class FontResolver {

    /**
     * Tries the requested family, then defaultFamilyName if it is non-empty, then the default
     * face, then any face, and stops at the first non-null result. It never returns null: when
     * every step fails it throws InvalidOperationException.
     */
    public final FontInfo findFaceOrFallback(String familyName, int flags, String defaultFamilyName) {
        FontInfo result = findFace(familyName, flags);

        if (result == null && !StringHelper.isNullOrEmpty(defaultFamilyName)) {
            result = findFace(defaultFamilyName, flags);
        }

        if (result == null) {
            result = findDefaultFace(flags);
        }

        if (result == null) {
            result = findAnyFace();
        }

        if (result == null) {
            throw new InvalidOperationException("Cannot find any fonts installed on the system.");
        }

        return result;
    }

    public abstract FontInfo findFace(String familyName, int flags);

    public abstract FontFamily findFamily(String familyName);

    public abstract FontInfo findDefaultFace(int flags);

    public abstract FontInfo findAnyFace();
}
