/*
 * Forward cursor over a StringList: the constructor takes the list's enumerator, and the other
 * methods step, test or rewind it, casting each item to String.
 */
package com.aspose.python.barcode.internal.containers;

import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.collections.IEnumerator;

public class StringCursor
{
    /**
     * Package-private, so cursors are created only inside this package.
     */
    StringCursor(StringList list)
    {
        cursor = list.enumerator();
    }

    public String nextItem()
    {
        return (String) cursor.next();
    }

    public void unsupportedOperation()
    {
        // Always throws NotImplementedException.
        throw new NotImplementedException();
    }

    public boolean hasMore()
    {
        return cursor.hasNext();
    }

    public void resetCursor()
    {
        cursor.reset();
    }

    private IEnumerator cursor;
}
