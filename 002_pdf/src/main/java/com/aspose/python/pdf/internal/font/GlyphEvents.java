package com.aspose.python.pdf.internal.font;

import com.aspose.python.pdf.internal.ms.System.EventArgs;
import com.aspose.python.pdf.internal.ms.System.EventHandler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Tells the handlers of a font when one of its glyphs is read or a glyph is added to it. */
class GlyphEvents {
    private final Object sender;
    final List<EventHandler> onGlyphRead = new CopyOnWriteArrayList<EventHandler>();
    final List<EventHandler> onGlyphAdded = new CopyOnWriteArrayList<EventHandler>();

    GlyphEvents(Object sender) {
        this.sender = sender;
    }

    void glyphRead() {
        raise(onGlyphRead);
    }

    void glyphAdded() {
        raise(onGlyphAdded);
    }

    private void raise(List<EventHandler> handlers) {
        for (EventHandler handler : handlers) {
            handler.invoke(sender, EventArgs.Empty);
        }
    }
}
