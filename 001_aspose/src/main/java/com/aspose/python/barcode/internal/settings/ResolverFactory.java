/*
 * Supplies an XML resolver and fixed mode flags. isSecureEnvironment returns false, so
 * createResolver always returns a new TypedResolver and never the shared NoExternalResolver
 * instance.
 */
package com.aspose.python.barcode.internal.settings;

import com.aspose.python.barcode.internal.xmlwriter.NoExternalResolver;
import com.aspose.python.barcode.internal.xmlwriter.TypedResolver;
import com.aspose.python.barcode.internal.xmlwriter.XmlResolver;

public final class ResolverFactory {
    private static boolean isSecureEnvironment() {
        return false;
    }

    public static XmlResolver createResolver() {
        return isSecureEnvironment() ? NoExternalResolver.INSTANCE : new TypedResolver();
    }

    public static boolean allowsRemoteAccess() {
        return true;
    }

    public static boolean isLegacyMode() {
        return false;
    }
}
