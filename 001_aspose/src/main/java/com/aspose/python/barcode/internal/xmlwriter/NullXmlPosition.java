/*
 * Position with line and column 0 that is never at the end; of wraps any source implementing
 * XmlPositionInfo and returns a plain instance for anything else.
 */
package com.aspose.python.barcode.internal.xmlwriter;

import com.aspose.python.barcode.internal.util3.NumberUtil;

public class NullXmlPosition implements XmlPositionInfo {
   @Override
   public boolean isAtEnd() {
      return false;
   }

   @Override
   public int getLineNumber() {
      return 0;
   }

   @Override
   public int getColumnNumber() {
      return 0;
   }

   public static NullXmlPosition of(Object source) {
      XmlPositionInfo info = NumberUtil.tryCast(source, XmlPositionInfo.class);
      return info != null ? new WrappedXmlPosition(info) : new NullXmlPosition();
   }
}
