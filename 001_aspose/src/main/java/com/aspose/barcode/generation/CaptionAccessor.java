/*
 * Static pass-throughs let code outside the package read and write the package-private brushes,
 * background colour and label of a given CaptionSettings, each call forwarding straight to the
 * matching accessor on that instance.
 */
package com.aspose.barcode.generation;


import java.awt.Color;

/**
 * Gives access to the package-private members of {@link CaptionSettings}.
 */
public class CaptionAccessor {

  public static final float DEFAULT_SPACING = 0.4f;

  public static Margins getForegroundBrush(CaptionSettings settings) {
    return settings.getForegroundBrush();
  }

  public static void setForegroundBrush(CaptionSettings settings, Margins value) {
    settings.setForegroundBrush(value);
  }

  public static Color getBackgroundColor(CaptionSettings settings) {
    return settings.getBackgroundColor();
  }

  /**
   * CaptionSettings stores a new Color built from value.getRGB(), so a null value throws
   * NullPointerException.
   */
  public static void setBackgroundColor(CaptionSettings settings, Color value) {
    settings.setBackgroundColor(value);
  }

  public static Margins getBackgroundBrush(CaptionSettings settings) {
    return settings.getBackgroundBrush();
  }

  public static void setBackgroundBrush(CaptionSettings settings, Margins value) {
    settings.setBackgroundBrush(value);
  }

  public static void setLabel(CaptionSettings settings, String label) {
    settings.setLabel(label);
  }
}
