package com.aspose.python.pdf.internal.imaging.internal.serialization4;

import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.EventArgs;
import com.aspose.python.pdf.internal.ms.System.EventHandler;

/**
 * An object of the text engine data, kept as the named entries of its dictionary. Setting an
 * entry, or a change that a nested object forwards, is reported to the listeners.
 */
public abstract class SettingsObject {
    public final ObjectList<EventHandler> listeners = new ObjectList<EventHandler>();

    private final Dictionary<String, Object> values;

    protected SettingsObject() {
        this(new Dictionary<String, Object>());
    }

    protected SettingsObject(Dictionary<String, Object> values) {
        this.values = values;
    }

    /**
     * The stored value cast to type, or null when the key is absent.
     */
    public <T> T getValue(Class<T> type, String key) {
        return values.containsKey(key) ? type.cast(values.get_Item(key)) : null;
    }

    public void setValue(String key, Object value) {
        values.set_Item(key, value);
        onChanged(this, EventArgs.Empty);
    }

    /**
     * The dictionary written for this object; unless a subclass builds its own, the stored entries.
     */
    public Dictionary<String, Object> toDictionary() {
        return values;
    }

    @SuppressWarnings("unchecked")
    protected void onChanged(Object sender, EventArgs e) {
        for (EventHandler handler : listeners.toArray(new EventHandler[0])) {
            handler.invoke(sender, e);
        }
    }
}
