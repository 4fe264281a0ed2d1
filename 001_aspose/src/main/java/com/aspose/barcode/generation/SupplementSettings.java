package com.aspose.barcode.generation;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.render.NonNegativeValidator;

/**
 * Contains settings for barcode supplement.
 */
public class SupplementSettings {
  /**
   * Starts null until setSpace receives a non-null value.
   */
  private Length space;

  /**
   * Space between main barcode data and supplement data.
   */
  public Length getSpace() {
    return this.space;
  }

  public void setSpace(Length value) {
    // A null argument is ignored and the previous value is kept.
    if (value != null) {
      this.space = value;
      // The caller's Length instance is stored as is and gets this validator attached. Later edits
      // through either reference affect this object.
      this.space.setValidator(new NonNegativeValidator("SupplementSpace"));
    }
  }

  /**
   * @return A String that represents the current SupplementSettings.
   */
  @Override
  public String toString() {
    return StringHelper.format("{0}", new Object[]{getSpace()});
  }

  /**
   * Serves as a hash function for the SupplementSettings type.
   *
   * @return A hash code for the current SupplementSettings.
   */
  @Override
  public int hashCode() {
    // Seed plus the space hash. This reads getSpace() directly.
    return -1968863284 + getSpace().hashCode();
  }

  /**
   * Initializes a new instance of the {@link  SupplementSettings} class with default settings.
   */
  SupplementSettings() {
  }
}
