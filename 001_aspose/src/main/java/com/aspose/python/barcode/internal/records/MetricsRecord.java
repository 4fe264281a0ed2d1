/*
 * Fixed 20-byte record with type code 14. The size2 field is derived from size after super has set
 * size to 20.
 */
package com.aspose.python.barcode.internal.records;

public class MetricsRecord extends BaseRecord
{
 public long width = 0;
 public long height = 0;
 public long size2 = com.aspose.python.barcode.internal.util3.NumberUtil.toLong(size, 9);

 public MetricsRecord()
 {
    super(14, 20);
 }
}
