package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;

/**
 * A dictionary variable (DICTIONARYVAR, code 45): its object schema number (280) and its value
 * (1). The drawing links it into the entries of the dictionary that owns it.
 */
public class DataObject extends CadEntity2 {
    private final ShortTag count;
    private final StringTag text;

    public DataObject() {
        setEntityType(45);
        this.count = (ShortTag) TagFactory.create(280, this, "DictionaryVariables");
        this.text = (StringTag) TagFactory.create(1, this, "DictionaryVariables");
    }

    public final short getCount() {
        return count.hasValue() ? count.getValue() : 0;
    }

    public final void setCount(short value) {
        count.setValue(Short.valueOf(value));
    }

    public final String getText() {
        return text.getValue();
    }

    public final void setText(String value) {
        text.setValue(value);
    }
}
