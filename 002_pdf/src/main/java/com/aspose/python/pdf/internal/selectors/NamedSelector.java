package com.aspose.python.pdf.internal.selectors;

/**
 Represents the base interface for selectors defined by
 namespace and element name.
 * */
public interface NamedSelector extends SimpleSelector {
    /**
     Gets the namespace.
     * */
    String getNamespace();
}
