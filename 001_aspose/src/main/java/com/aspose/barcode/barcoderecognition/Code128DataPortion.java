/*
 * Pairs a portion of code text with an int subtype and gives the pair value semantics: equals and
 * hashCode both combine the subtype with the text, and toString renders them through a placeholder
 * template.
 */
package com.aspose.barcode.barcoderecognition;

import com.aspose.python.barcode.internal.dy.bs;
import com.aspose.python.barcode.internal.dy.cr;

public class Code128DataPortion {
    /**
     * The code text.
     */
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String value) {
        data = value;
    }

    private int code128SubType;

    /**
     * Gets the SubType.
     */
    public int getCode128SubType() {
        return code128SubType;
    }

    /**
     * Package-private, so code outside this package sets the subtype only through the constructor.
     */
    void setCode128SubType(int value) {
        this.code128SubType = value;
    }

    @Override
    public boolean equals(Object obj) {
        // A null or foreign-type argument fails this check and yields false.
        if (!(obj instanceof Code128DataPortion))
            return false;
        Code128DataPortion cdp = (Code128DataPortion) obj;
        return getCode128SubType() == cdp.getCode128SubType() && cr.e(getData(), cdp.getData());
    }

    @Override
    public int hashCode() {
        return 31 + bs.a(getCode128SubType()) + getData().hashCode();
    }

    @Override
    public String toString() {
        // Placeholder {0} takes the formatted subtype and {1} the text, in array order.
        return cr.a("SubType = {0}, Codetext = \"{1}\"",
                new Object[]{com.aspose.python.barcode.internal.my.e.a(Integer.valueOf(getCode128SubType())), getData()});
    }

    public Code128DataPortion(int code128SubType, String data) {
        this.setCode128SubType(code128SubType);
        this.setData(data);
    }
}
