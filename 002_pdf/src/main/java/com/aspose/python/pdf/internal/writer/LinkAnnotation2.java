/*
 * Writes one PDF link annotation as an indirect object: an /Annot dictionary of subtype /Link with
 * its rectangle, optional flags, an optional zero-width border and the action's own entries.
 * writeWithResources first lets the action bind font or image resource references, then writes the
 * same dictionary through write.
 */
package com.aspose.python.pdf.internal.writer;

import com.aspose.python.pdf.internal.epub.PdfWriter;

import com.aspose.python.pdf.internal.actions.ActionRefs;
import com.aspose.python.pdf.internal.actions.FontActionRefs;
import com.aspose.python.pdf.internal.actions.ImageActionRefs;
import com.aspose.python.pdf.internal.actions.LinkAction;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IDictionary;

public class LinkAnnotation2 extends PdfObject implements LinkWriter {
   /**
    * Owned copy of the rectangle. The constructor copies the caller's values into it, so later
    * changes to the caller's rectangle do not move the link.
    */
   private final RectangleF rect = RectangleF.EMPTY.copy();
   private final LinkAction action;

   public LinkAnnotation2(ObjectContext context, RectangleF rect, LinkAction action) {
      super(context);
      rect.copyTo(this.rect);
      this.action = action;
   }

   @Override
   public void write(PdfWriter writer) {
      writer.beginObject(this);
      writer.beginDictionary();
      writer.writeEntry("/Type", "/Annot");
      writer.writeEntry("/Subtype", "/Link");
      if (document.isEnabled()) {
         // 4 | 8 | 16 = 28, which sets the PDF annotation flags Print, NoZoom and NoRotate.
         writer.writeEntry("/F", (4 | 8 | 16));
      }
      writer.writeEntry("/Rect", rect.copy());
      // When there is no border setting, a solid border style of width 0 is written so that the
      // link gets no visible border.
      if (!this.document.getSettings().hasBorder()) {
         writer.writeEntry("/BS", "<</Type/Border/S/S/W 0>>");
      }

      // The action writes its entries into this same dictionary, so it must run before
      // endDictionary.
      if (action != null) {
         action.write(writer);
      }

      writer.endDictionary();
      writer.endObject();
   }

   @Override
   public void writeWithResources(PdfWriter writer, IDictionary<String, ResourceRef> images, IDictionary<String, ResourceRef> fonts) {
      if (action != null) {
         // The action may implement either interface, or both. Each one found gets its reference
         // table applied before the dictionary is written.
         ActionRefs actionRef = TypeHelper.castTo(action, FontActionRefs.class);
         if (actionRef != null) {
            actionRef.applyRefs(fonts);
         }


         ActionRefs actionRef2 = TypeHelper.castTo(action, ImageActionRefs.class);
         if (actionRef2 != null) {
            actionRef2.applyRefs(images);
         }
      }

      write(writer);
   }

   /**
    * Returns the internal instance, so changes made through it affect what write emits.
    */
   public RectangleF getRect() {
      return rect;
   }

   public LinkAction getAction() {
      return action;
   }
}
