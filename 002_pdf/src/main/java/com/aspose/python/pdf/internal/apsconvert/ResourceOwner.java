package com.aspose.python.pdf.internal.apsconvert;

import com.aspose.python.pdf.OperatorCollection;
import com.aspose.python.pdf.Resources;

/** What has contents and the resources they name: a page or a form. */
public interface ResourceOwner
{
    OperatorCollection getContents();

    Resources getResources();
}
