package com.aspose.python.pdf.internal.brushes;

import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;

/// Brush that fills with a gradient between two colors at a given angle.
public class GradientBrush2 extends BrushRef {
  /**
   * Brush defined by an angle and two colors. Once the constructor returns, both colors are never
   * null, because every assignment goes through the checking setters.
   */
  private Color2 endColor;

  private Color2 startColor;

  private int angle;

  /// Initializes new gradient brush with the specified angle, and starting and ending colors.
  ///
  /// @param angle Angle of the gradient.
  ///
  /// @param startColor Starting color of the gradient.
  ///
  /// @param endColor Ending color of the gradient.
  public GradientBrush2(int angle, com.aspose.python.pdf.internal.brushes.Color2 startColor, com.aspose.python.pdf.internal.brushes.Color2 endColor) {
    super(1);
    // Going through the setters makes a null color throw ArgumentNullException2 here as well.
    this.setAngle(angle);
    this.setStartColor(startColor);
    this.setEndColor(endColor);
  }

  /// Gets the angle of the gradient.
  public int getAngle() {
    return angle;
  }

  /// Sets the angle of the gradient.
  ///
  /// @param value Angle of the gradient.
  public void setAngle(int value) {
    // Any int is stored as given, with no range check or normalization.
    angle = value;
  }

  /// Gets the starting color of the gradient.
  public com.aspose.python.pdf.internal.brushes.Color2 getStartColor() {
    return startColor;
  }

  /// Sets the starting color of the gradient.
  ///
  /// @param value Starting color of the gradient.
  public void setStartColor(com.aspose.python.pdf.internal.brushes.Color2 value) {
    if (value == null) {
      throw new ArgumentNullException2("value");
    }
    startColor = value;
  }

  /// Gets the ending color of the gradient.
  public com.aspose.python.pdf.internal.brushes.Color2 getEndColor() {
    return endColor;
  }

  /// Sets the ending color of the gradient.
  ///
  /// @param value Ending color of the gradient.
  public void setEndColor(com.aspose.python.pdf.internal.brushes.Color2 value) {
    if (value == null) {
      throw new ArgumentNullException2("value");
    }
    endColor = value;
  }
}
