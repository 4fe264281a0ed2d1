/*
 * Data source that carries a string. The constructor fixes the flags so that only isText is true,
 * and getText and toString return the string.
 */
package com.aspose.python.pdf.internal.processing;

import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;

import java.io.InputStream;

final class TextDataSource implements DataSource {

    /** 
     Source value.
    */
    private Object value;

    /**
     * The flags are final and set only here, so a text source never reports itself as a path or a
     * stream.
     */
    TextDataSource(String value) {
        this.value = value;

        this.pathFlag = false;
        this.streamFlag = false;
        this.textFlag = true;
    }

    private final boolean pathFlag;
    private final boolean streamFlag;
    private final boolean textFlag;

    @Override
    public final boolean isPath() {
        return this.pathFlag;
    }

    @Override
    public final boolean isStream() {
        return this.streamFlag;
    }

    @Override
    public final boolean isText() {
        return this.textFlag;
    }

    @Override
    public final Object getValue() {
        return value;
    }

    @Override
    public final String getPath() {
        // Because isPath is false, this returns null for every instance.
        return (isPath()) ? TypeHelper.castTo(getValue(), String.class) : null;
    }

    @Override
    public final InputStream getInputStream() {
        return getStream().toInputStream();
    }

    @Override
    public Stream getStream() {
        return TypeHelper.castTo(getValue(), Stream.class);
    }

    @Override
    public String toString() {
        // isText is always true here, so this returns the text.
        return isText() ? getText() : super.toString();
    }


    /** 
     Text value
    */
    public final String getText() {
        return TypeHelper.castTo(value, String.class);
    }
}
