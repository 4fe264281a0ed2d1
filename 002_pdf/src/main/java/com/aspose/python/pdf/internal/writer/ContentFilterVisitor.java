/*
 * Renders a page's node tree to a bitmap only up to a chosen path or image, then uses that partial
 * rendering to bake the backdrop under a fill into a new image. Every visit override passes the
 * call to the inherited canvas renderer only while skipping is false, and reaching the target
 * turns skipping on so that later content is left out. processPath picks a rewrite by fill type: a
 * translucent colour fill is replaced by a cropped page snapshot, and an image fill is
 * recomposited over the page backdrop. renderImage does the same for an image node and returns a
 * new node. Each rewrite resets skipping to false right after its page render.
 */
package com.aspose.python.pdf.internal.writer;

import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.drawing2.BitmapImage;
import com.aspose.python.pdf.internal.drawing2.Brushes;
import com.aspose.python.pdf.internal.drawing2.Colors;
import com.aspose.python.pdf.internal.drawing2.Graphics2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.drawing2.PixelFormats;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.drawing2.TextureBrush;
import com.aspose.python.pdf.internal.gradient.GraphicsPath;
import com.aspose.python.pdf.internal.drawing2d.Matrix2;
import com.aspose.python.pdf.internal.imaging4.ImageFormat2;
import com.aspose.python.pdf.internal.foundation.drawing.Brush2;
import com.aspose.python.pdf.internal.foundation.drawing.ColorNode;
import com.aspose.python.pdf.internal.foundation.drawing.DrawingMatrix;
import com.aspose.python.pdf.internal.foundation.drawing.ImageBrush;
import com.aspose.python.pdf.internal.foundation.rendering.ApsNode;
import com.aspose.python.pdf.facades.Bookmark;
import com.aspose.python.pdf.internal.foundation.rendering.CheckBoxModel;
import com.aspose.python.pdf.internal.foundation.rendering.CurveSegment;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicElement;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicGroup;
import com.aspose.python.pdf.internal.foundation.rendering.ImageNode;
import com.aspose.python.pdf.internal.foundation.rendering.LineSegment;
import com.aspose.python.pdf.internal.foundation.rendering.ListBoxModel;
import com.aspose.python.pdf.internal.swf.OutlineItem;
import com.aspose.python.pdf.internal.foundation.rendering.PageNode;
import com.aspose.python.pdf.internal.foundation.rendering.PathConsumer;
import com.aspose.python.pdf.internal.foundation.rendering.RenderBuilder;
import com.aspose.python.pdf.internal.foundation.rendering.TextElement;
import com.aspose.python.pdf.internal.foundation.rendering.TextFieldModel;
import com.aspose.python.pdf.internal.imaging.MatrixConverter;
import com.aspose.python.pdf.internal.imaging.NodeConverter;
import com.aspose.python.pdf.internal.imaging.RasterImage;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.canvas.CanvasRenderer;
import com.aspose.python.pdf.internal.render.PathFigureBounds;
import com.aspose.python.pdf.internal.xmlio.AttributeMatcher;
import com.aspose.python.pdf.internal.xmlio.UnitConverter;

public class ContentFilterVisitor extends CanvasRenderer {
   /**
    * Image after which rendering stops. It is set by renderImage, and the image itself is still
    * drawn (see visitImage).
    */
   private ImageNode targetImage;
   /**
    * Path whose geometry, and everything after it, is left out of the page render. It is matched
    * by reference in visitPathStart.
    */
   private GraphicElement targetPath;
   /**
    * True once the target has been reached. While it is set, the overrides return without drawing.
    * It is cleared only after each page render in this class.
    */
   private boolean skipping;
   /**
    * Set when a path starts and cleared when it ends. This lets the end of the path that turned
    * skipping on still pass through, even though skipping is already true.
    */
   public boolean inPath;

   @Override
   public void visitBookmark(Bookmark bookmark) {
      // The same guard appears in each override below: once the target has been passed, nothing
      // reaches the base renderer.
      if (this.skipping) {
         return;
      }

      super.visitBookmark(bookmark);
   }

   @Override
   public void visitCanvasEnd(GraphicGroup canvas) {
      if (this.skipping) {
         return;
      }

      super.visitCanvasEnd(canvas);
   }

   @Override
   public void visitCanvasStart(GraphicGroup canvas) {
      if (this.skipping) {
         return;
      }

      super.visitCanvasStart(canvas);
   }

   @Override
   public void visitFormComboBox(ListBoxModel field) {
      if (this.skipping) {
         return;
      }

      super.visitFormComboBox(field);
   }

