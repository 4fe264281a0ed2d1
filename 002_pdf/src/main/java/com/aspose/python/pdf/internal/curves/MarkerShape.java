/*
 * Represents a marker as a form field at a location with text, a size kept as its radius, and a
 * filled flag that is only stored here. Its bounds are anchored at the field position, with width
 * and height both equal to the radius. accept routes visitors to their MarkerShape overload,
 * through which PathBuilder adds these bounds.
 */
package com.aspose.python.pdf.internal.curves;

import com.aspose.python.pdf.internal.forms.FormField;

import com.aspose.python.pdf.internal.imaging.internal.shapes2.ElementVisitor;

import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.graphics.SizeF;

public class MarkerShape extends FormField {
  private boolean filled;
  private float radius;

  public MarkerShape(com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF location, String text, float size) {
    super(location.copy(), text);

    this.radius = size;
  }

  public MarkerShape() {
    super();
  }

  @Override
  public void accept(ElementVisitor visitor) {
    visitor.visit(this);
  }

  @Override
  public RectangleF getBounds() {
    return new RectangleF(getPosition().copy(),
        new SizeF(getRadius(), getRadius()));
  }

  public boolean isFilled() {
    return filled;
  }

  public void setFilled(boolean value) {
    this.filled = value;
  }

  public float getRadius() {
    return radius;
  }

  public void setRadius(float value) {
    this.radius = value;
  }
}
