package com.aspose.python.pdf.internal.imaging.internal.versioncatalog;

import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
 * The IFC versions the library can write, as the export messages list them. The library has no IFC
 * writer, so the list is empty.
 */
public final class VersionCatalog {
    private VersionCatalog() {
    }

    public static String getVersionNames() {
        return StringHelper.empty;
    }
}
