package com.aspose.python.pdf.groupprocessor.filters;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;

/**
 * One filter of a stream's Filter entry ("/FlateDecode") with its DecodeParms, or null.
 */
public class PdfFilter {
    private String filter;
    private HashDictionary params;

    public String getFilter() {
        return filter;
    }

    public void setFilter(String value) {
        filter = value;
    }

    public HashDictionary getParams() {
        return params;
    }

    public void setParams(HashDictionary value) {
        params = value;
    }
}
