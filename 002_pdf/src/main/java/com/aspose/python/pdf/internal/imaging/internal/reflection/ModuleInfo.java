package com.aspose.python.pdf.internal.imaging.internal.reflection;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ReflectedType;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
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
     * The module of this library's own code.
     */
    public static ModuleInfo getCurrent() {
        return new ModuleInfo(ModuleInfo.class);
    }

    /**
     * The resource stored beside the given type (in its package), read into a stream, or null
     * when there is none.
     */
    public ByteStream getResourceStream(ReflectedType type, String name) {
        Class<?> owner = type != null ? type.getClassObject() : cls;
        InputStream input = owner.getResourceAsStream(name);
        if (input == null) {
            return null;
        }
        try {
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) > 0) {
                data.write(buffer, 0, n);
            }
            return new ImageStream(data.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the resource " + name, e);
        } finally {
            try {
                input.close();
            } catch (IOException ignored) {
                // the data is already read
            }
        }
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
