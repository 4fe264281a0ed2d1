/*
 * Holds what the loader learned about one font: alias and name maps keyed by integer IDs, the
 * FontFile the font came from, and table offsets set after construction. getLocalizedName resolves
 * a display name for an ID, with fallbacks.
 */
package com.aspose.python.pdf.internal.font4;

import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IDictionary;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

import java.util.Iterator;

public class FontDescriptor
{
    private IDictionary<Integer, String> names;
    private IDictionary<Integer, String> aliases;
    private FontFile file;
    private long[] tableOffsets;

    public FontDescriptor(IDictionary<Integer, String> aliases, IDictionary<Integer, String> names)
    {
        setAliases(aliases);
        setNames(names);
    }

    public IDictionary<Integer, String> getNames()
    {
        return names;
    }

    private void setNames(IDictionary<Integer, String> names)
    {
        this.names = names;
    }

    public IDictionary<Integer, String> getAliases()
    {
        return aliases;
    }

    private void setAliases(IDictionary<Integer, String> aliases)
    {
        this.aliases = aliases;
    }

    public FontFile getFile()
    {
        return file;
    }

    public void setFile(FontFile file)
    {
        this.file = file;
    }

    /**
     * Tries the requested ID, then 1033, then whichever value the map's iterator yields first; it
     * returns null only when names is empty. For ID 3 with entries {1033: A, 1049: B}, A is
     * returned.
     */
    public String getLocalizedName(int nameID)
    {
        String result;

        String[] tempOut_result = new String[] {null};
        boolean tempVar = getNames().tryGetValue(nameID, tempOut_result);
        result = tempOut_result[0];
        if (tempVar)
        {
            return result;
        }

        // 1033 is the en-US language id
        tempOut_result[0] = result;
        boolean tempVar2 = getNames().tryGetValue(1033, tempOut_result);
        result = tempOut_result[0];
        if (tempVar2)
        {
            return result;
        }

        // The finally block disposes the iterator when it is Disposable, even on the early
        // returns.
        Iterator iterator = getNames().getValues().iterator();
        try
        {
            if (!iterator.hasNext())
            {
                return null;
            }
            return (String) iterator.next();
        }
        finally
        {
            if (TypeHelper.isInstanceOf(iterator, Disposable.class))
            {
                ((Disposable) iterator).dispose();
            }
        }
    }

    public long[] getTableOffsets()
    {
        return tableOffsets;
    }

    public void setTableOffsets(long[] tableOffsets)
    {
        this.tableOffsets = tableOffsets;
    }
}
