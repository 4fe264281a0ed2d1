/*
 * Holds a scheme's name as given and compares two schemes by that name, null included, so schemes
 * with equal names give equal hash codes.
 */
package com.aspose.python.pdf.internal.protocols;

import com.aspose.python.pdf.internal.ms.System.ObjectHelper;

/**
 * The scheme of a URL origin (http, https, ftp, ...), in lower case.
 */
public final class Scheme {
    private final String name;

    public Scheme(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Lets a caller read the name of a scheme that may be null without checking it first.
     */
    public static String nameOf(Scheme scheme) {
        return scheme == null ? null : scheme.name;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Scheme && ObjectHelper.equals(name, ((Scheme) obj).name);
    }

    @Override
    public int hashCode() {
        return name == null ? 0 : name.hashCode();
    }
}
