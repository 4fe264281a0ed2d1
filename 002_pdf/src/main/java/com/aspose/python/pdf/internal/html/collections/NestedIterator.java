/*
 * Flattens the paint items of a sequence of layout items into one stream. Once the current inner
 * iterator runs dry, the next layout item is asked for its items against the stored device. A step
 * budget held in a shared tuple caps how many times hasNext can succeed.
 */
package com.aspose.python.pdf.internal.html.collections;

import com.aspose.python.pdf.internal.delegates.TernaryCallback;
import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.rendering.RendererBase;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.Enumerator;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IEnumerable;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.units.FunctionRegistry;
import com.aspose.python.pdf.internal.units.EditableTuple;

public class NestedIterator implements Enumerator
{
    // Item2 counts the steps left; a negative start value never reaches zero.
    private final EditableTuple<Boolean, Integer> remaining = new EditableTuple<Boolean, Integer>(false, -1);
    private final Enumerator<com.aspose.python.pdf.internal.layout.LayoutItem> outerIterator;
    private final com.aspose.python.pdf.internal.html.rendering.IDevice context;
    private Enumerator<com.aspose.python.pdf.internal.painting.PaintItem> innerIterator;

    public NestedIterator(
            RendererBase renderer,
            Document document,
            IEnumerable<com.aspose.python.pdf.internal.layout.LayoutItem> list,
            com.aspose.python.pdf.internal.html.rendering.IDevice context)
    {
        // The function registered under this signature receives the renderer, the document and the
        // budget tuple. The object it returns is disposed in the finally block once the context
        // and outer iterator are captured, even if list.iterator() throws.
        Disposable scope = (Disposable) ((TernaryCallback) FunctionRegistry.lookup("Func4<RendererBase, Document, EditableTuple<Boolean,Integer>, IDisposable>"))
                .invoke(renderer, document, this.remaining);
        try
        {
            this.context = context;
            this.outerIterator = list.iterator();
        }
        finally
        {
            if (scope != null)
                scope.dispose();
        }

    }
    public com.aspose.python.pdf.internal.painting.PaintItem nextItem()
    {
        // Before the first successful hasNext there is no inner iterator, so null is returned.
        if (this.innerIterator == null)
            return null;
        return this.innerIterator.next();
    }

    @Override
    public void dispose()
    {
        if (this.innerIterator != null)
            this.innerIterator.dispose();
        this.outerIterator.dispose();
    }

    @Override
    public void reset()
    {
        this.outerIterator.reset();
        // Only the layout sequence is rewound; the remaining budget keeps whatever count it has
        // reached.
        this.innerIterator = null;
    }

    @Override
    public boolean hasNext()
    {
        // With a count of 3, three calls decrement it to 2, 1 and 0 and may each return true; the
        // fourth call sees 0 and returns false without touching either iterator.
        if (this.remaining.getItem2().intValue() == 0)
        {
            return false;
        }
        this.remaining.setItem2(Integer.valueOf(this.remaining.getItem2().intValue() - 1));
        return this.advance();
    }

    private boolean advance()
    {
        if (this.innerIterator != null && this.innerIterator.hasNext())
        {
            return true;
        }
        while (this.outerIterator.hasNext())
        {
            if (this.outerIterator.next() != null)
            {
                this.innerIterator = this.outerIterator.next().getItems(this.context).iterator();
                // The recursive call checks the freshly created inner iterator, so an empty one
                // falls through to later layout items.
                return this.advance();
            }
        }
        return false;
    }

    @Override
    public void remove() {

        throw new UnsupportedOperationException();
    }

    @Override
	public Object next()
	{
	    return this.nextItem();
	}
}
