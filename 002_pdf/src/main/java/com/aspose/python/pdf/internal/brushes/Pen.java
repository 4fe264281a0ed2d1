package com.aspose.python.pdf.internal.brushes;

import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;

/**
 * Holds stroke settings as plain ints and floats, with no validation except for dash style, the
 * brush passed to the constructor, and null arrays.
 */
public class Pen implements java.lang.Cloneable {

  /**
   * These arrays are shared by every pen that uses the matching style. getDashPattern hands them
   * out directly, so writing into the returned array changes the pattern for all those pens.
   */
  private static final float[] DASH_PATTERN_1 = {3.0F, 1.0F};
  private static final float[] DASH_PATTERN_2 = {3.0F, 1.0F, 1.0F, 1.0F};
  private static final float[] DASH_PATTERN_3 = {3.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F};
  private static final float[] DOT_PATTERN = {0.0F, 2.0F};
  private static final float[] EMPTY_PATTERN = new float[0];

  private int alignment;
  private BrushRef brush;
  /**
   * Starts as the shared zero-length array, never null. setCompoundArray rejects null to keep this
   * so.
   */
  private float[] compoundArray = EMPTY_PATTERN;
  private int endCap = 0;
  private float dashOffset;
  private float[] dashPattern = EMPTY_PATTERN;
  private int dashStyle = 0;
  private int startCap = 0;
  private int dashCap = 0;
  /**
   * Defaults: miter limit 10, width 1, and every style int 0.
   */
  private float miterLimit = 10.0F;
  private int lineJoin = 0;
  private float width = 1.0F;

  /// Initializes a new instance of the <see cref="Pen"/> class with the specified
  /// color.
  ///
  /// @param color
  ///                    The <see cref="Color2"/> of the new
  ///                    <see cref="Pen"/>.
  public Pen(com.aspose.python.pdf.internal.brushes.Color2 color) {
    this(color, 1.0f);
  }

  /// Initializes a new instance of the <see cref="Pen"/> class with the specified
  /// color and width.
  ///
  /// @param color
  ///                    The <see cref="Color2"/> of the new
  ///                    <see cref="Pen"/>.
  ///
  /// @param width
  ///                    The width of the new <see cref="Pen"/>.
  public Pen(com.aspose.python.pdf.internal.brushes.Color2 color, float width) {
    this(new com.aspose.python.pdf.internal.imaging.internal.stroking.SolidBrush(color), width);
  }

  /// Initializes a new instance of the <see cref="Pen"/> class with the specified
  /// <see cref="BrushRef"/>.
  ///
  /// @param brush
  ///                    The <see cref="BrushRef"/> that determines the fill properties
  ///                    of this <see cref="Pen"/>.
  public Pen(com.aspose.python.pdf.internal.brushes.BrushRef brush) {
    this(brush, 1.0f);
  }

  /// Initializes a new instance of the <see cref="Pen"/> class with the specified
  /// <see cref="BrushRef"/> and width.
  ///
  /// @param brush
  ///                    The <see cref="BrushRef"/> that determines the fill properties
  ///                    of this <see cref="Pen"/>.
  ///
  /// @param width
  ///                    The width of the new <see cref="Pen"/>.
  public Pen(com.aspose.python.pdf.internal.brushes.BrushRef brush, float width) {
    if (brush == null) {
      throw new ArgumentNullException2("brush");
    }
    this.brush = brush;
    this.width = width;
  }

  /// Creates an exact copy of this <see cref="Pen"/>.
  ///
  /// @return The <see cref="Pen"/> this method creates.
  public com.aspose.python.pdf.internal.brushes.Pen copy() {
    // Object.clone is shallow, so the copy shares the brush, the dash pattern array and the
    // compound array with this pen.
    return (com.aspose.python.pdf.internal.brushes.Pen) this.cloneObject();
  }

  /// Gets or sets the alignment of a <see cref="Pen"/>.
  public int getAlignment() {
    return alignment;
  }

  public void setAlignment(int value) {
    alignment = value;
  }

