package com.aspose.python.pdf.internal.signing;

import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;

/**
 * Reads a signature field's Lock dictionary (ISO 32000-1 12.7.4.5): which fields signing locks -
 * Action All (every field), Include (the Fields named) or Exclude (all but the Fields named).
 */
public final class SignatureLockParser
{
    /** The fields a signature locks. */
    public static final class Lock
    {
        private final String action;
        private final String[] fields;

        Lock(String action, String[] fields)
        {
            this.action = action;
            this.fields = fields;
        }

        /** All, Include or Exclude. */
        public String getAction()
        {
            return action;
        }

        /** The fully qualified names the action applies to (none for All). */
        public String[] getFields()
        {
            return fields;
        }
    }

    private SignatureLockParser()
    {
    }

    public static Lock parse(PdfDictionary lock)
    {
        ContentItem action = lock.find("Action");
        ContentItem fieldsItem = lock.find("Fields");
        ContentArray array = fieldsItem == null ? null : fieldsItem.toArray();
        String[] fields = new String[array == null ? 0 : array.size()];
        for (int i = 0; i < fields.length; i++)
        {
            ContentItem name = array.get(i);
            if (name != null && name.isIndirect())
            {
                name = name.toReference().getValue();
            }
            fields[i] = name == null || name.toPdfString() == null ? "" : name.toPdfString().getText();
        }
        return new Lock(action == null || action.toName() == null ? "All" : action.toName().getName(), fields);
    }
}
