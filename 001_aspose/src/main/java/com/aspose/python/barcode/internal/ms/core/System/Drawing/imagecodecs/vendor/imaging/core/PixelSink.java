/*
 * Mutable integer x/y point with value equality. It can be built from a packed 32-bit value, or
 * from a PointF by ceiling, half-even rounding or truncation. add and subtract return new
 * instances, while setX, setY, offset and offsetBy change this one.
 */
package com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.python.barcode.internal.arrays.Immutable;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.calendar.Culture;
import com.aspose.python.barcode.internal.util3.TypedBase;

@Immutable
public class PixelSink extends TypedBase {

  /**
   * Doubled braces are literal braces in the composite format, so toString gives text such as
   * {X=3, Y=4}.
   */
  static final String FORMAT = "{{X={0}, Y={1}}}";

  private int x;
  private int y;

  /**
   * getEmpty returns this one shared instance, not a new point each time.
   */
  private static final PixelSink EMPTY = new PixelSink();

  public PixelSink() {
  }

  public PixelSink(int x, int y) {
    this.x = x;
    this.y = y;
  }

  public PixelSink(Point2 point) {
    this.x = point.getX();
    this.y = point.getY();
  }

  /**
   * The low 16 bits become x and the high 16 bits y, each sign-extended through short. Example:
   * 0x0002FFFF gives x = -1 and y = 2.
   */
  public PixelSink(int packedValue) {
    this.x = (short) low16(packedValue);
    this.y = (short) high16(packedValue);
  }


  public static PixelSink getEmpty() {
    return EMPTY;
  }

    /**
     * True only at the origin; a point made by the no-argument constructor is empty.
     */
    public boolean isEmpty() {
    return this.x == 0 && this.y == 0;
  }

  
  public int getX() {
    return this.x;
  }
  public void setX(int x) {
    this.x = x;
  }

  
  public int getY() {
    return this.y;
  }
  public void setY(int y) {
    this.y = y;
  }


  public static PixelSink add(PixelSink point, Point2 offset) {
    return new PixelSink(point.getX() + offset.getX(), point.getY() + offset.getY());
  }

  public static PixelSink subtract(PixelSink point, Point2 offset) {
    return new PixelSink(point.getX() - offset.getX(), point.getY() - offset.getY());
  }

  public static PixelSink fromPointCeiling(PointF point) {
    return new PixelSink((int) MathHelper.ceiling((double) point.getX()), (int) MathHelper.ceiling((double) point.getY()));
  }

  /**
   * Half-even rounding sends 2.5 to 2 and 3.5 to 4.
   */
  public static PixelSink fromPointRound(PointF point) {
    return new PixelSink((int) MathHelper.roundHalfEven(point.getX()), (int) MathHelper.roundHalfEven(point.getY()));
  }

  /**
   * The cast truncates toward zero, so -1.7 becomes -1.
   */
  public static PixelSink fromPointTruncate(PointF point) {
    return new PixelSink((int) point.getX(), (int) point.getY());
  }

  /**
   * Gives the same result as add, computed from copies of both arguments.
   */
  public static PixelSink addCopy(PixelSink point, Point2 offset) {
      return PixelSink.add(point.copy(), offset.copy());
  }

  public static PixelSink subtractCopy(PixelSink point, Point2 offset) {
      return PixelSink.subtract(point.copy(), offset.copy());
  }

    /**
     * Neither argument may be null.
     */
    public static boolean areEqual(PixelSink left, PixelSink right) {
        return left.getX() == right.getX() && left.getY() == right.getY();
    }

    public static boolean areNotEqual(PixelSink left, PixelSink right) {
        return !PixelSink.areEqual(left, right);
    }

    public static Point2 toPoint2(PixelSink point) {
        return new Point2(point.getX(), point.getY());
    }

    public static PointF toPointF(PixelSink point) {
        return new PointF(point.getX(), point.getY());
    }

    public void offsetBy(PixelSink offset)
    {
        this.offset(offset.getX(), offset.getY());
    }

    public void offset(int dx,int dy)
    {
        this.setX(this.getX() + dx);
        this.setY(this.getY() + dy);
    }

  
  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof PixelSink)) {
      return false;
    }

    var sink = ((PixelSink) obj).copy();
    return (sink.getX() == this.getX() && sink.getY() == this.getY());
  }

  @Override
  public int hashCode() {
    // Equal points hash alike, but swapped coordinates also collide: (1,2) and (2,1) both give 3.
    return this.x ^ this.y;
  }

  
  @Override
  public String toString() {
    return (StringHelper.formatWith(Culture.getCurrent(), (FORMAT), this.x, this.y));
  }

  private static int low16(int val) {
    return (((val)) & 0xffff);
  }

  private static int high16(int val) {
    return ((((val)) >> 16) & 0xffff);
  }


      /**
       * copy, clone, Clone and CloneTo all go through this method; CloneTo needs a PixelSink
       * target.
       */
      public void copyTo(PixelSink target)
		{
			target.x = this.x;
			target.y = this.y;
		}
		
		public PixelSink copy()
		{
			var result = new PixelSink();
			this.copyTo(result);
			return result;
		}
		
		@Override
		public Object clone()
                {
			return this.copy();
		}

    public  static boolean isEqualTo(PixelSink x,PixelSink y)
		{
			return x.equals(y);
		}
                @Override
    public  Object Clone()
		{
			return this.copy();
		}
                @Override		
    public  void CloneTo(Object toObject)
		{
			this.copyTo((PixelSink)toObject);
		}

        }
