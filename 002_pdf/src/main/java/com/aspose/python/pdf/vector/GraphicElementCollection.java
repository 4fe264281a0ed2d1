package com.aspose.python.pdf.vector;

import com.aspose.python.pdf.internal.apsconvert.AnnotationValueHelper;
import com.aspose.python.pdf.internal.globalization.CultureInfo;
import com.aspose.python.pdf.internal.hashtable.ResettableIterator;
import com.aspose.python.pdf.internal.interop.Event;
import com.aspose.python.pdf.internal.runtime.Ignore;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.CharacterException;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.Enumerator;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.ms.System.EventHandler;
import com.aspose.python.pdf.internal.ms.System.EventArgs;

import java.util.Iterator;

/**
 * Class implementing a collection of the vector graphic elements.
 */
public final class GraphicElementCollection implements Iterable<GraphicElement> {

    @Override
    public final Enumerator<GraphicElement> iterator() {
        // Each call returns a new iterator over the live backing list.
        return new ElementIterator(this.elements);
    }

    @Ignore
    public final ResettableIterator iterator_Rename_Namesake() {
        return new ElementIterator(this.elements);
    }

    /**
     * This wraps the backing list's enumerator; removal through it is not supported.
     */
    private static class ElementIterator implements Enumerator {
        public ElementIterator(GenericList<GraphicElement> elemList) {
            this.inner = elemList.iterator();
        }

        @Override
        public final boolean hasNext() {
            // This counts hasNext calls, including the final one that returns false, rather than
            // returned elements; reset sets it back to 0.
            this.position += 1;
            return this.inner.hasNext();
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        @Override
        public final void reset() {
            this.inner.reset();
            this.position = 0;
        }

        @Override
        public Object next() {
            return nextElement();
        }

        public final GraphicElement nextElement() {
            return this.inner.next();
        }

        @Override
        public final void dispose() {
        }

        private Enumerator<GraphicElement> inner;
        private static long seed = AnnotationValueHelper.nextSeed();
        private int position;

    }

    public GraphicElementCollection() {
    }

    /**
     * The given list is adopted without copying. The parent is not taken from these elements; the
     * first add fixes it.
     */
    GraphicElementCollection(GenericList<GraphicElement> elemList) {
        this.elements = elemList;
    }

    /**
     * Adds a specific element into the existing collection instance.
     *
     * @param item Element value.
     */
    public final void add(GraphicElement item) {
        // Every element must share one parent. The first add after construction or clear fixes it.
        // A mismatch throws before the element is stored, leaving the collection unchanged.
        if (this.hasParent) {
            if (!ObjectHelper.areEqual(this.parent, item.getParent())) {
                throw new CharacterException("All elements in the collection should have the same parent.");
            }
        } else {
            this.parent = item.getParent();
            this.hasParent = true;
        }
        this.elements.addItem(item);
        notifyChanged();
    }

    /**
     * Clears the collection.
     */
    public final void clear() {
        this.elements.clear();
        // The next add may then set a different parent.
        this.hasParent = false;
        notifyChanged();
    }

    /**
     * Checks whether an element exists in the collection.
     *
     * @param item Checking element value.
     * @return Returns True if the collection contains the element.
     */
    public final boolean contains(GraphicElement item) {
        return this.elements.containsItem(item);
    }

    /**
     * Method used to copy an array of collection elements.
     *
     * @param array      Target array for copying.
     * @param arrayIndex The starting index of the element.
     */
    public final void copyTo(GraphicElement[] array, int arrayIndex) {
        // Elements go to consecutive slots from arrayIndex: three elements with arrayIndex 2 fill
        // slots 2, 3 and 4.
        int position = arrayIndex;
        Iterator<GraphicElement> iterator = this.iterator();
        try {
            while (iterator.hasNext()) {
                GraphicElement elem = iterator.next();
                SystemArray.wrap(array).setAt(elem, position++);
            }
        } finally {
            if (TypeHelper.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    /**
     * Removes the selected element in the collection.
     *
     * @param item Element to be removed.
     * @return Returns true if the element has been successfully removed.
     */
    public final boolean remove(GraphicElement item) {
        boolean result = this.elements.removeItem(item);
        // Removing the last element frees the parent for the next add. Listeners are notified even
        // when nothing was removed.
        this.hasParent = this.elements.size() != 0;
        this.notifyChanged();
        return result;
    }

    /**
     * Returns the element counter.
     *
     * @return Returns the number of elements in the collection.
     */
    public final int size() {
        return this.elements.size();
    }

    /**
     * Returns list of elements.
     *
     * @return List of elements.
     */
    public final GenericList<GraphicElement> toList() {
        return this.elements;
    }

    /**
     * Returns the number of elements to a string.
     *
     * @return String that reflects the number of elements.
     */
    @Override
    public String toString() {
        return StringHelper.format(CultureInfo.getDefault(), "Count = {0}",
                new Object[]{Integer.valueOf(this.elements.size())});
    }

    /**
     * Getter to access the element by index.
     *
     * @param index Element index.
     * @return Element instance.
     */
    public final GraphicElement get_Item(int index) {
        // Indices are 1-based: 1 returns the first element, and 0 or anything above size() throws.
        if (index > 0 && index <= this.elements.size()) {
            return this.elements.get_Item(index - 1);
        } else {
            throw new ArgumentException2("Invalid index: index should be in the range [1..n] where n equals to the elements count.");
        }
    }

    /**
     * Indicates whether the element is read-only. Returns false.
     *
     * @return Returns false.
     */
    @Ignore
    public final boolean isReadOnly() {
        return false;
    }

    final XFormPlacement getParent() {
        return this.parent;
    }

    private EventHandler changeHandler;
    private GenericList<GraphicElement> elements = new GenericList<GraphicElement>();
    private static long seed = AnnotationValueHelper.nextSeed();
    /**
     * The initializer installs changeHandler, which passes each notification to every handler
     * registered with this event. changeHandler is declared earlier without an initializer, so
     * this assignment is not overwritten.
     */
    final Event<EventHandler> changeNotifier = new Event<EventHandler>() {
        {
            GraphicElementCollection.this.changeHandler = new EventHandler() {
                @Override
                public void invoke(Object sender, EventArgs args) {
                    // Forward the notification to every subscribed handler of the event
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();) {
                        EventHandler handler = (EventHandler) iterator.next();
                        handler.invoke(sender, args);
                    }
                }
            };
        }
    };
    private XFormPlacement parent;
    private boolean hasParent = false;

    private void notifyChanged() {
        // Every mutation calls this; the guard covers the case where the handler is not set.
        if (this.changeHandler != null) {
            this.changeHandler.invoke(this, EventArgs.Empty);
        }
    }
}
