/*
 * Holds one StyleSheetContainer under the StyleSheet key and relays its change events to this
 * object's onChanged. It either wraps an existing dictionary or builds a new container.
 */
package com.aspose.python.pdf.internal.imaging.internal.paragraph;

import com.aspose.python.pdf.internal.ms.System.EventArgs;
import com.aspose.python.pdf.internal.ms.System.EventHandler;
import com.aspose.python.pdf.internal.imaging.internal.serialization4.SettingsObject;
import com.aspose.python.pdf.internal.collections.Dictionary;

public final class StyleSheetHolder extends SettingsObject {
    public StyleSheetHolder(Dictionary<String, Object> i) {
        super(i);
        styleSheet = new StyleSheetContainer(getValue(Dictionary.class, "StyleSheet"));

        subscribe();
    }

    public StyleSheetHolder() {
        // The container is built with true, and its dictionary form is stored before subscribing.
        styleSheet = new StyleSheetContainer(true);
        setValue("StyleSheet", styleSheet.toDictionary());

        subscribe();
    }

    private StyleSheetContainer styleSheet;

    public final StyleSheetContainer getStyleSheet() {
        return styleSheet;
    }

    private void setStyleSheet(StyleSheetContainer value) {
        styleSheet = value;
    }

    // Relays change notifications of the nested settings to this object.
    private void subscribe() {

        // This runs last in both constructors because the container must exist before its
        // listeners list is reached.
        styleSheet.listeners.add(new EventHandler() {
            @Override
            public void handle(Object sender, EventArgs e) {
                StyleSheetHolder.this.onChanged(sender, e);
            }
        });
    }
}
