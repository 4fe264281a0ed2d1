/*
 * Value object describing a fill: a type code plus whichever of color, hatch style, image and tile
 * that type uses. The static factories are the only way to build one, and each checks its required
 * arguments. The type codes used here are 0 solid, 1 empty or gradient, 2 hatched and 5 tiled.
 * Gradient and empty share type 1 and differ only in mode, which gradient sets to 1.
 */
package com.aspose.python.pdf.internal.l69f;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

final class Brush2 implements Cloneable {
   /**
    * 0 for every brush except gradient, which uses 1.
    */
   int mode;
   int type;
   Color color;
   HatchStyle hatchStyle;
   BufferedImage image;
   Rectangle tile;
   Point[] points;
   Color[] colors;
   static final int TYPE_SOLID = 0;
   static final int TYPE_GRADIENT = 1;

   private Brush2(int type, Color color, HatchStyle hatchStyle, BufferedImage image, Rectangle tile) {
      this.mode = 0;
      this.type = type;
      this.color = color;
      this.hatchStyle = hatchStyle;
      this.image = image;
      this.tile = tile;
   }

   public static Brush2 solid(Color color) {
      if (color == null) {
         throw new IllegalArgumentException("Color can't be null");
      } else {
         return new Brush2(0, color, null, null, null);
      }
   }

   public static Brush2 empty() {
      return new Brush2(1, null, null, null, null);
   }

   public static Brush2 hatched(Color color, HatchStyle hatchStyle) {
      if (hatchStyle == null) {
         throw new IllegalArgumentException("Hatch style can't be null");
      } else if (color == null) {
         throw new IllegalArgumentException("Color can't be null");
      } else {
         return new Brush2(2, color, hatchStyle, null, null);
      }
   }

   public static Brush2 tiled(BufferedImage image, Rectangle tile) {
      if (image == null) {
         throw new IllegalArgumentException("Image can't be null");
      } else if (tile == null) {
         throw new IllegalArgumentException("Tile can't be null");
      } else {
         return new Brush2(5, null, null, image, tile);
      }
   }

   /**
    * No null checks are made here; points and colors hold the two end stops, first stop then
    * second.
    */
   public static Brush2 gradient(int x1, int y1, Color color1, int x2, int y2, Color color2) {
      Brush2 brush = new Brush2(1, null, null, null, null);
      brush.mode = 1;
      brush.points = new Point[]{new Point(x1, y1), new Point(x2, y2)};
      brush.colors = new Color[]{color1, color2};
      return brush;
   }
}
