/*
 * List of media names, also usable as a generic string list, with the full media text and
 * single-medium append and delete.
 */
package com.aspose.python.pdf.internal.html.dom.css;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList2;

public interface IMediaList extends GenericList2<String> {
	String getMediaText();

    long getLength();

    String get_Item(int index);

    void deleteMedium(String medium);

    void appendMedium(String medium);
}
