package com.aspose.python.pdf.facades;

import com.aspose.python.pdf.IDocument;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.io.InputStream;

/**
 A facade that binds a pdf document and releases it when closed.
*/
public interface IFacade extends Disposable {
    /**
     Binds a pdf file.

     @param srcFile Input pdf file.
    */
    void bindPdf(String srcFile);

    /**
     Binds a pdf stream.

     @param srcStream Input pdf stream.
    */
    void bindPdf(InputStream srcStream);

    /**
     Binds a pdf document.

     @param srcDoc Input document.
    */
    void bindPdf(IDocument srcDoc);

    /**
     Releases the bound document.
    */
    void close();
}
