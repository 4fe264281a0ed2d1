package com.aspose.python.pdf.facades;

import java.io.OutputStream;

/**
 A facade that saves the document it works on.
*/
public interface ISaveableFacade extends IFacade {
    /**
     Saves the result to a file.

     @param destFile Output pdf file.
    */
    void save(String destFile);

    /**
     Saves the result to a stream.

     @param destStream Output pdf stream.
    */
    void save(OutputStream destStream);
}
