package com.aspose.python.pdf.internal.itemindex;

import com.aspose.python.pdf.DocumentInfo;
import com.aspose.python.pdf.internal.dashing.PdfString;
import com.aspose.python.pdf.internal.ms.System.DateTime;

/** A date entry of a page or annotation (LastModified, M): the PDF date string and its value. */
public class ModifiedDate {
    private final PdfString value;

    /** The date the string holds. */
    public ModifiedDate(PdfString value) {
        this.value = value;
    }

    /** Writes the date into the string, as D:YYYYMMDDHHmmSS with its offset from UTC. */
    public ModifiedDate(DateTime date, PdfString value) {
        this.value = value;
        value.setBytes(PdfString.encode(DocumentInfo.formatDate(DateTime.toJava(date))));
    }

    /** The string of the entry. */
    public PdfString getValue() {
        return value;
    }

    /** The date, or null when the string holds none. */
    public java.util.Date getDate() {
        return DocumentInfo.parseDate(value.getText());
    }

    @Override
    public String toString() {
        return value.getText();
    }
}
