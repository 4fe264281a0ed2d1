package com.aspose.python.pdf.internal.imaging.internal.serialization4;

import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.EventArgs;
import com.aspose.python.pdf.internal.ms.System.EventHandler;

/**
 * A list of text engine objects read from a list of dictionaries. Adding or removing an item, and a
 * change inside an item, are reported to the listeners.
 */
public class TypedList<T extends SettingsObject> extends ObjectList<T> {
    public final ObjectList<EventHandler> listeners = new ObjectList<EventHandler>();

    private final EventHandler itemHandler = new EventHandler() {
        @Override
        public void invoke(Object sender, EventArgs e) {
            onChanged(sender, e);
        }
    };

    public TypedList() {
    }

    /**
     * Builds each item with the item type's dictionary constructor.
     */
    public TypedList(Class<T> type, ObjectList<?> items) {
        for (Object item : items) {
            try {
                addItem(type.getConstructor(Dictionary.class).newInstance(item));
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(type.getName(), ex);
            }
        }
    }

    /**
     * The items' dictionaries, as the list is written.
     */
    public ObjectList<Object> getItems() {
        ObjectList<Object> result = new ObjectList<Object>();
        for (T item : this) {
            result.addItem(item.toDictionary());
        }
        return result;
    }

    @Override
    public void addItem(T item) {
        super.addItem(item);
        item.listeners.addItem(itemHandler);
        onChanged(this, EventArgs.Empty);
    }

    @Override
    public void insertItem(int index, T item) {
        super.insertItem(index, item);
        item.listeners.addItem(itemHandler);
        onChanged(this, EventArgs.Empty);
    }

    @Override
    public void removeAt(int index) {
        get_Item(index).listeners.removeItem(itemHandler);
        super.removeAt(index);
        onChanged(this, EventArgs.Empty);
    }

    @SuppressWarnings("unchecked")
    private void onChanged(Object sender, EventArgs e) {
        for (EventHandler handler : listeners.toArray(new EventHandler[0])) {
            handler.invoke(sender, e);
        }
    }
}
