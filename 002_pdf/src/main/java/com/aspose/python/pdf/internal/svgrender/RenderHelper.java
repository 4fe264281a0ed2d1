/*
 * Rasterises SVG render elements, brushes and whole SVG documents into bitmaps. Most paths build
 * ImageRenderingOptions whose single page is sized from a pixel rectangle, then create an
 * ImageRenderer that writes into a MemoryStream and draw through a RenderContext obtained from
 * withRenderer. The output comes back either by loading the stream as a BitmapImage or by cropping
 * the renderer's bitmap, and is wrapped in a PixelBitmap. Scaling from 96-dpi pixels to the
 * requested resolution uses a diagonal Matrix2 of dpi/96, and every stream, context, painter and
 * image created here is released in nested finally blocks, innermost first. toPrimitiveList is a
 * separate helper that flattens a CSS value list and appends three fallback keywords.
 */
package com.aspose.python.pdf.internal.svgrender;

import com.aspose.python.pdf.internal.html.Url;
import com.aspose.python.pdf.internal.html.dom.css.CSSPrimitiveValue;
import com.aspose.python.pdf.internal.html.dom.css.CSSValueList;
import com.aspose.python.pdf.internal.html.dom.css.keywords.CSSKeywords;
import com.aspose.python.pdf.internal.html.dom.svg.SVGDocument;
import com.aspose.python.pdf.internal.html.dom.svg.SVGElement;
import com.aspose.python.pdf.internal.html.drawing.IBrush;
import com.aspose.python.pdf.internal.html.drawing.Page;
import com.aspose.python.pdf.internal.html.drawing.Resolution;
import com.aspose.python.pdf.internal.html.drawing.Size;
import com.aspose.python.pdf.internal.html.drawing.Unit;
import com.aspose.python.pdf.internal.html.drawing.UnitType;
import com.aspose.python.pdf.internal.html.rendering.GradientBrush;
import com.aspose.python.pdf.internal.html.rendering.PageSetup;
import com.aspose.python.pdf.internal.imaging.internal.stroking.PatternBrush;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SolidBrush;
import com.aspose.python.pdf.internal.html.rendering.SvgDocumentRenderer;
import com.aspose.python.pdf.internal.html.rendering.image.ImageRenderException;
import com.aspose.python.pdf.internal.html.rendering.image.ImageRenderer;
import com.aspose.python.pdf.internal.html.rendering.image.ImageRenderingOptions;
import com.aspose.python.pdf.internal.html.rendering.image.ImageSvgRenderer;
import com.aspose.python.pdf.internal.bitmap.ShapeConverter;
import com.aspose.python.pdf.internal.brushes.BrushRef;
import com.aspose.python.pdf.internal.drawing2.BasePaint;
import com.aspose.python.pdf.internal.drawing2.BitmapImage;
import com.aspose.python.pdf.internal.drawing2.Graphics2;
import com.aspose.python.pdf.internal.drawing2.RasterImage;
import com.aspose.python.pdf.internal.drawing2.Rectangle;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.effects.IntRect;
import com.aspose.python.pdf.internal.effects.PixelBitmap;
import com.aspose.python.pdf.internal.geometry2.UnitConverter;
import com.aspose.python.pdf.internal.gradient.LinearGradientBrush;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.resources.ResourceScope;
import com.aspose.python.pdf.internal.svgcontext.RenderContext2;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.svglayout.RenderContext;
import com.aspose.python.pdf.internal.svglayout.SvgDocumentContext;
import com.aspose.python.pdf.internal.svglayout.SvgLayoutVisitor;
import com.aspose.python.pdf.internal.svglayout.SvgPainter;

import java.util.Iterator;

public class RenderHelper {
   /**
    * Upper bound in pixels for one rendered dimension; clampDpi applies the same 3000 limit as a
    * literal.
    */
   public static final int MAX_RENDER_SIZE = 3000;

   /**
    * Converts the pixel width and height of bounds to points, so the page has the same physical
    * size as the rectangle at 96 dpi (for example 96 px becomes 72 pt). The requested dpi is
    * stored separately as the output resolution.
    */
   public static ImageRenderingOptions createRenderingOptions(IntRect bounds, float horizontalDpi, float verticalDpi) {
      Page page = new Page();
      page.setSize(
         new Size(
            Unit.fromPoints(Unit.fromPixels(bounds.getWidth()).getValue(UnitType.PT)),
            Unit.fromPoints(Unit.fromPixels(bounds.getHeight()).getValue(UnitType.PT))
         )
      );
      PageSetup pageSetup = new PageSetup();
      // The same page size applies to every page the renderer produces.
      pageSetup.setAnyPage(page);
      ImageRenderingOptions options = new ImageRenderingOptions();
      options.setPageSetup(pageSetup);
      options.setHorizontalResolution(Resolution.to_Resolution(horizontalDpi));
      options.setVerticalResolution(Resolution.to_Resolution(verticalDpi));
      return options;
   }

