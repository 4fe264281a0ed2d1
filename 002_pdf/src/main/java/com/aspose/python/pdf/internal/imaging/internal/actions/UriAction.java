/*
 * Writes a link action that opens a URI, as an /A dictionary with /Type /Action, /S /URI and the
 * URI string as the /URI entry.
 */
package com.aspose.python.pdf.internal.imaging.internal.actions;

import com.aspose.python.pdf.internal.imaging.internal.imagerender.NumberFormat;

public class UriAction extends Action {
    private final String uri;

    public UriAction(String uri) {
        super();
        this.uri = uri;
    }

    @Override
    public void write(NumberFormat writer) {
        writer.writeName("/A");
        writer.beginDictionary();
        writer.writeEntry("/Type", "/Action");
        writer.writeEntry("/S", "/URI");
        writer.writeStringEntry("/URI", uri, true);
        writer.endDictionary();
    }
}