   @Override
   public void visitFormFieldCheckbox(CheckBoxModel field) {
      if (this.skipping) {
         return;
      }

      super.visitFormFieldCheckbox(field);
   }

   @Override
   public void visitFormFieldText(TextFieldModel field) {
      if (this.skipping) {
         return;
      }

      super.visitFormFieldText(field);
   }

   @Override
   public void visitGlyphs(TextElement glyphs) {
      if (this.skipping) {
         return;
      }

      super.visitGlyphs(glyphs);
   }

   @Override
   public void visitOutlineItem(OutlineItem outlineItem) {
      if (this.skipping) {
         return;
      }

      super.visitOutlineItem(outlineItem);
   }

   @Override
   public void visitPageEnd(PageNode page) {
      if (this.skipping) {
         return;
      }

      super.visitPageEnd(page);
   }

   @Override
   public void visitPageStart(PageNode page) {
      if (this.skipping) {
         return;
      }

      super.visitPageStart(page);
   }

   @Override
   public void visitPathEnd(GraphicElement path) {
      // The target path's start set both skipping and inPath, so its end still reaches the base
      // renderer. Ends of later paths are dropped, because their starts returned early and left
      // inPath false.
      if (this.skipping && !this.inPath) {
         return;
      }

      this.inPath = false;

      super.visitPathEnd(path);
   }

   @Override
   public void visitPathFigureEnd(PathConsumer pathFigure) {
      if (skipping) {
         return;
      }

      super.visitPathFigureEnd(pathFigure);
   }

   @Override
   public void visitPathFigureStart(PathConsumer pathFigure) {
      if (skipping) {
         return;
      }

      super.visitPathFigureStart(pathFigure);
   }

   @Override
   public void visitPathStart(GraphicElement path) {
      if (skipping) {
         return;
      }

      // The target path is still begun, but its figures and segments are then dropped by the
      // guards, so it adds no geometry to the bitmap.
      if (path == targetPath) {
         skipping = true;
      }
      inPath = true;
      super.visitPathStart(path);
   }

   @Override
   public void visitPolyLineSegment(LineSegment segment) {
      if (skipping) {
         return;
      }

      super.visitPolyLineSegment(segment);
   }

   @Override
   public void visitBezierSegment(CurveSegment segment) {
      if (skipping) {
         return;
      }

      super.visitBezierSegment(segment);
   }

   @Override
   public void visitImage(ImageNode imageNode) {
      if (skipping) {
         return;
      }

      // Unlike a target path, the target image is drawn before skipping turns on, so the snapshot
      // taken by renderImage includes it.
      super.visitImage(imageNode);
      if (imageNode == targetImage) {
         skipping = true;
      }
   }

   public void processPath(GraphicElement path) {
      // Only fills that needsRasterize accepts are rewritten. A null path or fill leaves the node
      // unchanged.
      if (path == null) {
         return;
      }
      if (path.getFill() == null) {
         return;
      }

      if (!needsRasterize(path.getFill())) {
         return;
      }


      // Type 0 is a colour fill and type 2 an image fill, matching the casts in needsRasterize.
      // Any other type was already rejected there.
      if (path.getFill().getType() == 0) {
         replacePathWithImage(path);
      } else if (path.getFill().getType() == 2) {
         rasterizePath(path);
      }
   }

   private static boolean needsRasterize(Brush2 brush) {
      switch (brush.getType()) {
         case 0:
            // A fully opaque colour (alpha 255) hides what lies beneath it, so nothing needs
            // baking. Any lower alpha, for example 128, returns true.
            if (((ColorNode) brush).getColor().getA() == 255) {
               return false;
            }
            return true;

         case 2: {
            // The image is decoded only to inspect it, and the finally block disposes it whatever
            // the outcome.
            RasterImage i = new RasterImage(((ImageBrush) brush).getImageStream());
            try {
               if (!PixelFormats.isScalable(i.getNativeImage().getPixelFormat())) {
                  return false;
               }
               return i.toImageData(false, false).isValid();
            } finally {
               if (i != null) {
                  i.dispose();
               }
            }
         }

         default:
            return false;
      }
   }

