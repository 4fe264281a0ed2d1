package com.aspose.barcode.generation;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/**
 * Contains settings which determines blank margins before and after barcode image.
 */
public class QuietZone {
  /**
   * All three fields start at 0, a value each setter would reject, until they are set.
   */
  private float aspectRatio;

  /**
   * Gets or sets aspect ratio for barcode with quiet zones.
   */
  public float getAspectRatio() {
    return this.aspectRatio;
  }

  public void setAspectRatio(float value) {
    // Accepts any positive value. 0 and negatives throw, and the stored value is kept unchanged.
    if (value <= 0) {
      throw new IllegalArgumentException("AspectRatio could not be less or equal to zero.");
    }

    this.aspectRatio = value;
  }

  private int leftCoef;

  /**
   * Gets or sets left coefficient of quiet zone (10 or more).
   */
  public int getLeftCoef() {
    return this.leftCoef;
  }

  public void setLeftCoef(int value) {
    // Lower bound is 10 inclusive: 10 is accepted and 9 throws.
    if (value < 10) {
      throw new IllegalArgumentException("QuietZoneLeftCoef could not be less than 10.");
    }

    this.leftCoef = value;
  }

  private int rightCoef;

  /**
   * Gets or sets right coefficient of quiet zone (1 or more).
   */
  public int getRightCoef() {
    return this.rightCoef;
  }

  public void setRightCoef(int value) {
    // Lower bound is 1 inclusive: 1 is accepted and 0 throws.
    if (value < 1) {
      throw new IllegalArgumentException("QuietZoneRightCoef could not be less than 1.");
    }

    this.rightCoef = value;
  }

  /**
   * @return A String that represents the current QuietZoneSettings.
   */
  @Override
  public String toString() {
    // Fields appear in the order aspect ratio; left coefficient; right coefficient.
    return StringHelper.format(
        "{0}; {1}; {2}",
        new Object[]{
            NumberUtil.formatFloat(getAspectRatio()),
            NumberUtil.formatInt(getLeftCoef()),
            NumberUtil.formatInt(getRightCoef())});
  }

  /**
   * Serves as a hash function for the QuietZoneSettings type.
   *
   * @return A hash code for the current QuietZoneSettings.
   */
  @Override
  public int hashCode() {
    int hashCode = 1940379177;
    // Each field folds in as hash = hash * -1521134295 + fieldHash. Int overflow wraps.
    hashCode = (hashCode * -1521134295) + Float.hashCode(getAspectRatio());
    hashCode = (hashCode * -1521134295) + Integer.hashCode(getLeftCoef());
    hashCode = (hashCode * -1521134295) + Integer.hashCode(getRightCoef());
    return hashCode;
  }

  /**
   * Initializes a new instance of the {@link  QuietZone} class with default settings.
   */
  QuietZone() {
  }
}
