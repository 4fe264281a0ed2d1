/*
 * Holds an ordered list of child metadata elements under a named element, can reject children
 * whose names repeat, and writes the children out as XML. Constructors and the add methods pass
 * every incoming child through validateChildren before it enters childList; the copy constructor's
 * copies are the exception. validatesChildren and childNames are the hooks that turn on name
 * checks and fix a leading write order, and their defaults here do neither. writeChildren emits
 * the children picked by childNames first, then the rest in list order.
 */
package com.aspose.python.pdf.internal.xps.metadata;

import com.aspose.python.pdf.internal.ms.System.StringHelper;

import java.util.ArrayList;
import java.util.Arrays;

public abstract class ChildElementContainer extends com.aspose.python.pdf.internal.xps.metadata.MetadataElement
{
    /**
     * Owned list of children, replaced once in the constructor when initial children are given.
     */
    private java.util.List<com.aspose.python.pdf.internal.xps.metadata.ChildElement> childList;

    public ChildElementContainer(String elementName, com.aspose.python.pdf.internal.xps.metadata.ChildElement... children)
    {
        super(elementName);
        childList = new java.util.ArrayList<ChildElement>();
        if (children != null && children.length > 0)
        {
            // Arrays.asList gives a fixed-size view, so it is copied into an ArrayList to let
            // addChild and addChildren grow the list later.
            childList = new ArrayList(Arrays.asList(children));
        }

        // Called with no arguments, so it checks the whole initial list for repeated names.
        validateChildren();
    }


    public ChildElementContainer(com.aspose.python.pdf.internal.xps.metadata.ChildElementContainer copy)
    {
        // Builds an empty container with the same name; the copies below are added straight to
        // childList and skip validation.
        this(copy.getName());
        for (ChildElement element : copy.childList)
        {
            // Each child is replaced by its copy() result, so the new container does not hold the
            // original child objects.
            childList.add(((MetadataElement)element).copy());
        }
    }

    String[] childNames()
    {
        // Null means no preferred order; writeChildren treats it as an empty array.
        return null;
    }

    boolean validatesChildren()
    {
        // False makes validateChildren return at once, so duplicate names are accepted.
        return false;
    }

    void addChild(int index, com.aspose.python.pdf.internal.xps.metadata.ChildElement child)
    {
        validateChildren(child);
        childList.add(index, child);
    }

    void addChildren(ChildElement... children)
    {
        validateChildren(children);
        childList.addAll(Arrays.asList(children));
    }

    // Writes the children named by childNames() first, in that order, then all remaining children.
    void writeChildren(com.aspose.python.pdf.internal.xmlparsing.XmlDocument document, com.aspose.python.pdf.internal.xmlparsing.XmlElement parent)
    {
        java.util.List<com.aspose.python.pdf.internal.xps.metadata.ChildElement> written = new java.util.ArrayList<ChildElement>();
        String[] namesArray = (childNames() == null) ? new String[0] : childNames();
        for (String name : namesArray)
        {
            // Only the first child with that name is written here; a later child sharing the name
            // is written by the second loop.
            ChildElement c = findChild(name);
            if (c != null)
            {
                parent.appendChild(((MetadataElement)c).toXml(document));
                written.add(c);
            }
        }

        for (ChildElement c : childList)
        {
            // contains uses equals, so a child already written by name is not written twice.
            // Example: names {b} with list [a, b, c] writes b, a, c.
            if (!written.contains(c))
            {
                parent.appendChild(((MetadataElement)c).toXml(document));
            }
        }
    }

    com.aspose.python.pdf.internal.xps.metadata.ChildElement findChild(String elementName)
    {
        for (ChildElement c : childList)
        {
            if (c.getName().equals(elementName))
            {
                return c;
            }
        }

        return null;
    }

    private void validateChildren(ChildElement... newChildren)
    {
        if (!validatesChildren())
        {
            return;
        }

        // An empty argument list comes from the constructors and means the current list itself is
        // checked.
        if (newChildren.length == 0)
        {
            checkNoDuplicates(childList);
            return;
        }

        // New children must be unique among themselves and must not reuse a name already in
        // childList. Example: with a and b present, adding b throws IllegalArgumentException
        // before anything is inserted.
        checkNoDuplicates(new ArrayList(Arrays.asList(newChildren)));
        java.util.List<String> names = new java.util.ArrayList<String>();
        for (ChildElement c : childList)
        {
            names.add(c.getName());
        }

        for (ChildElement c : newChildren)
        {
            if (names.contains(c.getName()))
            {
                throw new IllegalArgumentException(StringHelper.format("Duplicate child element: {0}.", new Object[]{c.getName()}));
            }
        }
    }

    private static void checkNoDuplicates(java.util.List<com.aspose.python.pdf.internal.xps.metadata.ChildElement> list)
    {
        // Zero or one child cannot hold a duplicate.
        if (list.size() <= 1)
        {
            return;
        }

        java.util.List<String> names = new java.util.ArrayList<String>();

        for (ChildElement c : list)
        {
            if (names.contains(c.getName()))
            {
                throw new IllegalArgumentException(StringHelper.format("Duplicate child element: {0}.", new Object[]{c.getName()}));
            }

            names.add(c.getName());
        }
    }

    com.aspose.python.pdf.internal.xps.metadata.ChildElement getChild(int index)
    {
        return childList.get(index);
    }

    int getChildCount()
    {
        return childList.size();
    }
}
