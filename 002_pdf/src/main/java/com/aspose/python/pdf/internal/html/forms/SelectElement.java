/*
 * Models an HTML select control as a form element with type code 2, forwarding its name, id,
 * value, type and multiple flag to the underlying select element. Its option list is built once in
 * the constructor over the select's live options collection and reused afterwards. The selection
 * helpers always first check the argument count against the multiple flag, then deselect every
 * option, then select the requested ones. Reading the selection walks the options in collection
 * order and returns the values of those that are selected.
 */
package com.aspose.python.pdf.internal.html.forms;

import com.aspose.python.pdf.internal.html.HTMLSelectElement;
import com.aspose.python.pdf.internal.html.collections.FilteredElementCollection;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IGenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.SystemArray;

import java.util.Iterator;

public class SelectElement extends FormElement<HTMLSelectElement>
{
    public SelectElement(HTMLSelectElement htmlElement)
    {
        super(htmlElement, 2);
        // Built once here; the cast requires the select's options collection to be a
        // FilteredElementCollection.
        setOptions(new OptionCollection(htmlElement, (FilteredElementCollection) htmlElement.getOptions()));
    }

    @Override
    public String getValue()
    {
        return getHtmlElement().getValue();
    }

    @Override
    public void setValue(String value)
    {
        getHtmlElement().setValue(value);
    }

    @Override
    public String getName()
    {
        return getHtmlElement().getName();
    }

    @Override
    public void setName(String value)
    {
        getHtmlElement().setName(value);
    }

    @Override
    public String getId()
    {
        return getHtmlElement().getId_Rename_Namesake();
    }

    @Override
    public void setId(String value)
    {
        getHtmlElement().setId_Rename_Namesake(value);
    }

    public String getType()
    {
        return getHtmlElement().getType();
    }

    public boolean getMultiple()
    {
        return getHtmlElement().getMultiple();
    }

    public void setMultiple(boolean value)
    {
        getHtmlElement().setMultiple(value);
    }

    public IGenericList<String> getSelectedOptions()
    {
        GenericList<String> selected = new GenericList<String>();
        // Values are gathered in collection order; when the select is single-choice this normally
        // yields at most one entry.
        Iterator iterator = getOptions().iterator();
        try
        {
            while (iterator.hasNext())
            {
                OptionElement option = (OptionElement) iterator.next();
                if (option.getSelected())
                {
                    selected.addItem(option.getValue());
                }
            }
        }
        finally
        {
            // Disposing in finally releases the underlying element iterator even if reading an
            // option throws partway through the walk.
            if (TypeHelper.is(iterator, Disposable.class))
            {
                ((Disposable) iterator).dispose();
            }
        }
        return selected;
    }

    private OptionCollection auto_Options;

    public OptionCollection getOptions()
    {
        return auto_Options;
    }

    private void setOptions(OptionCollection value)
    {
        auto_Options = value;
    }

    /**
     * Empty input leaves the current selection untouched. For indexes {0, 2} on a select whose
     * multiple flag is false, the method returns before any change; with the flag true, every
     * option is deselected and then options 0 and 2 are selected.
     */
    public void selectItems(int... indexes)
    {
        if (indexes.length == 0)
        {
            // nothing to select
            return;
        }

        if (indexes.length > 1 && !getMultiple())
        {
            // only single selection is possible
            return;
        }

        // deselect all options

        Iterator iterator = getOptions().iterator();
        try
        {
            while (iterator.hasNext())
            {
                ((OptionElement) iterator.next()).setSelected(false);
            }
        }
        finally
        {
            if (TypeHelper.is(iterator, Disposable.class))
            {
                ((Disposable) iterator).dispose();
            }
        }

        // now select given
        for (int index : indexes)
        {
            // An index whose item is not an HTML element throws item-not-found, and by that point
            // all options have already been deselected.
            OptionElement optionElement = getOptions().get_Item(index);
            optionElement.setSelected(true);
        }
    }

    /**
     * The counts are checked exactly as in the index overload, with values compared against each
     * option's value rather than against its position.
     */
    public void selectItems(String... values)
    {
        if (values.length == 0)
        {
            // nothing to select
            return;
        }

        if (values.length > 1 && !getMultiple())
        {
            // only single selection is possible
            return;
        }

        // deselect all options

        Iterator iterator = getOptions().iterator();
        try
        {
            while (iterator.hasNext())
            {
                ((OptionElement) iterator.next()).setSelected(false);
            }
        }
        finally
        {
            if (TypeHelper.is(iterator, Disposable.class))
            {
                ((Disposable) iterator).dispose();
            }
        }

        // now select given
        Iterator optionIterator = getOptions().iterator();
        try
        {
            while (optionIterator.hasNext())
            {
                OptionElement optionElement = (OptionElement) optionIterator.next();
                // Each option whose value appears anywhere in the given array is selected; a value
                // that matches no option selects nothing, so the select can end up with no option
                // selected.
                if (SystemArray.indexOf3(values, optionElement.getValue()) != -1)
                {
                    optionElement.setSelected(true);
                }
            }
        }
        finally
        {
            if (TypeHelper.is(optionIterator, Disposable.class))
            {
                ((Disposable) optionIterator).dispose();
            }
        }
    }
}
