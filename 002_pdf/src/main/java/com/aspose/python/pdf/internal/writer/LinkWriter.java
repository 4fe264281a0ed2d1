/*
 * Contract for link objects that are written together with the name-keyed image and font resource
 * tables their actions may refer to.
 */
package com.aspose.python.pdf.internal.writer;

import com.aspose.python.pdf.internal.epub.PdfWriter;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IDictionary;

public interface LinkWriter {
   void writeWithResources(PdfWriter writer, IDictionary<String, ResourceRef> images, IDictionary<String, ResourceRef> fonts);
}
