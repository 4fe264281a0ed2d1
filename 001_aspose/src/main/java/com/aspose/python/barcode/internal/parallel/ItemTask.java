/*
 * Work run once per WorkItem; the item's index and count identify its share.
 */
package com.aspose.python.barcode.internal.parallel;

public interface ItemTask
{
    void execute(WorkItem item);

}
