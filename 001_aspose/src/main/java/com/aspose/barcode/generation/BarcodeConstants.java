package com.aspose.barcode.generation;

/**
 * Internal constants.
 */
final class BarcodeConstants {

  /**
   * The class is package-private, so these public constants are reachable only within this
   * package.
   */
  public static final String DEMO_TEXT = "Sample Demo";

  public static final int DEMO_MAX_VALUE = 10000;

  public static final int DEMO_MIN_VALUE = 1000;

  public static final int DEMO_SCALE = 2;

  /**
   * These are compile-time constants, so javac inlines them into callers. After a change, every
   * class using them must be recompiled.
   */
  public static final float LAYOUT_FACTOR_01 = 0.135F;

  public static final float LAYOUT_FACTOR_02 = 0.115F;

  /**
   * Equals LAYOUT_FACTOR_11 but is a separate constant. Changing one does not change the other.
   */
  public static final float LAYOUT_FACTOR_03 = 0.125F;

  public static final float LAYOUT_FACTOR_04 = 0.06F;

  public static final float LAYOUT_FACTOR_05 = 0.04F;

  public static final float LAYOUT_FACTOR_06 = 0.05F;

  public static final float LAYOUT_FACTOR_07 = 0.025F;

  public static final float LAYOUT_FACTOR_08 = 0.015F;

  public static final float LAYOUT_FACTOR_09 = 0.02F;

  public static final float LAYOUT_FACTOR_10 = 0.165F;

  public static final float LAYOUT_FACTOR_11 = 0.125F;

  public static final float LAYOUT_FACTOR_12 = 0.145F;

  public static final float LAYOUT_FACTOR_13 = 0.3F;

  public static final float LAYOUT_FACTOR_14 = 0.4F;

  public static final float LAYOUT_FACTOR_15 = 0.35F;

  public static final float LAYOUT_FACTOR_16 = 0.6F;

  public static final float LAYOUT_FACTOR_17 = 0.4F;

  public static final float LAYOUT_FACTOR_18 = 0.5F;

  /**
   * The layout factor 19
   */
  public static final float LAYOUT_FACTOR_19 = 5.8F;

  /**
   * The layout factor 20
   */
  public static final float LAYOUT_FACTOR_20 = 4.2F;

  /**
   * The layout factor 21
   */
  public static final float LAYOUT_FACTOR_21 = 5.0F;

  /**
   * The layout factor 22
   */
  public static final float LAYOUT_FACTOR_22 = 3.7F;

  /**
   * The layout factor 23
   */
  public static final float LAYOUT_FACTOR_23 = 2.6F;

  /**
   * The layout factor 24
   */
  public static final float LAYOUT_FACTOR_24 = 3.15F;

  /**
   * The layout factor 25
   */
  public static final float LAYOUT_FACTOR_25 = 1.6F;

  /**
   * The layout factor 26
   */
  public static final float LAYOUT_FACTOR_26 = 1F;

  /**
   * The layout factor 27
   */
  public static final float LAYOUT_FACTOR_27 = 1.3F;

  /**
   * The layout factor 28
   */
  public static final float LAYOUT_FACTOR_28 = 0.6F;

  /**
   * The layout factor 29
   */
  public static final float LAYOUT_FACTOR_29 = 0.4F;

  /**
   * The layout factor 30
   */
  public static final float LAYOUT_FACTOR_30 = 0.5F;

  /**
   * The layout factor 31
   */
  public static final float LAYOUT_FACTOR_31 = 5.8F;

  /**
   * The layout factor 32
   */
  public static final float LAYOUT_FACTOR_32 = 4.2F;

  /**
   * The layout factor 33
   */
  public static final float LAYOUT_FACTOR_33 = 5.0F;

  /**
   * The layout factor 34
   */
  public static final float LAYOUT_FACTOR_34 = 3.7F;

  /**
   * The layout factor 35
   */
  public static final float LAYOUT_FACTOR_35 = 2.6F;

  /**
   * The layout factor 36
   */
  public static final float LAYOUT_FACTOR_36 = 3.15F;

  /**
   * The layout factor 37
   */
  public static final float LAYOUT_FACTOR_37 = 1.6F;

  /**
   * The layout factor 38
   */
  public static final float LAYOUT_FACTOR_38 = 1F;

  /**
   * The layout factor 39
   */
  public static final float LAYOUT_FACTOR_39 = 1.3F;

  /**
   * The layout factor 40
   */
  public static final float LAYOUT_FACTOR_40 = 0.63F;

  /**
   * The layout factor 41
   */
  public static final float LAYOUT_FACTOR_41 = 0.38F;

  /**
   * The layout factor 42
   */
  public static final float LAYOUT_FACTOR_42 = 0.55F;

  /**
   * The layout factor 43
   */
  public static final float LAYOUT_FACTOR_43 = 5.84F;

  /**
   * The layout factor 44
   */
  public static final float LAYOUT_FACTOR_44 = 4.22F;

  /**
   * The layout factor 45
   */
  public static final float LAYOUT_FACTOR_45 = 5.03F;

  /**
   * The layout factor 46
   */
  public static final float LAYOUT_FACTOR_46 = 3.68F;

  /**
   * The layout factor 47
   */
  public static final float LAYOUT_FACTOR_47 = 2.62F;

  /**
   * The layout factor 48
   */
  public static final float LAYOUT_FACTOR_48 = 3.15F;

  /**
   * The layout factor 49
   */
  public static final float LAYOUT_FACTOR_49 = 1.52F;

  /**
   * The layout factor 50
   */
  public static final float LAYOUT_FACTOR_50 = 1.02F;

  /**
   * The layout factor 51
   */
  public static final float LAYOUT_FACTOR_51 = 1.27F;
}
