/*
 * Adds a default entry to the shared dictionary fields, kept as a handle tag (340) under its own
 * subclass, and sends visitors to the visitor's overload for this type.
 */
package com.aspose.python.pdf.internal.imaging.internal.dictionaries;

import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;

/**
 * A dictionary object with a default entry (ACDBDICTIONARYWDFLT).
 */
public class DictionaryWithDefault extends DictionaryBase {
    private final StringTag defaultValue;

    public DictionaryWithDefault() {
        // Entity type 27 marks this kind of dictionary, as 43 and 44 mark the other two kinds.
        setEntityType(27);
        // Created after the base constructor has made the 280 and 281 tags.
        this.defaultValue = (StringTag) TagFactory.create(340, this, "AcDbDictionaryWithDefault");
    }

    /**
     * The handle of the default entry (340).
     */
    public final String getDefaultValue() {
        return defaultValue.getValue();
    }

    public final void setDefaultValue(String value) {
        defaultValue.setValue(value);
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
