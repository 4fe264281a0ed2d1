/*
 * Script-visible list of files whose script "Length" is the element count taken from the
 * underlying list base, widened to long.
 */
package com.aspose.python.pdf.internal.html.io;

import com.aspose.python.pdf.internal.collections.ListBase;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;

@DOMObjectAttribute
@DOMNameAttribute(name = "FileList")
public class FileList extends ListBase<IFile> implements IFileList
{
    @Override
    @DOMNameAttribute(name = "Length")
    public long getLength()
    {
        return size();
    }
}
