/*
 * Holds a document's style sheets in insertion order and blocks readers until a sheet has finished
 * loading. Every entry is cast to LoadableStyleSheet, and its state field is polled. Indexed
 * access and iteration both wait for READY. Counting, copying, membership and removal work on
 * entries whatever their state.
 */
package com.aspose.python.pdf.internal.html.collections;

import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.css.ICSSStyleSheet;
import com.aspose.python.pdf.internal.html.dom.css.IStyleSheet;
import com.aspose.python.pdf.internal.html.dom.css.IStyleSheetList;
import com.aspose.python.pdf.internal.cascade.LoadableStyleSheet;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.threading.ThreadHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.Enumerator;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IGenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

public class StyleSheetList extends DOMObject implements IStyleSheetList
{
    // #region Fields

    private Document document;
    private GenericList<ICSSStyleSheet> styleSheets;

    // #endregion

    // #region Constructor

    public StyleSheetList(Document document)
    {
        styleSheets = new GenericList<ICSSStyleSheet>();
        this.document = document;
    }

    // #endregion

    // #region Methods

    private static void waitForReady(LoadableStyleSheet entry)
    {
        // Polls every 10 ms on the calling thread and returns only once the sheet reports READY,
        // so a sheet that never loads keeps the caller here.
        while (!entry.state.matches(LoadableStyleSheet.LoadState.READY))
        {
            ThreadHelper.sleep(10);
        }
    }

    // #endregion

    // #region Properties

    @Override
    public int getLength()
    {
        // Sheets that are still loading are counted too.
        return styleSheets.size();
    }

    // #endregion

    @Override
    public Enumerator<IStyleSheet> iterator()
    {
        //used when we have pending datas (pending css)
        return new StyleSheetIterator(styleSheets);
    }

    @Override
    public ICSSStyleSheet get_Item(int index)
    {
        // The cast requires every stored sheet to be a LoadableStyleSheet; any other
        // implementation makes this throw a ClassCastException.
        LoadableStyleSheet entry = (LoadableStyleSheet) styleSheets.get_Item(index);
        if (entry.state.matches(LoadableStyleSheet.LoadState.READY) == false)
            waitForReady(entry);
        // The slot is read again after the wait, so the sheet returned is the one at index at that
        // moment.
        return styleSheets.get_Item(index);
    }

    @Override
    public int size()
    {
        return styleSheets.size();
    }

    @Override
    public boolean isReadOnly()
    {
        return false;
    }

    @Override
    public void addItem(IStyleSheet item)
    {
        // Items that are not an ICSSStyleSheet fail this cast before anything is stored.
        addStyleSheet((ICSSStyleSheet) item);
    }

    @Override
    public void clear()
    {
        styleSheets.clear();
    }

    @Override
    public boolean containsItem(IStyleSheet item)
    {
        return styleSheets.contains(item);
    }

    @Override
    public void copyToTArray(IStyleSheet[] array, int arrayIndex)
    {
        // This does not wait for loading. The array needs room for size() entries starting at
        // arrayIndex, otherwise an ArrayIndexOutOfBoundsException is raised part way through the
        // copy.
        for (int i = 0; i < styleSheets.size(); i++)
            array[arrayIndex + i] = styleSheets.get_Item(i);
    }

    @Override
    public boolean removeItem(IStyleSheet item)
    {
        return styleSheets.remove(item);
    }

    public void removeStyleSheet(ICSSStyleSheet sheet)
    {
        // Unlike removeItem, this discards whether the sheet was present.
        styleSheets.removeItem(sheet);
    }

    public void addStyleSheet(ICSSStyleSheet sheet)
    {
        styleSheets.addItem(sheet);
    }

    public boolean hasPendingStyleSheets()
    {
        // Returns true at the first entry not yet READY, and an empty list yields false. On both
        // returns, the finally block disposes the iterator when it is Disposable.
        Iterator iterator = styleSheets.iterator();
        try
        {
            while (iterator.hasNext())
            {
                LoadableStyleSheet entry = (LoadableStyleSheet) iterator.next();
                if (entry.state.matches(LoadableStyleSheet.LoadState.READY) == false)
                    return true;
            }
            return false;
        }
        finally
        {
            if (TypeHelper.is(iterator, Disposable.class))
                ((Disposable) iterator).dispose();
        }
    }

    // #region Nested Class

    private static class StyleSheetIterator implements Enumerator {
        private Enumerator<ICSSStyleSheet> sheets;
        public StyleSheetIterator(IGenericList<ICSSStyleSheet> list)
        {
            sheets = list.iterator();
        }
        @Override
        public void dispose() {
            sheets = null;
        }

        @Override
        public boolean hasNext() {
            return sheets.hasNext();
        }

        @Override
        public void reset() {
            sheets.reset();
        }

        public ICSSStyleSheet nextSheet()
        {
            return sheets.next();
        }

        @Override
        public void remove() {

            throw new UnsupportedOperationException();
        }

        /**
         * Waits until the next sheet is loaded before handing it out.
         */
        @Override
        public Object next() {
            // nextSheet hands out the sheet without waiting, whereas this method waits. The cast
            // applies the same LoadableStyleSheet requirement as indexed access.
            ICSSStyleSheet sheet = nextSheet();
            LoadableStyleSheet entry = (LoadableStyleSheet) sheet;
            if (entry.state.matches(LoadableStyleSheet.LoadState.READY) == false)
                waitForReady(entry);
            return sheet;
        }
    }

    // #endregion
}
