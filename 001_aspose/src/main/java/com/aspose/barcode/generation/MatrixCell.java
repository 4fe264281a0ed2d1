package com.aspose.barcode.generation;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/**
 * Describes settings for barcode matrix cell.
 */
public class MatrixCell {
  /**
   * Column and row have no range check. Zero and negative values are stored as given.
   */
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
   * Starts at 0, which setAspectRatio itself would refuse, until a value is set.
   */
  private float aspectRatio;

  /**
   * Aspect ratio for size of matrix cell.
   */
  public float getAspectRatio() {
    return this.aspectRatio;
  }

  public void setAspectRatio(float value) {
    // Zero and negatives throw IllegalArgumentException and leave the old value in place.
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
    // Reads through the getters, so an override of a getter changes this text.
    return StringHelper.format(
        "Col: {0}; Row: {1}; {2}",
        new Object[]{
            NumberUtil.formatInt(getColumn()),
            NumberUtil.formatInt(getRow()),
            NumberUtil.formatFloat(getAspectRatio())});
  }

  /**
   * Serves as a hash function for the {@link  MatrixCell} type.
   *
   * @return A hash code for the current {@link  MatrixCell}.
   */
  @Override
  public int hashCode() {
    int hashCode = 579377932;
    // Field order (column, row, aspect ratio) is part of the hash. Int overflow wraps silently.
    hashCode = (hashCode * -1521134295) + Integer.hashCode(getColumn());
    hashCode = (hashCode * -1521134295) + Integer.hashCode(getRow());
    hashCode = (hashCode * -1521134295) + Float.hashCode(getAspectRatio());
    return hashCode;
  }

  /**
   * Initializes a new instance of the {@link  MatrixCell} class with default settings.
   */
  MatrixCell() {
  }
}
