package com.aspose.barcode.generation;

import com.aspose.python.barcode.internal.arrays.Int16Parser;
import com.aspose.python.barcode.internal.arrays.StringHelper;

/**
 * Encoding-specific settings for the Codabar barcode type.
 */
public class CodabarSettings {
  /**
   * Defaults to MOD_10 until setChecksumMode is called.
   */
  private CodabarChecksumMode checksumMode = CodabarChecksumMode.MOD_10;
  /**
   * Start and end symbols are stored as raw short values and converted back through
   * CodabarSymbol.fromValue on every read. Both start at 0.
   */
  private short startSymbol = (short) 0;
  private short endSymbol = (short) 0;

  /**
   * Checksum mode.
   */
  public final CodabarChecksumMode getChecksumMode() {
    return this.checksumMode;
  }

  public final void setChecksumMode(CodabarChecksumMode value) {
    this.checksumMode = value;
  }

  /**
   * Start symbol.
   */
  public final CodabarSymbol getStartSymbol() {
    // A new enum value is resolved on each call from the stored short.
    return CodabarSymbol.fromValue(this.startSymbol);
  }

  public final void setStartSymbol(CodabarSymbol value) {
    // Only the short value is kept, so a null argument fails here rather than later.
    this.startSymbol = value.getValue();
  }

  /**
   * End symbol.
   */
  public final CodabarSymbol getEndSymbol() {
    return CodabarSymbol.fromValue(this.endSymbol);
  }

  public final void setEndSymbol(CodabarSymbol value) {
    this.endSymbol = value.getValue();
  }

  /**
   * @return A String that represents the current CodabarSettings.
   */
  @Override
  public String toString() {
    // Output order is checksum mode, start symbol, end symbol, separated by "; ".
    return StringHelper.format("{0}; {1}; {2}", new Object[]{getChecksumMode(), getStartSymbol(), getEndSymbol()});
  }

  /**
   * Serves as a hash function for the {@link  CodabarSettings} type.
   *
   * @return A hash code for the current {@link  CodabarSettings}.
   */
  @Override
  public final int hashCode() {
    int hashCode = 1849084593;
    // Int multiplication wraps modulo 2^32 without error. Reordering these steps changes every
    // hash.
    hashCode = (hashCode * -1521134295) + Integer.hashCode(getChecksumMode().getValue());
    hashCode = (hashCode * -1521134295) + Int16Parser.getHashCode(getStartSymbol().getValue());
    hashCode = (hashCode * -1521134295) + Int16Parser.getHashCode(getEndSymbol().getValue());
    return hashCode;
  }

  /**
   * Initializes a new instance of the {@link  CodabarSettings} class with default settings.
   */
  CodabarSettings() {
  }
}
