package com.aspose.barcode.generation;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/**
 * Describes settings for barcode matrix cell.
 */
public class CompositeSettings2 {
  /**
   * Same cell fields as MatrixCell, plus the 2D and GS1 flags.
   */
  private boolean twoDimensional;

  /**
   * Gets or sets a value indicating whether this instance is 2 dimensional.
   */
  public boolean isTwoDimensional() {
    return this.twoDimensional;
  }

  public void setTwoDimensional(boolean value) {
    this.twoDimensional = value;
  }

  private boolean gs1;

  /**
   * Gets or sets a value indicating whether this instance is a GS1 field definition.
   */
  public boolean isGs1() {
    return this.gs1;
  }

  public void setGs1(boolean value) {
    this.gs1 = value;
  }

  private int column;

  /**
   * Horizontal size of matrix cell.
   */
  public int getColumn() {
    return this.column;
  }

  public void setColumn(int value) {
    this.column = value;
  }

  private int row;

  /**
   * Vertical size of matrix cell.
   */
  public int getRow() {
    return this.row;
  }

  public void setRow(int value) {
    this.row = value;
  }

  /**
   * Starts at 0, which the setter would refuse.
   */
  private float aspectRatio;

  /**
   * Aspect ratio for size of matrix cell.
   */
  public float getAspectRatio() {
    return this.aspectRatio;
  }

  public void setAspectRatio(float value) {
    // 0 and negative values throw IllegalArgumentException and keep the old value.
    if (value <= 0) {
      throw new IllegalArgumentException("AspectRatio could not be less or equal to zero.");
    }

    this.aspectRatio = value;
  }

  /**
   * @return A String that represents the current MatrixCellSettings.
   */
  @Override
  public String toString() {
    // Flags are read from the fields directly. The getters return the same values.
    return StringHelper.format(
        "Col: {0}; Row: {1}; {2}; 2D:{3}; GS1:{4}",
        new Object[]{
            NumberUtil.formatInt(getColumn()),
            NumberUtil.formatInt(getRow()),
            NumberUtil.formatFloat(getAspectRatio()),
            NumberUtil.formatBoolean(twoDimensional),
            NumberUtil.formatBoolean(gs1)});
  }

  /**
   * Serves as a hash function for the {@link  CompositeSettings2} type.
   *
   * @return A hash code for the current {@link  CompositeSettings2}.
   */
  @Override
  public int hashCode() {
    // The seed and first three steps match MatrixCell.hashCode. The two flag steps then add
    // Boolean.hashCode, which is 1231 for true and 1237 for false.
    int hashCode = 579377932;
    hashCode = (hashCode * -1521134295) + Integer.hashCode(getColumn());
    hashCode = (hashCode * -1521134295) + Integer.hashCode(getRow());
    hashCode = (hashCode * -1521134295) + Float.hashCode(getAspectRatio());
    hashCode = (hashCode * -1521134295) + Boolean.hashCode(twoDimensional);
    hashCode = (hashCode * -1521134295) + Boolean.hashCode(gs1);
    return hashCode;
  }

  /**
   * Initializes a new instance of the {@link  CompositeSettings2} class with default settings.
   */
  CompositeSettings2() {
  }
}
