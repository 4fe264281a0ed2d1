package com.aspose.barcode.generation;

import com.aspose.python.barcode.internal.arrays.StringHelper;

/**
 * Encoding-specific settings for the Code 128 barcode type.
 */
public class Code128Settings {
  /**
   * The constructor sets this same default again. Both places must change together to move it.
   */
  private Code128EncodeMode encodeMode = Code128EncodeMode.AUTO;

  /**
   * Encode mode for code128.
   */
  public final Code128EncodeMode getEncodeMode() {
    return this.encodeMode;
  }

  public final void setEncodeMode(Code128EncodeMode value) {
    this.encodeMode = value;
  }

  /**
   * @return A String that represents the current {@link  Code128Settings}.
   */
  @Override
  public String toString() {
    return StringHelper.format("{0}", new Object[]{getEncodeMode()});
  }

  /**
   * Serves as a hash function for the {@link  Code128Settings} type.
   *
   * @return A hash code for the current {@link  Code128Settings}.
   */
  @Override
  public final int hashCode() {
    int hash = 144802367;
    // Uses a different seed and multiplier from the other settings hashes. Encode modes are mixed
    // in by their numeric value, not by enum identity.
    hash = (hash * -1121134303) + Integer.hashCode(getEncodeMode().getValue());
    return hash;
  }

  /**
   * Initializes a new instance of the {@link  Code128Settings} class with default settings.
   */
  Code128Settings() {
    // This repeats the field initializer's AUTO.
    setEncodeMode(Code128EncodeMode.AUTO);
  }
}
