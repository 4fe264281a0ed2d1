/*
 * An empty-payload record that only supplies its type code, 53.
 */
package com.aspose.python.barcode.internal.records3;

import com.aspose.python.barcode.internal.records2.EmptyRecord;

public final class NoOpRecord extends EmptyRecord
{
    @Override
    public int getType()
    {
        return 53;
    }
}
