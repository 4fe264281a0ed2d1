package com.aspose.python.pdf.internal.imaging.internal.format;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.Disposer;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Brush2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.GraphicsContext;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RasterImage;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SolidBrush;
import com.aspose.python.pdf.internal.ms.System.Disposable;

/**
 * Wraps a GraphicsContext over a raster image. The composite mode it had at creation is captured so
 * releaseCanvas can put it back.
 */
public class CanvasWrapper implements Disposable {
   private boolean disposed = false;
   private GraphicsContext canvas;
   private final int stateHandle;

   public CanvasWrapper(RasterImageHolder images) {
       this(images.getRasterImage());
   }

   public CanvasWrapper(RasterImage raster) {
      this.canvas = GraphicsContext.create(raster);
      this.stateHandle = this.canvas.getCompositeMode();
   }

   @Override
   public void dispose() {
      this.releaseResources(true);
      Disposer.markDisposed(this);
   }

   protected void releaseResources(boolean disposing) {
      // The flag ensures repeated dispose calls release the canvas only once.
      if (!this.disposed) {
         this.releaseCanvas();
         this.disposed = true;
      }
   }

   // Restores the composite mode captured at construction before disposing the canvas.
   public void releaseCanvas() {
      if (this.canvas != null) {
         this.canvas.setCompositeMode(this.stateHandle);
         this.canvas.dispose();
         // Nulling the field makes a second release a no-op. Drawing methods called afterwards
         // throw NullPointerException.
         this.canvas = null;
      }
   }

   public void resetState() {
      this.reset();
   }

   public void beginPath() {
      this.canvas.setTextMode(2);
   }

   public void reset() {
      this.canvas.setCompositeMode(3);
   }

   public void closePath() {
      this.canvas.setAntialiasMode(7);
   }

   public void scale(float delta) {
      this.canvas.scaleBy(delta, delta);
   }

   // The rectangle is always filled from the origin; brushX and brushY are not used.
   public void drawImage(Color2 color,float brushX, float brushY, float brushWidth, float brushHeight) {
       Brush2 brush = new SolidBrush(color.getColor());
       try {
          this.canvas.fillTextRectFloat(brush, 0.0F, 0.0F, brushWidth, brushHeight);
       } finally {
          // Disposed in finally so the brush is released even when the fill throws.
          brush.dispose();
       }
   }

   /**
    * Returns null once releaseCanvas has run.
    */
   public GraphicsContext getCanvas() {
      return this.canvas;
   }
}
