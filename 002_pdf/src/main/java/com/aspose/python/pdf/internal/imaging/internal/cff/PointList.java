package com.aspose.python.pdf.internal.imaging.internal.cff;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The points of a glyph outline in contour order. Points are added as the glyph data stores them,
 * each relative to the one before; the list keeps that offset and the absolute position scaled by
 * the list's factor.
 */
public class PointList
{
   private final float scale;
   private final List<Segment> points = new ArrayList<Segment>();
   private int x;
   private int y;

   public PointList(float scale)
   {
      this.scale = scale;
   }

   public void addPoint(int dx, int dy, boolean onCurve, boolean endOfContour)
   {
      x += dx;
      y += dy;
      points.add(new Segment(dx, dy, MathUtils.roundToInt(x * scale), MathUtils.roundToInt(y * scale), onCurve, endOfContour));
   }

   /** Moves the position the next points are relative to, as a composite glyph's component offset does. */
   public void addOffset(int dx, int dy)
   {
      x += dx;
      y += dy;
   }

   Segment get(int index)
   {
      return points.get(index);
   }

   public int size()
   {
      return points.size();
   }
}
