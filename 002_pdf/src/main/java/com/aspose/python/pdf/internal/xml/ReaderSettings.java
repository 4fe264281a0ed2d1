package com.aspose.python.pdf.internal.xml;

/**
 * Settings of an AnnotationReader made by AnnotationReader.create. Namespaces are processed
 * unless turned off; whitespace-only text is reported unless ignored.
 */
public final class ReaderSettings {
    private boolean namespaceAware = true;
    private boolean ignoreWhitespace;

    public boolean isNamespaceAware() {
        return namespaceAware;
    }

    public void setNamespaceAware(boolean value) {
        namespaceAware = value;
    }

    public boolean getIgnoreWhitespace() {
        return ignoreWhitespace;
    }

    public void setIgnoreWhitespace(boolean value) {
        ignoreWhitespace = value;
    }
}
