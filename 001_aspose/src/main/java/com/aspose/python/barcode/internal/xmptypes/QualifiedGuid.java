/*
 * Represents an XMP GUID with an optional prefix, parsed from either "prefix:guid" or a bare GUID
 * string. toXmpString writes it back in the same form.
 */
package com.aspose.python.barcode.internal.xmptypes;

import com.aspose.python.barcode.internal.arrays.EncoderParamKey;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.xmpvalue2.XmpValueBase;

public final class QualifiedGuid extends XmpValueBase {
    private String prefix;
    private EncoderParamKey guid = new EncoderParamKey();

    public QualifiedGuid(String value) {
        // A null or empty string is rejected before any splitting.
        if (StringHelper.isNullOrEmpty(value)) {
            throw new ArgumentNullException("value");
        }

        String[] parts = StringHelper.splitChars(value, new char[]{':'});
        // A string such as "a:b:c" splits into three parts and is rejected.
        if (parts.length > 2) {
            throw new ArgumentException("Invalid guid form", "value");
        }

        // With two parts the second is the GUID and the first becomes the prefix; with one part
        // there is no prefix.
        String guidString = parts.length == 2 ? parts[1] : parts[0];
        try {
            setGuid(new EncoderParamKey(guidString).copy());
        } catch (RuntimeException ex) {
            throw new ArgumentException("Invalid guid value", "value");
        }
        setPrefix(parts.length == 2 ? parts[0] : null);
    }

    public QualifiedGuid(EncoderParamKey guidValue) {
        // Goes through the GUID's string form, so it follows the same parsing rules as the string
        // constructor.
        this(guidValue.toString());
    }

    public final String getPrefix() {
        return prefix;
    }

    public final void setPrefix(String value) {
        prefix = value;
    }

    public final EncoderParamKey getGuid() {
        return guid.copy();
    }

    public final void setGuid(EncoderParamKey value) {
        guid = value.copy();
    }

    @Override
    public String toXmpString() {
        // A null prefix writes the bare GUID; otherwise prefix "x" writes "x:" followed by the
        // GUID.
        return getPrefix() == null
                ? getGuid().toString()
                : StringHelper.format("{0}:{1}", getPrefix(), getGuid().copy());
    }
}
