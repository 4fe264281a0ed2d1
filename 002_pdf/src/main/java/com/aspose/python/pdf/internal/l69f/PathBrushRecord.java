/*
 * Path record variant that only changes the record type to 93.
 */
package com.aspose.python.pdf.internal.l69f;

final class PathBrushRecord extends PathRecord {
   @Override
   public int getRecordType() {
      return 93;
   }
}
