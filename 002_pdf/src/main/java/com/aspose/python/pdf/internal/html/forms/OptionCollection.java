/*
 * Presents the option children of a parent element as OptionElement wrappers, backed by a live
 * filtered element collection that supplies the count, indexing and iteration. Every access path,
 * whether get_Item, add or the iterator, goes through get_OrCreate, so each HTML option element
 * maps to exactly one cached wrapper. Adding creates an option in the parent's document and
 * appends it, and removing detaches it from the parent and drops it from the cache.
 */
package com.aspose.python.pdf.internal.html.forms;

import com.aspose.python.pdf.internal.errors.ExceptionFactory;
import com.aspose.python.pdf.internal.html.HTMLElement;
import com.aspose.python.pdf.internal.html.HTMLOptionElement;
import com.aspose.python.pdf.internal.html.collections.FilteredElementCollection;
import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.Enumerator;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IEnumerable;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;

public class OptionCollection implements IEnumerable<OptionElement>
{
    private HTMLElement _parentElement;

    private FilteredElementCollection optionCollection;

    /**
     * Cache keyed by the HTML option element itself, so repeated reads of the same option return
     * the same wrapper object rather than a new one each time.
     */
    private HashDictionary<HTMLElement, OptionElement> _options = new HashDictionary<HTMLElement, OptionElement>();

    public OptionCollection(HTMLElement parentElement, FilteredElementCollection optionCollection)
    {
        _parentElement = parentElement;
        this.optionCollection = optionCollection;
    }

    public int getCount()
    {
        // Counted live from the filtered collection, so options added or removed in the DOM by
        // other means are reflected here immediately.
        return optionCollection.getLength();
    }

    public OptionElement get_Item(int index)
    {
        HTMLElement element = TypeHelper.as(optionCollection.get_Item(index), HTMLElement.class);
        // A null means the item at that index is not an HTMLElement, and that case is reported as
        // item-not-found.
        if (element == null)
        {
            throw ExceptionFactory.itemNotFound();
        }
        return get_OrCreate(element);
    }

    public OptionElement add()
    {
        // The cast assumes the owner document builds "option" elements as HTMLOptionElement; the
        // new option is appended after all existing children of the parent.
        HTMLOptionElement option = (HTMLOptionElement) _parentElement.getOwnerDocument().createElement("option");
        _parentElement.appendChild(option);
        return get_OrCreate(option);

    }

    public void remove(OptionElement optionElement)
    {

        // removeChild is called on the parent directly, so the option must be a direct child of
        // the parent; the returned node is then used as the cache key to remove.
        HTMLOptionElement removedOption = (HTMLOptionElement) _parentElement.removeChild(optionElement.getHtmlElement());
        _options.removeItemByKey(removedOption);

    }

    /**
     * Wraps an element on first sight and reuses that wrapper on every later call; the cast
     * requires the element to be an HTMLOptionElement.
     */
    private OptionElement get_OrCreate(HTMLElement element)
    {
        if (!_options.containsKey(element))
        {
            _options.addItem(element, new OptionElement((HTMLOptionElement) element));
        }
        return _options.get_Item(element);
    }

    @Override
    public Enumerator<OptionElement> iterator()
    {
        return new OptionIterator(this);
    }

    /**
     * Walks the filtered collection's own iterator, turning each element into its cached wrapper
     * through the owner; removal is not supported.
     */
    private static class OptionIterator implements Enumerator
    {
        private OptionCollection owner;

        private Enumerator<Element> elementIterator;

        public OptionIterator(OptionCollection owner)
        {
            this.owner = owner;
            this.elementIterator = owner.optionCollection.iterator();
        }

        @Override
        public void dispose()
        {
            elementIterator.dispose();
        }

        @Override
        public boolean hasNext()
        {
            return elementIterator.hasNext();
        }

        @Override
        public void reset()
        {
            elementIterator.reset();
        }

        public OptionElement nextOption()
        {
            return owner.get_OrCreate((HTMLElement) elementIterator.next());
        }

        @Override
        public void remove()
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public Object next()
        {
            return nextOption();
        }
    }
}
