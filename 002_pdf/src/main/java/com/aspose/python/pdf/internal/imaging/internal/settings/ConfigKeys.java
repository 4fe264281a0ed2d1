package com.aspose.python.pdf.internal.imaging.internal.settings;

/**
 * Represents all named keys for config dictionary entries.
 */
public final class ConfigKeys {
  /**
   * Holds only constants, so it is never instantiated. The string values are the exact keys that
   * ConfigSettings writes in toDictionary and looks up in fromDictionary. Changing a value changes
   * the stored dictionary key. An entry saved under the old spelling is then silently skipped on
   * read, because readEntry ignores keys it cannot find.
   */
  private ConfigKeys() {
  }

  /**
   * BuildTime property key.
   */
  public static final String BUILD_TIME = "BuildTime";
  /**
   * ByteOrder property key.
   */
  public static final String BYTE_ORDER = "ByteOrder";
  /**
   * CurDisplayList property key.
   */
  public static final String CUR_DISPLAY_LIST = "CurDisplayList";
  /**
   * CurFontCache property key.
   */
  public static final String CUR_FONT_CACHE = "CurFontCache";
  /**
   * CurFormCache property key.
   */
  public static final String CUR_FORM_CACHE = "CurFormCache";
  /**
   * CurOutlineCache property key.
   */
  public static final String CUR_OUTLINE_CACHE = "CurOutlineCache";
  /**
   * CurPatternCache property key.
   */
  public static final String CUR_PATTERN_CACHE = "CurPatternCache";
  /**
   * CurScreenStorage property key.
   */
  public static final String CUR_SCREEN_STORAGE = "CurScreenStorage";
  /**
   * CurSourceList property key.
   */
  public static final String CUR_SOURCE_LIST = "CurSourceList";
  /**
   * CurStoredScreenCache property key.
   */
  public static final String CUR_STORED_SCREEN_CACHE = "CurStoredScreenCache";
  /**
   * CurUPathCache property key.
   */
  public static final String CUR_UPATH_CACHE = "CurUPathCache";
  /**
   * FactoryDefaults property key.
   */
  public static final String FACTORY_DEFAULTS = "FactoryDefaults";
  /**
   * FontResourceDir property key.
   */
  public static final String FONT_RESOURCE_DIR = "FontResourceDir";
  /**
   * GenericResourceDir property key.
   */
  public static final String GENERIC_RESOURCE_DIR = "GenericResourceDir";
  /**
   * GenericResourcePathSep property key.
   */
  public static final String GENERIC_RESOURCE_PATH_SEP = "GenericResourcePathSep";
  /**
   * LicenseID property key.
   */
  public static final String LICENSE_ID = "LicenseID";
  /**
   * MaxDisplayAndSourceList property key.
   */
  public static final String MAX_DISPLAY_AND_SOURCE_LIST = "MaxDisplayAndSourceList";
  /**
   * MaxDisplayList property key.
   */
  public static final String MAX_DISPLAY_LIST = "MaxDisplayList";
  /**
   * MaxFontCache property key.
   */
  public static final String MAX_FONT_CACHE = "MaxFontCache";
  /**
   * MaxFormCache property key.
   */
  public static final String MAX_FORM_CACHE = "MaxFormCache";
  /**
   * MaxImageBuffer property key.
   */
  public static final String MAX_IMAGE_BUFFER = "MaxImageBuffer";
  /**
   * MaxOutlineCache property key.
   */
  public static final String MAX_OUTLINE_CACHE = "MaxOutlineCache";
  /**
   * MaxPatternCache property key.
   */
  public static final String MAX_PATTERN_CACHE = "MaxPatternCache";
  /**
   * MaxScreenStorage property key.
   */
  public static final String MAX_SCREEN_STORAGE = "MaxScreenStorage";
  /**
   * MaxSourceList property key.
   */
  public static final String MAX_SOURCE_LIST = "MaxSourceList";
  /**
   * MaxStoredScreenCache property key.
   */
  public static final String MAX_STORED_SCREEN_CACHE = "MaxStoredScreenCache";
  /**
   * MaxUPathCache property key.
   */
  public static final String MAX_UPATH_CACHE = "MaxUPathCache";
  /**
   * PageCount property key.
   */
  public static final String PAGE_COUNT = "PageCount";
  /**
   * PrinterName property key.
   */
  public static final String PRINTER_NAME = "PrinterName";
  /**
   * RealFormat property key.
   */
  public static final String REAL_FORMAT = "RealFormat";
  /**
   * Revision property key.
   */
  public static final String REVISION = "Revision";
  /**
   * StartJobPassword property key.
   */
  public static final String START_JOB_PASSWORD = "StartJobPassword";
  /**
   * StartupMode property key.
   */
  public static final String STARTUP_MODE = "StartupMode";
  /**
   * SystemParamsPassword property key.
   */
  public static final String SYSTEM_PARAMS_PASSWORD = "SystemParamsPassword";
}
