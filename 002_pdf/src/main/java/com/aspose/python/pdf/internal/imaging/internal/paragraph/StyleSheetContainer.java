/*
 * Holds one TextProperties2 style sheet under "StyleSheetData" and passes its change events up to
 * this object. The dictionary constructor goes through setStyleSheet, which also stores the
 * sheet's dictionary form. The boolean constructor only sets the field and passes the flag on to
 * TextProperties2. toDictionary builds a new one-entry dictionary from the live style sheet.
 */
package com.aspose.python.pdf.internal.imaging.internal.paragraph;

import com.aspose.python.pdf.internal.ms.System.EventArgs;
import com.aspose.python.pdf.internal.imaging.internal.handlers.ChangeHandler;
import com.aspose.python.pdf.internal.imaging.internal.serialization4.SettingsObject;
import com.aspose.python.pdf.internal.collections.Dictionary;

public class StyleSheetContainer extends SettingsObject {
    private TextProperties2 styleSheet;

    public StyleSheetContainer(Dictionary<String, Object> dictionary) {
        super(dictionary);
        // Going through setStyleSheet both sets the field and rewrites StyleSheetData before the
        // listener is registered.
        setStyleSheet(new TextProperties2(
                getValue(Dictionary.class, "StyleSheetData")));
        registerListener();
    }

    public StyleSheetContainer(boolean empty) {
        // Unlike the other constructor, nothing is written under StyleSheetData here; toDictionary
        // still produces that entry from the field.
        styleSheet = new TextProperties2(empty);
        registerListener();
    }


    public final TextProperties2 getStyleSheet() {
        return styleSheet;
    }

    private void setStyleSheet(TextProperties2 e) {
        styleSheet = e;
        setValue("StyleSheetData", styleSheet.toDictionary());
    }

    @Override
    public Dictionary<String, Object> toDictionary() {
        Dictionary result = new Dictionary();
        result.addItem("StyleSheetData", styleSheet.toDictionary());
        return result;
    }

    // Forwards change notifications of the style sheet to this object.
    private void registerListener() {
        // The handler is bound to this container, and handle passes the original sender on to
        // onChanged.
        styleSheet.listeners.add(new ChangeHandler<StyleSheetContainer, EventArgs>(this) {
            @Override
            protected void handle(StyleSheetContainer owner, Object sender, EventArgs e) {
                StyleSheetContainer.this.onChanged(sender, e);
            }
        });
    }
}