  /// Gets or sets the width of this <see cref="Pen"/>.
  public float getWidth() {
    return width;
  }

  public void setWidth(float value) {
    width = value;
  }

  /// Gets or sets the join style for the ends of the two consecutive
  /// lines drawn by this <see cref="Pen"/>.
  public int getLineJoin() {
    return lineJoin;
  }

  public void setLineJoin(int value) {
    lineJoin = value;
  }

  /// Gets or sets the cap style to use at the beginning of the lines drawn with
  /// the <see cref="Pen"/>.
  public int getStartCap() {
    return startCap;
  }

  public void setStartCap(int value) {
    startCap = value;
  }

  /// Gets or sets the cap style to use at the end of the lines drawn with this
  /// <see cref="Pen"/>.
  public int getEndCap() {
    return endCap;
  }

  public void setEndCap(int value) {
    endCap = value;
  }

  /// Gets or sets the cap style used at the ends of the dashes in the dash
  /// pattern of this <see cref="Pen"/>.
  public int getDashCap() {
    return dashCap;
  }

  public void setDashCap(int value) {
    dashCap = value;
  }

  /// Gets or sets the brush that determines the fill properties of this <see cref="Pen"/>.
  public com.aspose.python.pdf.internal.brushes.BrushRef getBrush() {
    return brush;
  }

  public void setBrush(com.aspose.python.pdf.internal.brushes.BrushRef value) {
    // Unlike the constructor, this accepts null.
    brush = value;
  }

  /// Gets or sets the miter limit of this <see cref="Pen"/>.
  public float getMiterLimit() {
    return miterLimit;
  }

  public void setMiterLimit(float value) {
    miterLimit = value;
  }

  /// Gets or sets the offset into the dash pattern at which dashes start.
  public float getDashOffset() {
    return dashOffset;
  }

  public void setDashOffset(float value) {
    dashOffset = value;
  }

  /// Gets or sets the style used for the dashed lines drawn with this
  /// <see cref="Pen"/> object.
  ///
  /// @exception ArgumentException2
  /// The assigned value is not a known dash style.
  public int getDashStyle() {
    return dashStyle;
  }

  public void setDashStyle(int value) {
    dashStyle = value;
    // Styles 0 to 4 swap in a shared preset. Style 0 gives an empty pattern.
    switch (dashStyle) {
      case 0:
        this.dashPattern = EMPTY_PATTERN;
        break;
      case 1:
        this.dashPattern = DASH_PATTERN_1;
        break;
      case 2:
        this.dashPattern = DOT_PATTERN;
        break;
      case 3:
        this.dashPattern = DASH_PATTERN_2;
        break;
      case 4:
        this.dashPattern = DASH_PATTERN_3;
        break;
      case 5:
        // Custom style keeps the current pattern.
        break;
      default:
        throw new ArgumentException2("Unknown dash style.");
    }
  }

  /// Gets or sets an array of values that specifies a custom dashed line
  /// style.
  ///
  /// @return A floating-point array of values that specify a custom dash pattern
  /// for a line.
  ///
  /// @exception ArgumentNullException2
  /// A null reference is assigned to the value property.
  public float[] getDashPattern() {
    return dashPattern;
  }

  /**
   * The array is stored by reference without copying, and an empty array is accepted. Switching
   * the style to 5 makes a later setDashStyle(5) keep this pattern.
   */
  public void setDashPattern(float[] value) {
    if (value == null) {
      throw new ArgumentNullException2("value");
    }
    dashPattern = value;
    dashStyle = 5;
  }

  public float[] getCompoundArray() {
    return compoundArray;
  }

  public void setCompoundArray(float[] value) {
    if (value == null) {
      throw new ArgumentNullException2("value");
    }
    compoundArray = value;
  }

  protected Object cloneObject() {
    try {
      return super.clone();
    } catch (CloneNotSupportedException e) {
      // We implement java.lang.Cloneable, so this error cannot occur
      throw new IllegalStateException(e);
    }
  }
}
