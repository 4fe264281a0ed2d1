/*
 * Indexed list of files with a long length, which FileList provides by extending the list base
 * class.
 */
package com.aspose.python.pdf.internal.html.io;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNoInterfaceObjectAttribute;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList2;

@DOMNoInterfaceObjectAttribute
public interface IFileList extends GenericList2<IFile>
{
    IFile get_Item(int index);

    long getLength();
}
