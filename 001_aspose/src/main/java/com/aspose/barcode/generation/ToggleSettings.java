package com.aspose.barcode.generation;

/**
 * Holds the enabled state of the toggle feature.
 */
public class ToggleSettings {
  /**
   * Defaults to false.
   */
  private boolean enabled;

  /**
   * Determines whether the toggle feature is enabled.
   */
  public final boolean isEnabled() {
    return this.enabled;
  }

  public final void setEnabled(boolean value) {
    this.enabled = value;
  }
}