   private void rasterizePath(GraphicElement path) {
      // Relies on processPath calling this only for fill type 2, whose brush needsRasterize also
      // treats as an ImageBrush.
      ImageBrush imageBrush = (ImageBrush) path.getFill();
      RasterImage i = new RasterImage(imageBrush);
      try
      {
         // Repeats the needsRasterize checks. On failure the method returns before targetPath is
         // set, so the fill stays unchanged.
         if (!PixelFormats.isScalable(i.getNativeImage().getPixelFormat())) {
            return;
         }
         if (!i.toImageData(false, false).isValid()) {
            return;
         }
         // From here on the page render stops at this path, so the bitmap holds only what lies
         // beneath it.
         targetPath = path;

         ApsNode root = path;
         // Walks to the tree root, which is cast to the PageNode whose size sets the backdrop
         // bitmap.
         while (root.getParent() != null) {
            root = root.getParent();
         }
         PageNode page = TypeHelper.castTo(root, PageNode.class);
         // 0.75 is the inverse of the 4/3 factor applied to the outline bounds further down.
         float scale = 3.0f / 4f;
         BitmapImage bmpPage = new BitmapImage(page.getWidth(), page.getHeight());
         try {

            Graphics2 g = Graphics2.create(bmpPage);
            try {
               renderToBitmap(page, g, bmpPage);
               // Cleared so that this visitor's later renderings are not cut short.
               skipping = false;

               //let us create an image with tiles
               g.restore();

               g.setInterpolation(3);
               g.setOpacity(1);

               DrawingMatrix pathTransform = imageBrush.getMatrix();
               Matrix2 brushTransform = MatrixConverter.convert(path.getTransform());
               Matrix2 pathTransform2 = MatrixConverter.convert(pathTransform);

               // After these calls both matrices are identity. The transforms and concatenations
               // below that use them leave coordinates unchanged, so only the 0.75 and xR/yR
               // factors take effect.
               brushTransform.setIdentity();
               pathTransform2.setIdentity();

               PathFigureBounds c = new PathFigureBounds();
               path.accept(c);
               GraphicsPath gp = c.getPath();
               gp.transform(pathTransform2);
               // The outline is scaled by 0.75 here, and its bounds are multiplied back by 4/3
               // below.
               gp.transform(new Matrix2(scale, 0f, 0f, scale, 0f, 0f));

               //texture with transform and clip
               TextureBrush texture = (TextureBrush) NodeConverter.convert(path.getFill());
               texture.multiplyTransform(pathTransform2);
               texture.translateTransform(scale, scale);

               // The bounds start at the first point. An empty path leaves all four at 0, which
               // gives a bitmap size of 0 by 0.
               float minX = 0;
               float minY = 0;
               float maxX = 0;
               float maxY = 0;
               if (gp.getPointCount() > 0) {
                  minX = (gp.getPoints()[0].getX());
                  minY = (gp.getPoints()[0].getY());
                  maxX = minX;
                  maxY = minY;
               }

               for (int idx = 0; idx < gp.getPointCount(); idx++) {
                  PointF p = gp.getPoints()[idx].getPoint();

                  if (minX > p.getX()) {
                     minX = p.getX();
                  }

                  if (minY > p.getY()) {
                     minY = p.getY();
                  }

                  if (maxX < p.getX()) {
                     maxX = p.getX();
                  }

                  if (maxY < p.getY()) {
                     maxY = p.getY();
                  }
               }

               // Undoes the 0.75 scaling: a figure 150 units wide measures 112.5 after the outline
               // scaling and 150 again here.
               minX = minX * 4.0F / 3.0F;
               maxX = maxX * 4.0F / 3.0F;
               minY = minY * 4.0F / 3.0F;
               maxY = maxY * 4.0F / 3.0F;


               // Elements 0 and 3 are the x and y scale terms. With both matrices identity, each
               // product is 1 × 1 × 0.75 = 0.75.
               float scaleX = MathHelper.abs(brushTransform.getElements()[0] * pathTransform2.getElements()[0] * scale);
               float scaleY = MathHelper.abs(brushTransform.getElements()[3] * pathTransform2.getElements()[3] * scale);

               // A scale below 1 is compensated so the bitmap is not smaller than the figure: 0.75
               // gives xR = 1 / 0.75 ≈ 1.333. A scale of 1 or more, or of 0, gives 1.
               float xR = 0;
               if (scaleX != 0) {
                  if (scaleX < 1) {
                     xR = 1 / scaleX;
                  } else {
                     xR = 1;
                  }
               } else {
                  xR = 1;
               }

               float yR = 0;
               if (scaleY != 0) {
                  if (scaleY < 1) {
                     yR = 1 / scaleY;
                  } else {
                     yR = 1;
                  }
               } else {
                  yR = 1;
               }

               // graphics with clip and transform
               RasterImage bmp = new RasterImage((int) ((maxX - minX) * xR), (int) ((maxY - minY) * yR * 1));
               try {
                  Graphics2 g2 = Graphics2.create(bmp.getNativeImage());
                  try
                  {
                     g2.setInterpolation(3);
                     g2.setOpacity(1);

                     // The backdrop is drawn one pixel left and scaled by 0.75 × xR, which equals
                     // 1 in the identity case traced above.
                     g2.translate(-1, 0);
                     g2.concatenate(pathTransform2);
                     g2.concatenate(brushTransform);
                     g2.scale(scale, scale, 1);
                     g2.scale(xR, yR, 1);

                     g2.drawImage(bmpPage, 0, 0);

                     g2.restore();

                     // The outline is scaled by xR and yR to match the enlarged bitmap, then
                     // filled with the texture on top of the backdrop already drawn.
                     gp.transform(new Matrix2(xR, 0f, 0f, yR, 0f, 0f));
                     texture.translateTransform(xR, yR, 1);
                     g2.fillPath(texture, gp);

                     MemoryStream ms = new MemoryStream();
                     try {
                        // The composite is saved in the source image's pixel format and wrapped as
                        // the new fill brush, which keeps the old brush's render hints and
                        // opacity.
                        bmp.save(ms, i.getPixelFormat());
                        ImageBrush brush = new ImageBrush(AttributeMatcher.fromStream(ms));
                        brush.setRenderHints(imageBrush.getRenderHints());

                        // Scaling by 1/xR and 1/yR maps the enlarged bitmap back to the original
                        // extent: 200 pixels at 1 / (4/3) covers 150 units.
                        imageBrush.getMatrix().scale(1f / xR, 1f / yR, 0);
                        brush.setMatrix(imageBrush.getMatrix());
                        brush.setOpacity(imageBrush.getOpacity());
                        path.setFill(brush);
                     } finally {
                        if (ms != null) {
                           ms.dispose();
                        }
                     }

                  } finally {
                     if (g2 != null) {
                        g2.dispose();
                     }
                  }
               } finally {
                  if (bmp != null) {
                     bmp.dispose();
                  }
               }
            } finally {
               if (g != null) {
                  g.dispose();
               }
            }

         } finally {
            if (bmpPage != null) {
               bmpPage.dispose();
            }
         }

      } finally {
         if (i != null) {
            i.dispose();
         }
      }
   }