   /**
    * Reads the page size of the context's current renderer back in pixels, with the origin fixed
    * at 0,0. This is the inverse of createRenderingOptions: a page built from a 200×100 rectangle
    * yields 200×100 again, subject to the integer conversion.
    */
   public static IntRect getPageBounds(RenderContext context) {
      return new IntRect(
         0,
         0,
         TypeHelper.castToInt32(
            Double.valueOf(context.getRenderer().getOptions().getPageSetup().getAnyPage().getSize().getWidth().getValue(UnitType.PX)), 14
         ),
         TypeHelper.castToInt32(
            Double.valueOf(context.getRenderer().getOptions().getPageSetup().getAnyPage().getSize().getHeight().getValue(UnitType.PX)), 14
         )
      );
   }

   /**
    * Convenience wrapper around renderPageTracked that supplies a fresh one-element flag array and
    * a copy of bounds, and returns only the bitmap.
    */
   public static PixelBitmap renderPage(
      IntRect bounds, RenderElementList elements, RenderContext context, float horizontalDpi, float verticalDpi, boolean bitmapFlag, Matrix2 transform
   ) {
      int index = 0;
      boolean[] interrupted = new boolean[]{false};
      PixelBitmap result = renderPageTracked(bounds.copy(), elements, context, horizontalDpi, verticalDpi, bitmapFlag, interrupted, transform);
      boolean wasInterrupted = interrupted[0];
      return result;
   }

   /**
    * Measures the elements, maps their bounds through transform and then the dpi scale to get the
    * target pixel rectangle, and renders into a page of exactly that size. interrupted[0] reports
    * whether an ImageRenderException cut the element loop short. The result pairs the caller's
    * bounds with the computed targetBounds.
    */
   public static PixelBitmap renderPageTracked(
      IntRect bounds,
      RenderElementList elements,
      RenderContext context,
      float horizontalDpi,
      float verticalDpi,
      boolean bitmapFlag,
      boolean[] interrupted,
      Matrix2 transform
   ) {
      // Works on a copy because translate below mutates the matrix, so the caller's transform
      // stays unchanged.
      Matrix2 pageTransform = transform.copy();
      // Cleared first so a true left in a reused array by an earlier call is not reported again.
      interrupted[0] = false;
      // Converts 96-dpi pixels to device pixels: at 192 dpi both factors are 2.0, so a 50 px edge
      // becomes 100 px.
      Matrix2 scale = new Matrix2(horizontalDpi / 96.0F, 0.0F, 0.0F, verticalDpi / 96.0F, 0.0F, 0.0F);
      IntRect contentBounds = new IntRect(elements.measure(context).toScaledBounds());
      // Example: content of 100×50 at (10,20) with an identity transform at 144 dpi gives scale
      // 1.5 and a target of 150×75 at (15,30).
      IntRect targetBounds = contentBounds.transformBounds(pageTransform).transformBounds(scale).copy();
      ImageRenderingOptions options = createRenderingOptions(targetBounds.copy(), horizontalDpi, verticalDpi);
      MemoryStream stream = new MemoryStream();

      PixelBitmap result;
      try {
         // The context's renderer is passed along only if it is an ImageRenderer; otherwise
         // tryCast yields null.
         ImageRenderer renderer = new ImageRenderer(options, stream, TypeHelper.tryCast(context.getRenderer(), ImageRenderer.class));
         // Only the two diagonal scale entries are compared with 1. The check runs before the
         // translate below, so that shift never affects the flag.
         renderer.setIdentityTransform(pageTransform.getValues()[0] == 1.0F && pageTransform.getValues()[3] == 1.0F);
         // Shifts drawing so the content's top-left corner lands on the page origin. The offset is
         // converted to points to match the page units, so x = 10 px becomes a shift of -7.5 pt.
         pageTransform.translate(UnitConverter.pixelsToPoints(-contentBounds.getX()), UnitConverter.pixelsToPoints(-contentBounds.getY()));
         RenderContext pageContext = context.withRenderer(renderer);

         try {
            // The child renderer resolves resources against the same source as the original
            // context.
            pageContext.getRenderer().setSource(context.getSource());
            // Page size in points, taken from the options so it matches the page created above.
            pageContext.getRenderer()
               .setPageSize(
                  new SizeF(
                     (float)options.getPageSetup().getAnyPage().getSize().getWidth().getValue(UnitType.PT),
                     (float)options.getPageSetup().getAnyPage().getSize().getHeight().getValue(UnitType.PT)
                  )
               );
            // The combined transform is installed before any element renders, so every element is
            // drawn in page coordinates.
            pageContext.getRenderer().getGraphicContext().transform(pageTransform);

            try {
               Iterator iterator = elements.iterator();

               while (iterator.hasNext()) {
                  ((RenderElement)iterator.next()).render(pageContext);
               }
            } catch (ImageRenderException e) {
               // The remaining elements are skipped, but what was already drawn is kept and the
               // page is still completed below.
               interrupted[0] = true;
            }

            // The page is closed and flushed before the stream is read back, so loadFrom sees the
            // finished output.
            pageContext.getRenderer().beginPage();
            pageContext.getRenderer().endPage();
            pageContext.getRenderer().flush();
            // The loaded raster is cast to BitmapImage.
            BitmapImage image = (BitmapImage)RasterImage.loadFrom(stream);

            try {
               // The image is disposed as soon as the PixelBitmap has been built, whether or not
               // construction succeeds.
               result = new PixelBitmap(bounds.copy(), targetBounds.copy(), image, bitmapFlag);
            } finally {
               if (image != null) {
                  image.dispose();
               }

            }
         } finally {
            if (pageContext != null) {
               pageContext.dispose();
            }

         }
      } finally {
         if (stream != null) {
            stream.dispose();
         }

      }

      return result;
   }

