/*
 * Declares a disposable record with a settable TextWriter, ByteStream, name and title. It mirrors
 * ConfigurationSection, which has a reader in place of the writer.
 */
package com.aspose.python.pdf.internal.imaging.internal.automation;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.TextWriter;
import com.aspose.python.pdf.internal.ms.System.Disposable;

public interface TargetInfo extends Disposable {

    TextWriter getWriter(); 

    void setWriter(TextWriter value); 

    ByteStream getStream(); 

    void setStream(ByteStream value); 

    String getName(); 

    void setName(String value); 

    String getTitle(); 

    void setTitle(String value); 
}
