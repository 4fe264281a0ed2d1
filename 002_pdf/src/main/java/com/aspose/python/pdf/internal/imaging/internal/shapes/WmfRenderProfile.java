/*
 * Sets WMF conversion rules: a code range, a type mapping, and pen, brush and font conversion
 * passed on to shared converters. The min and max codes equal the hollow-brush and null-pen
 * handles in WmfGraphicsRenderer.selectObject.
 */
package com.aspose.python.pdf.internal.imaging.internal.shapes;

import com.aspose.python.pdf.Brush;
import com.aspose.python.pdf.internal.drawing.Font;
import com.aspose.python.pdf.internal.graphics.Pen;
import com.aspose.python.pdf.internal.imaging.internal.contentwriter.Converter;
import com.aspose.python.pdf.internal.imaging.internal.graphics.BrushConverter;
import com.aspose.python.pdf.internal.imaging.internal.graphics.FontConverter;
import com.aspose.python.pdf.internal.imaging.internal.graphics.PenConverter;
import com.aspose.python.pdf.internal.wmfcore.DrawingObject;

public class WmfRenderProfile implements Converter {
   @Override
   public int getMaxCode() {
      return -2147483640;
   }

   @Override
   public int getMinCode() {
      return -2147483643;
   }

   @Override
   public int mapType(int code) {
      // Only code 1 maps to 2; every other code, including negative ones, maps to 1.
      switch(code) {
      case 1:
         return 2;
      default:
         return 1;
      }
   }

   @Override
   public DrawingObject convertPath(Pen pen) {
      return PenConverter.convertSimplePen(pen);
   }

   @Override
   public DrawingObject convertBrush(Brush brush) {
      return BrushConverter.convertBrush(brush);
   }

   @Override
   public DrawingObject convertImage(Font font) {
      return FontConverter.convertFont(font);
   }
}
