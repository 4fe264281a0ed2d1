package com.aspose.python.pdf.internal.selectors;

import com.aspose.python.pdf.internal.html.dom.Element;

/**
 Represents a selector.
 * */
public abstract class AbstractSelector implements Selector2 {
    /// <summary>
    /// Denotes a complex selector that is compound.
    /// </summary>
    public static final short COMPOUND = 0;

    /// <summary>
    /// Denotes a complex selector that is a combination.
    /// </summary>
    public static final short COMBINATION = (short) (COMPOUND + 1);

    /// <summary>
    /// Denotes a complex selector that is a defined with a function.
    /// </summary>
    public static final short FUNCTION = (short) (COMBINATION + 1);

    /// <summary>
    /// Denotes a simple selector of type element.
    /// </summary>
    public static final short ELEMENT = (short) (FUNCTION + 1);

    /// <summary>
    /// Denotes a simple selector of type namespace.
    /// </summary>
    public static final short NAMESPACE = (short) (ELEMENT + 1);

    /// <summary>
    /// Denotes a simple selector of type *.
    /// </summary>
    public static final short UNIVERSAL = (short) (NAMESPACE + 1);

    /// <summary>
    /// Denotes a simple selector matching attributes and their values.
    /// </summary>
    public static final short ATTRIBUTE_VALUE = (short) (UNIVERSAL + 1);

    /// <summary>
    /// Denotes a simple selector matching attributes.
    /// </summary>
    public static final short ATTRIBUTE = (short) (ATTRIBUTE_VALUE + 1);

    /// <summary>
    /// Denotes a simple selector matching pseudo-classes.
    /// </summary>
    public static final short PSEUDO_CLASS = (short) (ATTRIBUTE + 1);

    /// <summary>
    /// Denotes a simple selector matching the beginning of an attribute.
    /// </summary>
    public static final short ATTRIBUTE_BEGINS = (short) (PSEUDO_CLASS + 1);

    /// <summary>
    /// Denotes a simple selector matching the ending of an attribute.
    /// </summary>
    public static final short ATTRIBUTE_ENDS = (short) (ATTRIBUTE_BEGINS + 1);

    /// <summary>
    /// Denotes a simple selector matching anywhere in an attribute.
    /// </summary>
    public static final short ATTRIBUTE_CONTAINS = (short) (ATTRIBUTE_ENDS + 1);

    /// <summary>
    /// Denotes a simple selector matching language attributes.
    /// </summary>
    public static final short LANGUAGE = (short) (ATTRIBUTE_CONTAINS + 1);

    /// <summary>
    /// Denotes a simple selector matching functions.
    /// </summary>
    public static final short SIMPLE_FUNCTION = (short) (LANGUAGE + 1);

    /**
     * The kind constants above count up by one from COMPOUND = 0 to SIMPLE_FUNCTION = 13, so
     * inserting a kind shifts every later value. This field stays null until setContext is called.
     */
    private com.aspose.python.pdf.internal.cascade.CascadeContext context;

    /**
     Gets the kind of the selector.
     * */
    @Override
    public abstract int getKind();

    /**
     Gets the representation of the selector in CSS code, i.e.
     the necessary string to get this selector if parsed.
     * */
    @Override
    public abstract String toCssText();

    /**
     Determines whether the specified element matches the selector.

     @param element The element to be checked.
     @param pseudoElement An optional pseudo-element selector.
     @return Returns true if the selection is positive, otherwise false.
     * */
    @Override
    public abstract boolean matches(Element element, String pseudoElement);

    /**
     Gets the specificity of the selector.
     * */
    @Override
    public abstract int getSpecificity();

    /**
     Gets the current context, if set.
     * */
    protected com.aspose.python.pdf.internal.cascade.CascadeContext getContext() {
        // This returns null if no context has been set yet.
        return context;
    }

    /**
     * Subclasses may override this to forward the context instead of storing it, as
     * CompoundSelector does.
     */
    public void setContext(com.aspose.python.pdf.internal.cascade.CascadeContext value) {
        context = value;
    }

    /**
     * The default is false. CompoundSelector delegates to its right part.
     */
    public boolean isPseudoElement() {
        return false;
    }
}
