package com.aspose.python.pdf.internal.cascade;

import com.aspose.python.pdf.internal.html.dom.css.CSSValue;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
 * One property of a declaration block: its name, its value (as written and as a CSS value) and
 * its priority ("important" or empty).
 */
public class PropertyValue {
    private final String name;
    private final String text;
    private final CSSValue value;
    private final String priority;

    public PropertyValue(String name, String text, CSSValue value, String priority) {
        this.name = name;
        this.text = text;
        this.value = value;
        this.priority = priority == null ? StringHelper.Empty : priority;
    }

    public String getName() {
        return name;
    }

    /**
     * The value as it was written.
     */
    public String getText() {
        return text;
    }

    /**
     * The value as a CSS value, null when the text is not one the declaration parses.
     */
    public CSSValue getValue() {
        return value;
    }

    public String getPriority() {
        return priority;
    }

    public boolean isImportant() {
        return StringHelper.areEqual(priority, "important");
    }
}
