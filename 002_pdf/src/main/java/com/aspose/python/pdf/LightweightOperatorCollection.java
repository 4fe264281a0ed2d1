package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Operators held in memory only: built up before they go into a page (the layout of paragraphs),
 * or a copy of a page's or form's operators to read (text processing). Nothing is written back to
 * a content stream, so changes cost no re-encoding.
 */
public final class LightweightOperatorCollection extends BaseOperatorCollection
{
    private final List<Operator> operators = new ArrayList<Operator>();
    /** The collection the operators were copied from; null for one built up from nothing. */
    private final BaseOperatorCollection source;
    private boolean fastTextExtractionMode;

    public LightweightOperatorCollection()
    {
        source = null;
    }

    /** A copy of the collection's operators (of a page or form). */
    public LightweightOperatorCollection(BaseOperatorCollection source)
    {
        this.source = source;
        for (Operator operator : source)
        {
            operators.add(operator);
        }
    }

    @Override
    public Operator get_Item(int index)
    {
        return operators.get(index - 1);
    }

    @Override
    public void set_Item(int index, Operator value)
    {
        operators.set(index - 1, value);
    }

    @Override
    public Operator getUnrestricted(int index)
    {
        return get_Item(index);
    }

    @Override
    public Iterator<Operator> iterator()
    {
        return new ArrayList<Operator>(operators).iterator();
    }

    @Override
    public GenericList<Operator> toList()
    {
        GenericList<Operator> list = new GenericList<Operator>();
        for (Operator operator : operators)
        {
            list.addItem(operator);
        }
        return list;
    }

    @Override
    void copyTo(Operator[] array, int arrayIndex)
    {
        for (int i = 0; i < operators.size(); i++)
        {
            array[arrayIndex + i] = operators.get(i);
        }
    }

    @Override
    public int size()
    {
        return operators.size();
    }

    @Override
    public boolean isReadOnly()
    {
        return false;
    }

    @Override
    public boolean isFastTextExtractionMode()
    {
        return fastTextExtractionMode;
    }

    @Override
    void setFastTextExtractionMode(boolean value)
    {
        fastTextExtractionMode = value;
    }

    /** The operators are written nowhere, so there is no update to hold back. */
    @Override
    public void suppressUpdate()
    {
    }

    @Override
    public void resumeUpdate()
    {
    }

    @Override
    public void updateData()
    {
    }

    @Override
    public void cancelUpdate()
    {
    }

    /** Inserts the operator before the one at the 1-based index (at the end for size() + 1). */
    @Override
    public void insert(int index, Operator item)
    {
        operators.add(index - 1, item);
    }

    @Override
    public void add(Operator item)
    {
        operators.add(item);
    }

    public void add(Iterable<Operator> items)
    {
        for (Operator item : items)
        {
            operators.add(item);
        }
    }

    @Override
    public boolean remove(Operator item)
    {
        return operators.remove(item);
    }

    @Override
    public void deleteUnrestricted(int index)
    {
        operators.remove(index - 1);
    }

    @Override
    public boolean contains(Operator item)
    {
        return operators.contains(item);
    }

    @Override
    public void clear()
    {
        operators.clear();
    }

    /** What new operand values are made in: that of the collection the operators came from; null for none. */
    @Override
    com.aspose.python.pdf.internal.dashing.PdfCatalog getInternalCollection()
    {
        return source == null ? null : source.getInternalCollection();
    }
}
