/*
 * Declares a disposable record with a text reader, a byte stream, string properties for name,
 * title, description, path and value, and an enabled flag.
 */
package com.aspose.python.pdf.internal.imaging.internal.automation;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.TextReader;
import com.aspose.python.pdf.internal.ms.System.Disposable;

public interface ConfigurationSection extends Disposable {

     /**
      * Only the reader has no setter, so it comes from the implementation rather than from
      * callers.
      */
     TextReader getReader(); 

    ByteStream getStream(); 

    void setStream(ByteStream value); 

    String getName(); 

    void setName(String value); 

    String getTitle(); 

    void setTitle(String value); 

    String getDescription(); 

    void setDescription(String value); 

    String getPath(); 

    void setPath(String value); 

    String getValue(); 

    void setValue(String value); 

    boolean isEnabled(); 

    void setEnabled(boolean value); 
}
