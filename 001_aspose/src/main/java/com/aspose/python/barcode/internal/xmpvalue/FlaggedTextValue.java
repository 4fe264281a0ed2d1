/*
 * Pairs a text with a flag, true unless given otherwise, and builds its source by passing both to
 * FileBackedStream.create.
 */
package com.aspose.python.barcode.internal.xmpvalue;

import com.aspose.python.barcode.internal.imaging.FileBackedStream;
import com.aspose.python.barcode.internal.imaging.StreamContainer;

public final class FlaggedTextValue extends ValueBase {
    private final String Text;
    private final boolean Flagged;

    public FlaggedTextValue(String text) {
        this(text, true);
    }

    public FlaggedTextValue(String text, boolean flagged) {

        Text = text;
        Flagged = flagged;
    }

    public final String getText() {
        return Text;
    }

    @Override
    public final boolean isFlagged() {
        return Flagged;
    }

    @Override
    public final StreamContainer getSource() {
        // Calls FileBackedStream.create on every call; this object keeps no container of its own.
        return FileBackedStream.create(Text, Flagged);
    }
}
