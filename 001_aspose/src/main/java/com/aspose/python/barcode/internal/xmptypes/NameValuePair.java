/*
 * Represents an XMP value that pairs a name with a string value, serialized as name, a colon, the
 * value and a trailing semicolon.
 */
package com.aspose.python.barcode.internal.xmptypes;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.xmpvalue2.XmpValueBase;

public final class NameValuePair extends XmpValueBase {
    public static final String[] qualityNames = {
            "default",
            "draft",
            "low-res",
            "proof",
            "screen",
            "thumbnail"
    };
    private String name;
    private String value;

    /**
     * Leaves both name and value null until the setters are called.
     */
    public NameValuePair() {
    }

    public NameValuePair(String name, String value) {
        setName(name);
        setValue(value);
    }

    public final String getName() {
        return name;
    }

    public final void setName(String value) {
        name = value;
    }

    public final String getValue() {
        return value;
    }

    public final void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toXmpString() {
        // For example, name "quality" with value "draft" gives "quality:draft;".
        return StringHelper.format("{0}:{1};", getName(), getValue());
    }
}