   /**
    * Lowers dpi so that size pixels at 96 dpi stay under 3000 device pixels. Example: size 2000 at
    * 192 dpi gives 4000, which is too large, so the result is 3000 / 2000 × 96 = 144; size 1000 at
    * 192 gives 2000 and returns 192 unchanged. With size 0 the product is 0, so dpi is returned
    * and the division is never reached.
    */
   public static int clampDpi(int dpi, int size) {
      return size * ((float)dpi / 96.0F) < 3000.0F ? dpi : TypeHelper.floatToInt32(3000.0F / size * 96.0F, 13);
   }

   /**
    * Uses one of two paths. If the current renderer is an SVG ImageRenderer, the element region is
    * cropped from that renderer's existing bitmap. Otherwise the whole source document is laid out
    * and painted into a fresh renderer sized like the current page, and then cropped. Both paths
    * return a PixelBitmap whose two rectangles are copies of bounds.
    */
   public static PixelBitmap renderElement(
      IntRect bounds, RenderElementList elements, RenderContext context, float horizontalDpi, float verticalDpi, boolean bitmapFlag
   ) {
      ImageRenderer renderer = TypeHelper.tryCast(context.getRenderer(), ImageRenderer.class);
      if (renderer != null && renderer.isSvg()) {
         Matrix2 scale = new Matrix2(horizontalDpi / 96.0F, 0.0F, 0.0F, verticalDpi / 96.0F, 0.0F, 0.0F);
         Matrix2 deviceTransform = new Matrix2();
         // Without a transformation matrix the identity default is kept.
         if (renderer.getGraphicContext().getTransformationMatrix() != null) {
            float[] values = renderer.getGraphicContext().getTransformationMatrix().getValues();
            // Only the translation entries are converted, from points to pixels, because element
            // bounds are in pixels; for example tx = 72 pt becomes 96 px. The linear part is
            // copied unchanged.
            deviceTransform = new Matrix2(
               values[0], values[1], values[2], values[3], UnitConverter.pointsToPixels(values[4]), UnitConverter.pointsToPixels(values[5])
            );
         }

         // Element bounds are mapped through the device transform and then the dpi scale, which
         // gives the region of the renderer's bitmap that holds these elements.
         IntRect sourceBounds = new IntRect(elements.getBounds().toScaledBounds()).transformBounds(deviceTransform).transformBounds(scale).copy();
         // The renderer's whole bitmap is the source, and only the sourceBounds region is copied
         // onto a surface of the bounds size.
         BitmapImage image = drawOnSurface(bounds.copy(), sourceBounds.copy(), renderer.getBitmap());

         try {
            return new PixelBitmap(bounds.copy(), bounds.copy(), image, bitmapFlag);
         } finally {
            if (image != null) {
               image.dispose();
            }

         }
      } else {
         // The child page takes its size from the current context, so its bitmap shares the page's
         // coordinate space and sourceBounds can index into it.
         ImageRenderingOptions options = createRenderingOptions(getPageBounds(context).copy(), horizontalDpi, verticalDpi);
         MemoryStream stream = new MemoryStream();

         PixelBitmap result;
         try {
            // The third constructor argument here is elements.getTarget(), whereas
            // renderPageTracked passes the context's renderer.
            ImageRenderer childRenderer = new ImageRenderer(options, stream, elements.getTarget());
            RenderContext childContext = context.withRenderer(childRenderer);

            try {
               SvgDocumentContext documentContext = SvgDocumentContext.wrap(childContext.getRenderer().getOptions(), context.getSource());

               try {
                  SvgLayoutVisitor visitor = new SvgLayoutVisitor(documentContext);
                  // Layout starts at the document root, so the whole document is painted; the crop
                  // below selects the elements' region.
                  LayoutNode root = visitor.layoutRoot(((SVGDocument)documentContext.getDocument()).getRootElement());
                  SvgPainter painter = SvgPainter.create(childContext.getRenderer(), context.getSource());

                  try {
                     root.paint(painter);
                  } catch (ImageRenderException e) {
                     // Rendering stopped early; whatever was drawn so far is used.
                  } finally {
                     if (painter != null) {
                        painter.dispose();
                     }

                  }

                  // Same mapping as in the SVG branch, but it reads the child renderer's matrix
                  // after painting has finished.
                  Matrix2 scale = new Matrix2(horizontalDpi / 96.0F, 0.0F, 0.0F, verticalDpi / 96.0F, 0.0F, 0.0F);
                  Matrix2 deviceTransform = new Matrix2();
                  if (childContext.getRenderer().getGraphicContext().getTransformationMatrix() != null) {
                     float[] values = childContext.getRenderer().getGraphicContext().getTransformationMatrix().getValues();
                     deviceTransform = new Matrix2(
                        values[0], values[1], values[2], values[3], UnitConverter.pointsToPixels(values[4]), UnitConverter.pointsToPixels(values[5])
                     );
                  }

                  IntRect sourceBounds = new IntRect(elements.getBounds().toScaledBounds()).transformBounds(deviceTransform).transformBounds(scale).copy();
                  // The cast holds because childContext was built from childRenderer, which is an
                  // ImageRenderer.
                  BitmapImage image = drawOnSurface(bounds.copy(), sourceBounds.copy(), ((ImageRenderer)childContext.getRenderer()).getBitmap());

                  try {
                     result = new PixelBitmap(bounds.copy(), bounds.copy(), image, bitmapFlag);
                  } finally {
                     if (image != null) {
                        image.dispose();
                     }

                  }
               } finally {
                  if (documentContext != null) {
                     documentContext.dispose();
                  }

               }
            } finally {
               if (childContext != null) {
                  childContext.dispose();
               }

            }
         } finally {
            if (stream != null) {
               stream.dispose();
            }

         }

         return result;
      }
   }

