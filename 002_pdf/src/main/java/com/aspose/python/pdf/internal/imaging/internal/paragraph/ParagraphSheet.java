/*
 * Holds a default style sheet index and a ParagraphFormat of properties, stored under
 * DefaultStyleSheet and Properties.
 */
package com.aspose.python.pdf.internal.imaging.internal.paragraph;

import com.aspose.python.pdf.internal.imaging.internal.serialization4.SettingsObject;
import com.aspose.python.pdf.internal.collections.Dictionary;

public final class ParagraphSheet extends SettingsObject {
    public ParagraphSheet(Dictionary<String, Object> i) {
        super(i);

        Dictionary props =getValue(Dictionary.class, "Properties");

        // An empty Properties dictionary gets a ParagraphFormat built with false instead of one
        // wrapped around the empty map.
        if (props.size() > 0)
            this.properties = new ParagraphFormat(props);
        else
            this.properties = new ParagraphFormat(false);
    }


    /**
     * Sets the style sheet index to 0, then stores the new format's dictionary form. The build
     * flag is passed straight to ParagraphFormat.
     */
    public ParagraphSheet(boolean build) {
        setDefaultStyleSheet(0);
        this.properties = new ParagraphFormat(build);

        setValue("Properties", this.properties.toDictionary());
    }

    public final int getDefaultStyleSheet() {
        return getValue(Integer.class, "DefaultStyleSheet");
    }

    public final void setDefaultStyleSheet(int value) {
        setValue("DefaultStyleSheet", value);
    }

    private final ParagraphFormat properties;

    public final ParagraphFormat getProperties() {
        return this.properties;
    }
}
