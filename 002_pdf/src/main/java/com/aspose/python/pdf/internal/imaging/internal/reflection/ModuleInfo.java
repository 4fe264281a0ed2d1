package com.aspose.python.pdf.internal.imaging.internal.reflection;

import java.net.URISyntaxException;
import java.security.CodeSource;

/**
 * The unit a class was loaded from (the .NET module): a jar or class directory.
 */
public final class ModuleInfo {
    private final Class<?> cls;

    public ModuleInfo(Class<?> cls) {
        this.cls = cls;
    }

    /**
     * The path of the jar or class directory the class was loaded from, or its class name when
     * the JVM does not tell (as for the JDK's own classes).
     */
    public String getFullyQualifiedName() {
        CodeSource source = cls.getProtectionDomain().getCodeSource();
        if (source == null || source.getLocation() == null) {
            return cls.getName();
        }
        try {
            return new java.io.File(source.getLocation().toURI()).getPath();
        } catch (URISyntaxException e) {
            return source.getLocation().getPath();
        }
    }

    /**
     * The file name part of getFullyQualifiedName.
     */
    public String getName() {
        return new java.io.File(getFullyQualifiedName()).getName();
    }

    @Override
    public String toString() {
        return getName();
    }
}