   private void replacePathWithImage(GraphicElement path) {
      // The path's bounds are measured before any rendering and turned into pixels with the 4/3
      // factor below.
      RectangleF bounds = new RenderBuilder().measure(path).getBounds();
      ApsNode root = path;
      while (root.getParent() != null) {
         root = root.getParent();
      }
      PageNode page = TypeHelper.castTo(root, PageNode.class);
      BitmapImage bmpPage = new BitmapImage(page.getWidth(), page.getHeight());
      try {
         Graphics2 g = Graphics2.create(bmpPage);
         try {
            // The background is filled first, so areas the page leaves empty take the background
            // colour in the crop.
            g.fillRegion(Brushes.background(), new Rectangle2(Point2.EMPTY.copy(), bmpPage.getBounds().getSize()));
            targetPath = path;
            // The first pass stops at the path without drawing its geometry. After the filter is
            // cleared, the second pass renders only the path node on top, so the snapshot shows
            // the translucent fill over its backdrop.
            renderToBitmap(page, g, bmpPage);
            skipping = false;
            targetPath = null;
            renderToBitmap(path, g, bmpPage);

            Matrix2 brushTransform = new Matrix2();
            // 4/3 converts bounds to bitmap pixels. Example: a bottom-right corner at (75.3, 30)
            // maps to (100.4, 40), so the crop is 100 by 40 pixels.
            brushTransform.scale(4f / 3f, 4f / 3f);
            PointF[] br = {bounds.getBottomRight().toPointF()};
            brushTransform.transform(br);
            int width = (int) MathHelper.floor(br[0].getX());
            int height = (int) MathHelper.floor(br[0].getY());

            // These are the fractions lost by floor, as a share of the full extent: 0.4 / 100.4 ≈
            // 0.004 for x, and 0 for y.
            float scaleX = (br[0].getX() - width) / br[0].getX();
            float scaleY = (br[0].getY() - height) / br[0].getY();

            BitmapImage clipIamge = new BitmapImage(width, height);
            Graphics2 g2 = Graphics2.create(clipIamge);
            try {
               Disposable ms = new MemoryStream();
               try {
                  Matrix2 g2matrix = g2.getTransform();
                  PointF[] p = {bounds.getTopLeft()};
                  brushTransform.transform(p);
                  // Shifting by the top-left corner in pixels puts the path's corner at the crop's
                  // origin, so the crop covers the path's region.
                  g2matrix.translate(-p[0].getX(), -p[0].getY());
                  g2.setMatrix(g2matrix);
                  g2.drawImage(bmpPage, 0, 0);
                  ImageBrush clip = new ImageBrush(clipIamge);
                  clip.setFormat(ImageFormat2.jpeg());
                  // The brush is placed at the bounds' origin, then scaled by 0.75 × (1 +
                  // fraction) to turn pixels back into page units. The x example gives about
                  // 0.753, which stretches the floored crop back to the full bounds.
                  clip.getMatrix().translate(bounds.getX(), bounds.getY());

                  Matrix2 scaleClip = new Matrix2();
                  scaleClip.scale(0.75f + 0.75f * scaleX, 0.75f + 0.75f * scaleY);

                  clip.getMatrix().concatenate(MatrixConverter.convert(scaleClip));

                  path.setFill(clip);
               } finally {
                  if (ms != null) {
                     ms.dispose();
                  }
               }

            } finally {
               if (g2 != null) {
                  g2.dispose();
               }
            }
         } finally {
            if (g != null) {
               g.dispose();
            }
         }
      } finally {
         if (bmpPage != null) {
            bmpPage.dispose();
         }
      }
   }

