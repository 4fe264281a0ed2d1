package com.aspose.python.pdf.internal.apsconvert;

import com.aspose.python.pdf.IDocument;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.NotSupportedException3;

/**
 * STAND-IN (the XFA layout engine is not built; see the README): the debugging aid that saves the
 * pages the XFA layout engine laid out as XPS files for investigation when a path prefix is set.
 * Without a prefix there is nothing to save; with one it refuses, as the layout itself does.
 */
public final class ApsDebugHelper
{
    private ApsDebugHelper()
    {
    }

    public static void saveApsPagesForInvestigationsIfNecessary(GenericList pages, String pathPrefix, String fileName,
            String fileSuffix, boolean separateFiles, Object options, int index, Object documentInfo)
    {
        if (pathPrefix == null)
            return;
        throw new NotSupportedException3("Laid-out XFA pages cannot be saved: the XFA layout engine is not available.");
    }

    /** The document's information for the saved files: the document itself. */
    public static Object toXpsDocumentInfo(IDocument document)
    {
        return document;
    }
}