   /**
    * Scales the sourceBounds region of source to fill a new surface of the target's width and
    * height; the target's x and y are ignored, so the copy always starts at 0,0. Example: a
    * 300×150 source region drawn into a 100×50 target is shrunk by a factor of 3. The surface is
    * returned undisposed, and both callers dispose it after building their PixelBitmap.
    */
   private static BitmapImage drawOnSurface(IntRect targetBounds, IntRect sourceBounds, BitmapImage source) {
      // 2498570 is the 32bpp ARGB pixel format
      BitmapImage surface = new BitmapImage(targetBounds.getWidth(), targetBounds.getHeight(), 2498570);
      Graphics2 graphics = Graphics2.create(surface);

      try {
         graphics.drawImage(
            source,
            new Rectangle(0, 0, targetBounds.getWidth(), targetBounds.getHeight()),
            new Rectangle(sourceBounds.getX(), sourceBounds.getY(), sourceBounds.getWidth(), sourceBounds.getHeight()),
            2
         );
         // Only graphics is released by the finally; the surface survives and belongs to the
         // caller.
         return surface;
      } finally {
         if (graphics != null) {
            graphics.dispose();
         }

      }
   }

   /**
    * Chooses the cast from the brush's type code: 0 is read as SolidBrush and converted from its
    * color, 1 as GradientBrush and 2 as PatternBrush, both converted through their brush
    * reference. Any other code returns null.
    */
   private static BasePaint toPaint(IBrush brush) {
      switch (brush.getType()) {
         case 0:
            return ShapeConverter.toColorPaint(((SolidBrush)brush).getColor());
         case 1:
            return ShapeConverter.toBrushPaint((BrushRef)((GradientBrush)brush).getBrushRef());
         case 2:
            return ShapeConverter.toBrushPaint((BrushRef)((PatternBrush)brush).getBrushRef());
         default:
            return null;
      }
   }

