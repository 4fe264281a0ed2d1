package com.aspose.python.pdf.internal.reflection;

import java.net.URISyntaxException;
import java.security.CodeSource;

/**
 * The unit the library's types are loaded from (the .NET assembly): its name and where it was
 * loaded from.
 */
public final class TypeCategory {
    private static final TypeCategory INSTANCE = new TypeCategory();

    private TypeCategory() {
    }

    public static TypeCategory getInstance() {
        return INSTANCE;
    }

    /**
     * The root package of the library.
     */
    public String getName() {
        return "com.aspose.python.pdf";
    }

    /**
     * The path of the jar or class directory the library was loaded from, or "" when the JVM
     * does not tell.
     */
    public String getLocation() {
        CodeSource source = TypeCategory.class.getProtectionDomain().getCodeSource();
        if (source == null || source.getLocation() == null) {
            return "";
        }
        try {
            return new java.io.File(source.getLocation().toURI()).getPath();
        } catch (URISyntaxException e) {
            return source.getLocation().getPath();
        }
    }

    @Override
    public String toString() {
        return getName();
    }
}