   public ImageNode renderImage(ImageNode imageNode) {
      // Set before the page render so that visitImage stops right after drawing this image.
      targetImage = imageNode;

      ApsNode root = imageNode;
      while (root.getParent() != null) {
         root = root.getParent();
      }

      PageNode page = TypeHelper.castTo(root, PageNode.class);
      RectangleF brush = new RectangleF(0, 0, imageNode.getImage().getWidth(), imageNode.getImage().getHeight());
      RectangleF clip = imageNode.getImageSource().getBounds();

      ImageNode node;
      BitmapImage bmpPage = new BitmapImage(page.getWidth(), page.getHeight());
      try {
         Graphics2 g;
         g = Graphics2.create(bmpPage);
         try {
            renderToBitmap(page, g, bmpPage);
            skipping = false;

            // The intermediate bitmap is at least as large as the page, converted from points to
            // pixels, even when the placement is smaller.
            int width = UnitConverter.pointsToPixels(MathHelper.max(imageNode.getPlacement().getWidth(), page.getPageWidth()));
            int height = UnitConverter.pointsToPixels(MathHelper.max(imageNode.getPlacement().getHeight(), page.getPageHeight()));


            BitmapImage bmp = new BitmapImage(width, height);
            try {
               Graphics2 g2 = Graphics2.create(bmp);
               try
               {
                  g2.setInterpolation(3);
                  g2.setOpacity(1);
                  // Shifts the page snapshot so the top-left of the image source's bounds lands at
                  // the origin. The extra matrix is set to identity, so concatenating it changes
                  // nothing.
                  g2.translate(-clip.getTopLeft().getX(), -clip.getTopLeft().getY());
                  Matrix2 matrix = g.getTransform();
                  matrix.setIdentity();
                  g2.concatenate(matrix);
                  g2.drawImage(bmpPage, PointF.EMPTY.copy());

               } finally {
                  if (g2 != null) {
                     g2.dispose();
                  }
               }

               // type code 13 converts the float size to an int
               BitmapImage image = new BitmapImage(TypeHelper.toInt(Float.valueOf(brush.getWidth()), 13), TypeHelper.toInt(Float.valueOf(brush.getHeight()), 13));
               Graphics2 g3 = Graphics2.create(image);
               try
               {
                  g3.setInterpolation(3);
                  g3.setOpacity(1);

                  // Scales the crop to the image's own pixel size. For example, a 200-pixel-wide
                  // image whose clip converts to 100 pixels gets a factor of 2. The background is
                  // filled before the snapshot is drawn.
                  g3.scale(brush.getWidth() / UnitConverter.pointsToPixels(clip.getWidth(), 96.0), brush.getHeight() / UnitConverter.pointsToPixels(clip.getHeight(), 96.0));
                  g3.fillBackground(Colors.background().toBrush());
                  g3.drawImage(bmp, PointF.EMPTY.copy());
               } finally {
                  if (g3 != null) {
                     g3.dispose();
                  }
               }

               // The new node keeps the original's data stream, orientation, render mode, scale
               // and flags, and swaps only the bitmap for the rendered one.
               node = new ImageNode(imageNode.getImageData().getStream(), imageNode.getPlacement().getOrientation(), image, imageNode.getRenderMode(), imageNode.getScale());
               node.setFlags(imageNode.getFlags());
            } finally {
               if (bmp != null) {
                  bmp.dispose();
               }
            }
         } finally {
            if (g != null) {
               g.dispose();
            }
         }
      } finally {
         if (bmpPage != null) {
            bmpPage.dispose();
         }
      }

      return node;
   }

}
