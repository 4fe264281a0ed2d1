package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.content2.ContentParser;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfStream;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The operators of a page's contents or of a form (an XObject or appearance stream), numbered from
 * 1 in the order they stand. They are read when first asked for; a change is written back to the
 * contents at once, unless updates are suppressed until resumeUpdate.
 */
public final class OperatorCollection extends BaseOperatorCollection
{
    /** The page dictionary whose Contents these are, or the form stream itself. */
    private final ContentItem contents;
    /** The page or form that owns the contents. */
    private final Object owner;
    private List<Operator> operators;
    private boolean updateSuppressed;
    /** Whether a change was made while updates were suppressed, to be written when they resume. */
    private boolean updatePending;
    private boolean fastTextExtractionMode;

    /**
     * @param contents the page (its dictionary, whose Contents are read) or the form stream
     * @param owner    the Page or XForm the contents belong to
     */
    OperatorCollection(ContentItem contents, Object owner)
    {
        this.contents = contents;
        this.owner = owner;
    }

    /** The operators of a form stream, such as an annotation's appearance. */
    public OperatorCollection(ContentItem form)
    {
        this(form, null);
    }

    /** The Page or XForm whose contents these are; null for a bare form stream. */
    Object getOwner()
    {
        return owner;
    }

    private List<Operator> operators()
    {
        if (operators == null)
        {
            operators = new ArrayList<Operator>();
            PdfStream form = contents.toStream();
            ContentItem source = form != null ? form : contents.toDictionary().find("Contents");
            ContentItem resources = form != null ? form.getDictionary().find("Resources") : null;
            if (source != null)
            {
                GenericList<Command> commands = new ContentParser().parse(source, resources == null ? null : resources.toDictionary());
                for (Command command : commands)
                {
                    Operator operator = InternalHelper.toOperator(operators.size() + 1, command);
                    operator.bindEnginePage(getInternalCollection());
                    operator.collection = this;
                    Command values = operator.toCommand();
                    operator.valuesAsRead = values == null ? null : values.toString();
                    operators.add(operator);
                }
            }
        }
        return operators;
    }

    @Override
    public Operator get_Item(int index)
    {
        return operators().get(index - 1);
    }

    @Override
    public void set_Item(int index, Operator value)
    {
        operators().set(index - 1, value);
        changed();
    }

    @Override
    public Operator getUnrestricted(int index)
    {
        return get_Item(index);
    }

    @Override
    public Iterator<Operator> iterator()
    {
        return new ArrayList<Operator>(operators()).iterator();
    }

    @Override
    public GenericList<Operator> toList()
    {
        GenericList<Operator> list = new GenericList<Operator>();
        for (Operator operator : operators())
        {
            list.addItem(operator);
        }
        return list;
    }

    @Override
    void copyTo(Operator[] array, int arrayIndex)
    {
        List<Operator> list = operators();
        for (int i = 0; i < list.size(); i++)
        {
            array[arrayIndex + i] = list.get(i);
        }
    }

    @Override
    public int size()
    {
        return operators().size();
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

    /** Whether changes wait for resumeUpdate. */
    boolean isUpdateSuppressed()
    {
        return updateSuppressed;
    }

    @Override
    public void suppressUpdate()
    {
        updateSuppressed = true;
    }

    /** Writes the changes made while updates were suppressed. */
    @Override
    public void resumeUpdate()
    {
        updateSuppressed = false;
        if (updatePending)
        {
            updateData();
        }
    }

    /** Inserts the operator before the one at the 1-based index (at the end for size() + 1). */
    @Override
    public void insert(int index, Operator item)
    {
        operators().add(index - 1, item);
        changed();
    }

    public void insert(int index, Operator[] items)
    {
        insert(index, java.util.Arrays.asList(items));
    }

    public void insert(int index, Iterable<Operator> items)
    {
        int at = index - 1;
        for (Operator item : items)
        {
            operators().add(at++, item);
        }
        changed();
    }

    @Override
    public void add(Operator item)
    {
        operators().add(item);
        changed();
    }

    public void add(Operator[] items)
    {
        add(java.util.Arrays.asList(items));
    }

    public void add(Iterable<Operator> items)
    {
        for (Operator item : items)
        {
            operators().add(item);
        }
        changed();
    }

    /** Puts each operator in place of the one at its index. */
    public void replace(Operator[] items)
    {
        replace(java.util.Arrays.asList(items));
    }

    public void replace(Iterable<Operator> items)
    {
        for (Operator item : items)
        {
            operators().set(item.getIndex() - 1, item);
        }
        changed();
    }

    @Override
    public boolean remove(Operator item)
    {
        boolean removed = operators().remove(item);
        if (removed)
        {
            changed();
        }
        return removed;
    }

    /** Deletes the operator at the 1-based index. */
    public void delete(int index)
    {
        operators().remove(index - 1);
        changed();
    }

    @Override
    public void deleteUnrestricted(int index)
    {
        delete(index);
    }

    /** Deletes the operators given. */
    public void delete(Iterable<Operator> items)
    {
        for (Operator item : items)
        {
            operators().remove(item);
        }
        changed();
    }

    @Override
    public boolean contains(Operator item)
    {
        return operators().contains(item);
    }

    @Override
    public void clear()
    {
        operators().clear();
        changed();
    }

    /** Hands each operator to the selector. */
    public void accept(IOperatorSelector selector)
    {
        for (Operator operator : new ArrayList<Operator>(operators()))
        {
            operator.accept(selector);
        }
    }

    /**
     * Ends a suppression without writing: the changes made meanwhile stay in the operators (and
     * the positions that callers hold in them stay valid); they are written with the next change.
     */
    @Override
    public void cancelUpdate()
    {
        updateSuppressed = false;
        updatePending = false;
    }

    /** Numbers the operators anew and writes them back, unless updates are suppressed. */
    private void changed()
    {
        List<Operator> list = operators();
        for (int i = 0; i < list.size(); i++)
        {
            list.get(i).setIndex(i + 1);
        }
        updateData();
    }

    /** Writes the operators to the contents: the form's stream, or one stream as the page's Contents. */
    @Override
    public void updateData()
    {
        if (operators == null)
        {
            return;
        }
        updatePending = updateSuppressed;
        if (updateSuppressed)
        {
            return;
        }
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        for (Operator operator : operators)
        {
            Command command = writtenCommand(operator);
            String text = command != null ? command.toString() : operator.toString();
            data.writeBytes(text.getBytes(StandardCharsets.ISO_8859_1));
            data.write('\n');
        }
        PdfStream form = contents.toStream();
        if (form != null)
        {
            form.setData(data.toByteArray(), true);
            return;
        }
        PdfDictionary page = contents.toDictionary();
        PdfStream stream = new PdfStream(page.getCatalog());
        stream.setData(data.toByteArray(), true);
        page.set("Contents", page.getRegistry().add(stream));
    }

    /**
     * The command the operator is written as: the one it was read from or, when its values were
     * changed since it was read (by a setter: the command made from its values is not the one made
     * when it was read), the command made from its present values.
     */
    private Command writtenCommand(Operator operator)
    {
        Command made = operator.valuesAsRead == null ? null : operator.toCommand();
        return made != null && !made.toString().equals(operator.valuesAsRead) ? made : operator.getWrittenCommand();
    }

    /** What the operators' new values are made in: the page or form. */
    @Override
    PdfCatalog getInternalCollection()
    {
        return contents instanceof PdfCatalog ? (PdfCatalog) contents : contents.toDictionary();
    }
}
