package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The forms among the XObject resources of a page or form, by name (the key in the XObject dictionary)
 * or by index (from 1, in the order of the dictionary).
 */
public final class XFormCollection implements Iterable<XForm>
{
    private final PdfDictionary resources;
    private final Resources owner;

    XFormCollection(Resources owner)
    {
        this.owner = owner;
        this.resources = owner.getEngineDict();
    }

    /** The resources the forms are kept in. */
    Resources getResources()
    {
        return owner;
    }

    /** The XObject dictionary of the resources; made when create is set and there is none. */
    private PdfDictionary getXObjects(boolean create)
    {
        ContentItem item = resources.find("XObject");
        PdfDictionary xObjects = item == null ? null : item.toDictionary();
        if (xObjects == null && create)
        {
            xObjects = new PdfDictionary(resources);
            resources.set("XObject", xObjects);
        }
        return xObjects;
    }

    /** Whether the XObject is a form (Subtype Form) given as a reference, as forms are kept. */
    private static boolean isForm(ContentItem item)
    {
        if (item == null || !item.isReference() || item.toDictionary() == null)
        {
            return false;
        }
        ContentItem subtype = item.toDictionary().find("Subtype");
        return subtype != null && subtype.toName() != null && "Form".equals(subtype.toName().getName());
    }

    /** The names of the forms, in the order of the XObject dictionary. */
    public String[] getNames()
    {
        List<String> names = new ArrayList<String>();
        PdfDictionary xObjects = getXObjects(false);
        if (xObjects != null)
        {
            for (String key : xObjects.getKeys())
            {
                if (isForm(xObjects.get(key)))
                {
                    names.add(key);
                }
            }
        }
        return names.toArray(new String[0]);
    }

    public int size()
    {
        return getNames().length;
    }

    /** The form at the index, from 1. */
    public XForm get_Item(int index)
    {
        String[] names = getNames();
        if (index < 1 || index > names.length)
        {
            throw new IndexOutOfBoundsException("Invalid index: index should be in the range [1..n] where n equals to the forms count.");
        }
        return get_Item(names[index - 1]);
    }

    /** The form under the name; null when the resources hold no form under it. */
    public XForm get_Item(String name)
    {
        PdfDictionary xObjects = getXObjects(false);
        ContentItem item = xObjects == null ? null : xObjects.get(name);
        if (!isForm(item))
        {
            return null;
        }
        XForm form = new XForm(item.toReference());
        form.setForms(this);
        return form;
    }

    public boolean hasForm(String name)
    {
        return get_Item(name) != null;
    }

    /**
     * Puts the form into the resources under its name, or, when it has none or the name is taken, under
     * the first free name Fm1, Fm2... which the form then takes.
     */
    public void add(XForm form)
    {
        PdfDictionary xObjects = getXObjects(true);
        String name = form.getName();
        if (name == null || name.length() == 0 || xObjects.containsKey(name))
        {
            int index = 1;
            while (xObjects.containsKey("Fm" + index))
            {
                index++;
            }
            name = "Fm" + index;
            form.setName(name);
        }
        xObjects.set(name, form.getEngineObj());
        form.setForms(this);
    }

    public void delete(String name)
    {
        PdfDictionary xObjects = getXObjects(false);
        if (xObjects != null && isForm(xObjects.get(name)))
        {
            xObjects.remove(name);
        }
    }

    /** Removes the form at the index, from 1. */
    public void delete(int index)
    {
        String[] names = getNames();
        if (index < 1 || index > names.length)
        {
            throw new IndexOutOfBoundsException("Invalid index: index should be in the range [1..n] where n equals to the forms count.");
        }
        delete(names[index - 1]);
    }

    public Iterator<XForm> iterator()
    {
        List<XForm> forms = new ArrayList<XForm>();
        for (String name : getNames())
        {
            forms.add(get_Item(name));
        }
        return forms.iterator();
    }
}
