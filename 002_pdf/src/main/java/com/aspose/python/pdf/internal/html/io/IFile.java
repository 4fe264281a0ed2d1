/*
 * Blob that also carries a file name and a last-modified timestamp, as FileBlob supplies.
 */
package com.aspose.python.pdf.internal.html.io;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNoInterfaceObjectAttribute;

@DOMNoInterfaceObjectAttribute
public interface IFile extends IBlob
{
    String getName();

    long getLastModified();
}
