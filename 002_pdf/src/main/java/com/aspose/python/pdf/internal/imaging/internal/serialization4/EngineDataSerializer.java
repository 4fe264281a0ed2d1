package com.aspose.python.pdf.internal.imaging.internal.serialization4;

import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.handlers.ChangeHandler;
import com.aspose.python.pdf.internal.imaging.internal.paragraph.TextState2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.ms.System.EventArgs;
import com.aspose.python.pdf.internal.ms.System.EventHandler;

/**
 * The engine data of a text layer: its root dictionary, whose "EngineDict" entry is the text
 * document (editor text, paragraph and style runs, rendered shapes). A change of the document is
 * reported to the callbacks; getBytes writes the root back as engine data text.
 */
public final class EngineDataSerializer {
    public final ObjectList<EventHandler> callbacks = new ObjectList<EventHandler>();

    private final Dictionary<String, Object> root;

    private final TextState2 document;

    @SuppressWarnings("unchecked")
    public EngineDataSerializer(Dictionary<String, Object> root) {
        this.root = root;
        this.document = new TextState2((Dictionary<String, Object>) root.get_Item("EngineDict"));
        subscribe();
    }

    /**
     * A new document whose rendered shape takes the given bounds.
     */
    public EngineDataSerializer(Rectangle2 bounds) {
        this.root = new Dictionary<String, Object>();
        this.document = new TextState2(bounds);
        subscribe();
    }

    public TextState2 getDocument() {
        return this.document;
    }

    /**
     * The font size of the document's default style.
     */
    public float getSize() {
        return (float) this.document.getStyleRun().getDefaultRunData().getStyleSheet().getStyleSheet().getFontSize();
    }

    /**
     * The root with the document's current state, as engine data text.
     */
    public byte[] getBytes() {
        this.root.set_Item("EngineDict", this.document.toDictionary());
        return PdfSerializer.serializeLatin1(this.root);
    }

    private void subscribe() {
        this.document.listeners.add(new ChangeHandler<EngineDataSerializer, EventArgs>(this) {
            @Override
            protected void handle(EngineDataSerializer owner, Object sender, EventArgs e) {
                for (EventHandler handler : callbacks.toArray(new EventHandler[0])) {
                    handler.invoke(sender, e);
                }
            }
        });
    }
}
