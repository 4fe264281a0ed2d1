/*
 * Holds exactly one of a comment record or an escape record, set by whichever constructor is used,
 * and returns a copy of that record's bytes.
 */
package com.aspose.python.barcode.internal.bitmap2;

import com.aspose.python.barcode.internal.comments.CommentRecord;
import com.aspose.python.barcode.internal.escape.EscapeRecord;

public final class BytesHolder
{
    CommentRecord primary = null;
	EscapeRecord secondary = null;
    
    public BytesHolder(CommentRecord record)
    {
        this.primary = record;
    }
    
    public BytesHolder(EscapeRecord record)
    {
        this.secondary = record;
    }
    
    public byte[] getBytes()
    {
        byte[] ret;
        // Uses the comment record's data when there is one, otherwise the escape record's payload.
        // The clone lets callers change the result without altering the record.
        if(this.primary != null)
        {
            ret = this.primary.getData();
        }
        else
        {
            ret = this.secondary.getPayload();
        }
		return ret.clone();
	}
	
}
