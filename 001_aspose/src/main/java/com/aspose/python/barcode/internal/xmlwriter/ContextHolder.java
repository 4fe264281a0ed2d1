/*
 * Lets an object carry one XmlWriteTask that can be read back.
 */
package com.aspose.python.barcode.internal.xmlwriter;

public interface ContextHolder {
   XmlWriteTask getTask();

   void setTask(XmlWriteTask task);
}
