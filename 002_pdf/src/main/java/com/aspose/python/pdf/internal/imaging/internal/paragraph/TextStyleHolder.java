/*
 * Holds a text style sheet inside a SettingsObject, either building the StyleSheetContainer from
 * the StyleSheet entry of a loaded map or creating a new one. Serialization writes only that
 * entry. Change events raised by the style sheet are re-raised through this holder's onChanged.
 */
package com.aspose.python.pdf.internal.imaging.internal.paragraph;

import com.aspose.python.pdf.internal.ms.System.EventArgs;
import com.aspose.python.pdf.internal.imaging.internal.events.OwnerEventHandler;
import com.aspose.python.pdf.internal.imaging.internal.serialization4.SettingsObject;
import com.aspose.python.pdf.internal.collections.Dictionary;

public class TextStyleHolder extends SettingsObject
{
    private final StyleSheetContainer styleSheet;

    public TextStyleHolder(Dictionary<String, Object> map)
    {
        super(map);
        styleSheet = new StyleSheetContainer(getValue(Dictionary.class, "StyleSheet"));
        registerListener();
    }

    public TextStyleHolder()
    {
        styleSheet = new StyleSheetContainer(false);
        registerListener();
    }

    public final StyleSheetContainer getStyleSheet() {
        return styleSheet;
    }

    @Override
    public Dictionary<String, Object> toDictionary()
    {
        Dictionary<String, Object> map = new Dictionary<>();
        // Only the style sheet is written; other entries in this holder's own bag are not carried
        // into the returned map.
        map.addItem("StyleSheet", (Object)styleSheet.toDictionary());
        return map;
    }

    // Forwards change events raised by the style sheet to this holder.
    private void registerListener() {

        styleSheet.listeners.add(new OwnerEventHandler<TextStyleHolder, EventArgs>(this)
        {
            @Override
            protected void invoke(TextStyleHolder owner, Object sender, EventArgs args)
            {
                // The original sender and args are passed on unchanged to onChanged, so the event
                // still names the style sheet as its sender.
                TextStyleHolder.this.onChanged(sender, args);
            }
        });
    }

}