   /**
    * Fills a surface of the bounds size with the brush, at the given resolution, and copies it
    * into a PixelBitmap before the surface is disposed.
    */
   public static PixelBitmap renderBrush(IntRect bounds, IBrush brush, float horizontalDpi, float verticalDpi) {
      BitmapImage surface = new BitmapImage(bounds.getWidth(), bounds.getHeight(), 2498570);

      PixelBitmap result;
      try {
         // The resolution is stored on the surface; its pixel size stays at the bounds width and
         // height.
         surface.setResolution(horizontalDpi, verticalDpi);
         Graphics2 graphics = Graphics2.create(surface);

         try {
            graphics.setInterpolation(3);
            // Full opacity, so the brush's own colors are written without extra blending.
            graphics.setOpacity(1.0F);
            BasePaint paint = toPaint(brush);

            try {
               // Only linear gradients are repositioned; other paints are filled in their own
               // coordinates.
               LinearGradientBrush linearBrush = TypeHelper.tryCast(paint, LinearGradientBrush.class);
               if (linearBrush != null) {
                  // Move the gradient so that it starts at the surface origin
                  Matrix2 brushTransform = new Matrix2(1.0F, 0.0F, 0.0F, 1.0F, -linearBrush.getRectangle().getX(), -linearBrush.getRectangle().getY());
                  if (linearBrush.getTransform() != null) {
                     // A transform already on the brush is combined with the shift rather than
                     // replaced. With a gradient rectangle at (50,30), the shift is (-50,-30).
                     brushTransform.multiply(linearBrush.getTransform());
                  }

                  linearBrush.setTransform(brushTransform);
               }

               graphics.fillPaint(paint, new Rectangle(0, 0, bounds.getWidth(), bounds.getHeight()));
            } finally {
               if (paint != null) {
                  // The paint is released after the fill, even if the fill throws.
                  paint.dispose();
               }

            }

            // Built while the surface is still open; the outer finally disposes the surface
            // afterwards.
            result = new PixelBitmap(bounds.copy(), bounds.copy(), surface, false);
         } finally {
            if (graphics != null) {
               graphics.dispose();
            }

         }
      } finally {
         if (surface != null) {
            surface.dispose();
         }

      }

      return result;
   }

   /**
    * Loads an SVG document from url, renders the whole document with an ImageSvgRenderer into a
    * memory stream and returns the encoded bytes. The page width and height are read in points and
    * converted to integers before the Size is built, while both resolutions are copied straight
    * from settings.
    */
   public static byte[] renderSvgToBytes(Url url, RenderContext2 settings) {
      Page page = new Page();
      page.setSize(
         new Size(
            TypeHelper.castToInt32(Double.valueOf(settings.getPageSize().getWidth().getValue(UnitType.PT)), 14),
            TypeHelper.castToInt32(Double.valueOf(settings.getPageSize().getHeight().getValue(UnitType.PT)), 14)
         )
      );
      PageSetup pageSetup = new PageSetup();
      pageSetup.setAnyPage(page);
      ImageRenderingOptions options = new ImageRenderingOptions();
      options.setPageSetup(pageSetup);
      options.setHorizontalResolution(settings.getHorizontalResolution());
      options.setVerticalResolution(settings.getVerticalResolution());
      SVGDocument document = new SVGDocument(url);

      try {
         // Resource scopes wrap the document and the renderer, and each is disposed before the
         // object it wraps, in reverse order of creation.
         Disposable documentScope = new ResourceScope(document.nodeDocument);

         try {
            SvgDocumentRenderer documentRenderer = new SvgDocumentRenderer();

            try {
               Disposable rendererScope = new ResourceScope(documentRenderer);

               try {
                  MemoryStream stream = new MemoryStream();

                  try {
                     ImageSvgRenderer imageRenderer = new ImageSvgRenderer(options, stream);

                     try {
                        documentRenderer.render(imageRenderer, document);
                        // The bytes are copied out before the finally blocks dispose the renderer
                        // and the stream.
                        return stream.toArray();
                     } finally {
                        if (imageRenderer != null) {
                           imageRenderer.dispose();
                        }

                     }
                  } finally {
                     if (stream != null) {
                        stream.dispose();
                     }

                  }
               } finally {
                  if (rendererScope != null) {
                     rendererScope.dispose();
                  }

               }
            } finally {
               if (documentRenderer != null) {
                  documentRenderer.dispose();
               }

            }
         } finally {
            if (documentScope != null) {
               documentScope.dispose();
            }

         }
      } finally {
         if (document != null) {
            document.dispose();
         }

      }
   }

