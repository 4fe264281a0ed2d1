/*
 * Callback with one method; TimeLimit's run cancels its limit.
 */
package com.aspose.python.barcode.internal.timing;

public interface Task
{

    void run();
}
