package com.aspose.python.pdf.internal.imaging.internal.layout;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits text into its lines at CR, LF or CR LF; the line breaks are dropped, and text that ends
 * with a break gives no empty last line.
 */
public final class LineSplitter {
    private LineSplitter() {
    }

    public static String[] split(String text) {
        List<String> lines = new ArrayList<String>();
        int start = 0;
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            if (c == '\r' || c == '\n') {
                lines.add(text.substring(start, i));
                if (c == '\r' && i + 1 < text.length() && text.charAt(i + 1) == '\n') {
                    i++;
                }
                start = i + 1;
            }
            i++;
        }
        if (start < text.length()) {
            lines.add(text.substring(start));
        }
        return lines.toArray(new String[0]);
    }
}