   /**
    * Lays out only the given elements against the settings page size, paints them under transform,
    * and loads the result from the stream. The caller owns and must dispose the returned
    * BitmapImage. Unlike renderElement, an ImageRenderException from painting is not caught here
    * and propagates to the caller.
    */
   public static BitmapImage renderSvgDocument(
      SVGDocument document,
      GenericList<SVGElement> elements,
      RenderContext context,
      RenderContext2 settings,
      float horizontalDpi,
      float verticalDpi,
      Matrix2 transform
   ) {
      ImageRenderingOptions options = createRenderingOptions(getPageBounds(context).copy(), horizontalDpi, verticalDpi);
      MemoryStream stream = new MemoryStream();

      BitmapImage result;
      try {
         ImageRenderer renderer = new ImageRenderer(options, stream, TypeHelper.tryCast(context.getRenderer(), ImageRenderer.class));

         try {
            SvgDocumentContext documentContext = SvgDocumentContext.wrap(renderer.getOptions(), document);

            try {
               // The transform is set before layout and painting, so everything drawn below uses
               // it.
               renderer.setTransform(transform);
               SvgLayoutVisitor visitor = new SvgLayoutVisitor(documentContext);
               // The page size is passed twice: once as given, and once rebuilt as a new Size from
               // its width and height.
               LayoutNode root = visitor.layoutElements(
                  elements, settings.getPageSize(), new Size(settings.getPageSize().getWidth(), settings.getPageSize().getHeight())
               );
               SvgPainter painter = SvgPainter.create(renderer, document);

               try {
                  root.paint(painter);
               } finally {
                  if (painter != null) {
                     painter.dispose();
                  }

               }

               // The stream is read after the painter is disposed but while the renderer and
               // document context are still open.
               result = (BitmapImage)RasterImage.loadFrom(stream);
            } finally {
               if (documentContext != null) {
                  documentContext.dispose();
               }

            }
         } finally {
            if (renderer != null) {
               renderer.dispose();
            }

         }
      } finally {
         if (stream != null) {
            stream.dispose();
         }

      }

      return result;
   }

   /**
    * Copies every item, casting each to CSSPrimitiveValue, then appends whichever of the three
    * fallback keywords are missing, in primary, secondary, tertiary order. Duplicates from the
    * source are kept, and a fallback already present stays in place. Example: [A,
    * FALLBACK_SECONDARY] becomes [A, FALLBACK_SECONDARY, FALLBACK_PRIMARY, FALLBACK_TERTIARY].
    */
   public static GenericList<CSSPrimitiveValue> toPrimitiveList(CSSValueList list) {
      GenericList values = new GenericList<>();
      Iterator iterator = list.iterator();

      try {
         while (iterator.hasNext()) {
            values.addItem((CSSPrimitiveValue)iterator.next());
         }
      } finally {
         // The iterator is disposed only if it implements Disposable, and this also runs when a
         // cast fails partway through the list.
         if (TypeHelper.isInstance(iterator, Disposable.class)) {
            ((Disposable)iterator).dispose();
         }

      }

      // Make sure the fallback values are always present
      if (!values.containsItem(CSSKeywords.FALLBACK_PRIMARY)) {
         values.addItem(CSSKeywords.FALLBACK_PRIMARY);
      }

      if (!values.containsItem(CSSKeywords.FALLBACK_SECONDARY)) {
         values.addItem(CSSKeywords.FALLBACK_SECONDARY);
      }

      if (!values.containsItem(CSSKeywords.FALLBACK_TERTIARY)) {
         values.addItem(CSSKeywords.FALLBACK_TERTIARY);
      }

      return values;
   }
}
