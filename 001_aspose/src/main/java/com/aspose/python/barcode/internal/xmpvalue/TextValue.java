/*
 * Holds a text that is never flagged and builds its source by passing the text to
 * FileBackedStream.open on each call.
 */
package com.aspose.python.barcode.internal.xmpvalue;

import com.aspose.python.barcode.internal.imaging.FileBackedStream;
import com.aspose.python.barcode.internal.imaging.StreamContainer;

public final class TextValue extends ValueBase {
    private final String Text;

    public TextValue(String text) {

        Text = text;
    }

    public final String getText() {
        return Text;
    }

    @Override
    public final boolean isFlagged() {
        return false;
    }

    @Override
    public final StreamContainer getSource() {
        return FileBackedStream.open(Text);
    }
}
