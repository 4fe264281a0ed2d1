/*
 * Holds configuration values and converts them to and from an operand Dictionary keyed by the
 * ConfigKeys names. toDictionary builds a fresh dictionary and writes every field under its key,
 * whatever the field currently holds. fromDictionary reads the same 34 keys in the same order,
 * each through readEntry. readEntry sets a field only when its key is present and the stored value
 * passes the type check for that field. Fields whose entries are absent or of another type keep
 * their current values, so a load can be partial and can be layered over earlier loads.
 */
package com.aspose.python.pdf.internal.imaging.internal.settings;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.operands.Dictionary;
import com.aspose.python.pdf.internal.ms.System.Action;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/**
 * Each field has exactly one ConfigKeys constant, written in toDictionary and read in
 * fromDictionary. Adding a field needs a constant and a line in both methods, or it will not
 * round-trip.
 */
public class ConfigSettings {
    /**
     * String fields start as null and stay null until fromDictionary finds an entry that passes
     * the String check under their key.
     */
    private String licenseId;
    private String genericResourcePathSep;
    private String printerName;
    private String startJobPassword;
    private String systemParamsPassword;
    /**
     * Boolean fields default to false and change only from entries that pass the Boolean check. A
     * number stored under ByteOrder, for example, is ignored.
     */
    private boolean factoryDefaults;
    private boolean byteOrder;
    /**
     * Integer fields default to zero and change only from entries that pass the Integer check.
     */
    private int buildTime;
    private int curDisplayList;
    private int curFontCache;
    private int curFormCache;
    private int curOutlineCache;
    private int curPatternCache;
    private int curScreenStorage;
    private int curSourceList;
    private int curStoredScreenCache;
    private int curUPathCache;
    private String fontResourceDir;
    private String genericResourceDir;
    private int maxDisplayAndSourceList;
    private int maxDisplayList;
    private int maxFontCache;
    private int maxFormCache;
    private int maxImageBuffer;
    private int maxOutlineCache;
    private int maxPatternCache;
    private int maxScreenStorage;
    private int maxSourceList;
    private int maxStoredScreenCache;
    private int maxUPathCache;
    private int pageCount;
    private String realFormat;
    private int revision;
    private int startupMode;

    /**
     * A new dictionary is built on each call, so later edits to it do not reach this object's
     * fields.
     */
    public final Dictionary toDictionary() {
        Dictionary dic = new Dictionary();
        // Keys are written in the same order fromDictionary reads them, which makes it easy to
        // check that the two lists stay matched.
        dic.set(ConfigKeys.BYTE_ORDER, this.byteOrder);
        dic.set(ConfigKeys.BUILD_TIME, this.buildTime);
        dic.set(ConfigKeys.CUR_DISPLAY_LIST, this.curDisplayList);
        dic.set(ConfigKeys.CUR_FONT_CACHE, this.curFontCache);
        dic.set(ConfigKeys.CUR_FORM_CACHE, this.curFormCache);
        dic.set(ConfigKeys.CUR_OUTLINE_CACHE, this.curOutlineCache);
        dic.set(ConfigKeys.CUR_PATTERN_CACHE, this.curPatternCache);
        dic.set(ConfigKeys.CUR_SCREEN_STORAGE, this.curScreenStorage);
        dic.set(ConfigKeys.CUR_SOURCE_LIST, this.curSourceList);
        dic.set(ConfigKeys.CUR_STORED_SCREEN_CACHE, this.curStoredScreenCache);
        dic.set(ConfigKeys.CUR_UPATH_CACHE, this.curUPathCache);
        dic.set(ConfigKeys.FACTORY_DEFAULTS, this.factoryDefaults);
        // String fields are written even when still null, so the key is set in every case.
        dic.set(ConfigKeys.FONT_RESOURCE_DIR, this.fontResourceDir);
        dic.set(ConfigKeys.GENERIC_RESOURCE_DIR, this.genericResourceDir);
        dic.set(ConfigKeys.GENERIC_RESOURCE_PATH_SEP, this.genericResourcePathSep);
        dic.set(ConfigKeys.LICENSE_ID, this.licenseId);
        dic.set(ConfigKeys.MAX_DISPLAY_AND_SOURCE_LIST, this.maxDisplayAndSourceList);
        dic.set(ConfigKeys.MAX_DISPLAY_LIST, this.maxDisplayList);
        dic.set(ConfigKeys.MAX_FONT_CACHE, this.maxFontCache);
        dic.set(ConfigKeys.MAX_FORM_CACHE, this.maxFormCache);
        dic.set(ConfigKeys.MAX_IMAGE_BUFFER, this.maxImageBuffer);
        dic.set(ConfigKeys.MAX_OUTLINE_CACHE, this.maxOutlineCache);
        dic.set(ConfigKeys.MAX_PATTERN_CACHE, this.maxPatternCache);
        dic.set(ConfigKeys.MAX_SCREEN_STORAGE, this.maxScreenStorage);
        dic.set(ConfigKeys.MAX_SOURCE_LIST, this.maxSourceList);
        dic.set(ConfigKeys.MAX_STORED_SCREEN_CACHE, this.maxStoredScreenCache);
        dic.set(ConfigKeys.MAX_UPATH_CACHE, this.maxUPathCache);
        dic.set(ConfigKeys.PAGE_COUNT, this.pageCount);
        dic.set(ConfigKeys.PRINTER_NAME, this.printerName);
        dic.set(ConfigKeys.REAL_FORMAT, this.realFormat);
        dic.set(ConfigKeys.REVISION, this.revision);
        dic.set(ConfigKeys.START_JOB_PASSWORD, this.startJobPassword);
        dic.set(ConfigKeys.STARTUP_MODE, this.startupMode);
        dic.set(ConfigKeys.SYSTEM_PARAMS_PASSWORD, this.systemParamsPassword);

        return dic;
    }

    /**
     * Only a null dictionary throws, and it does so before any field changes. An empty dictionary
     * leaves every field as it was.
     */
    public final void fromDictionary(Dictionary dictionary) {
        if (dictionary == null) {
            throw new ArgumentNullException("dictionary");
        }

        {
            // Inside the anonymous setters this would name the setter object, so target holds the
            // instance being loaded and each callback writes through it.
            final ConfigSettings target = this;
            // Byte order is read as a Boolean, matching how toDictionary writes the boolean field.
            readEntry(Boolean.class, dictionary, ConfigKeys.BYTE_ORDER, new Action<Boolean>() {
                @Override
                public void invoke(Boolean p1) {
                    target.byteOrder = p1;
                }
            });
            // Example: BuildTime mapped to Integer 5 sets buildTime to 5. If the key holds a
            // string instead, buildTime keeps its old value.
            readEntry(Integer.class, dictionary, ConfigKeys.BUILD_TIME, new Action<Integer>() {
                @Override
                public void invoke(Integer p1) {
                    // p1 is unboxed into the int field. The setter is reached only after
                    // readEntry's type check has passed.
                    target.buildTime = p1;
                }
            });
            readEntry(Integer.class, dictionary, ConfigKeys.CUR_DISPLAY_LIST, new Action<Integer>() {
                @Override
                public void invoke(Integer p1) {
                    target.curDisplayList = p1;
                }
            });
            readEntry(Integer.class, dictionary, ConfigKeys.CUR_FONT_CACHE, new Action<Integer>() {
                @Override
                public void invoke(Integer p1) {
                    target.curFontCache = p1;
                }
            });
            readEntry(Integer.class, dictionary, ConfigKeys.CUR_FORM_CACHE, new Action<Integer>() {
                @Override
                public void invoke(Integer p1) {
                    target.curFormCache = p1;
                }
            });
            readEntry(Integer.class, dictionary, ConfigKeys.CUR_OUTLINE_CACHE, new Action<Integer>() {
                @Override
                public void invoke(Integer p1) {
                    target.curOutlineCache = p1;
                }
            });
            readEntry(Integer.class, dictionary, ConfigKeys.CUR_PATTERN_CACHE, new Action<Integer>() {
                @Override
                public void invoke(Integer p1) {
                    target.curPatternCache = p1;
                }
            });
            readEntry(Integer.class, dictionary, ConfigKeys.CUR_SCREEN_STORAGE, new Action<Integer>() {
                @Override
                public void invoke(Integer p1) {
                    target.curScreenStorage = p1;
                }
            });
            readEntry(Integer.class, dictionary, ConfigKeys.CUR_SOURCE_LIST, new Action<Integer>() {
                @Override
                public void invoke(Integer p1) {
                    target.curSourceList = p1;
                }
            });
            readEntry(Integer.class, dictionary, ConfigKeys.CUR_STORED_SCREEN_CACHE, new Action<Integer>() {
                @Override
                public void invoke(Integer p1) {
                    target.curStoredScreenCache = p1;
                }
            });
            readEntry(Integer.class, dictionary, ConfigKeys.CUR_UPATH_CACHE, new Action<Integer>() {
                @Override
                public void invoke(Integer p1) {
                    target.curUPathCache = p1;
                }
            });
            // FactoryDefaults is one of only two Boolean entries, the other being ByteOrder.
            readEntry(Boolean.class, dictionary, ConfigKeys.FACTORY_DEFAULTS, new Action<Boolean>() {
                @Override
                public void invoke(Boolean p1) {
                    target.factoryDefaults = p1;
                }
            });
            // Directory and separator strings are stored exactly as given. No path check or
            // normalisation happens here.
            readEntry(String.class, dictionary, ConfigKeys.FONT_RESOURCE_DIR, new Action<String>() {
                @Override
                public void invoke(String p1) {
                    target.fontResourceDir = p1;
                }
            });
            readEntry(String.class, dictionary, ConfigKeys.GENERIC_RESOURCE_DIR, new Action<String>() {
                @Override
                public void invoke(String p1) {
                    target.genericResourceDir = p1;
                }
            });
            readEntry(String.class, dictionary, ConfigKeys.GENERIC_RESOURCE_PATH_SEP, new Action<String>() {
                @Override
                public void invoke(String p1) {
                    target.genericResourcePathSep = p1;
                }
            });
            // The license entry is read like any other string, with the same presence and type
            // rules.
            readEntry(String.class, dictionary, ConfigKeys.LICENSE_ID, new Action<String>() {
                @Override
                public void invoke(String p1) {
                    target.licenseId = p1;
                }
            });
            // Max and Cur entries are read independently. Nothing here checks that a current value
            // stays within its maximum.
            readEntry(Integer.class, dictionary, ConfigKeys.MAX_DISPLAY_AND_SOURCE_LIST, new Action<Integer>() {
                @Override
                public void invoke(Integer p1) {
                    target.maxDisplayAndSourceList = p1;
                }
            });
            readEntry(Integer.class, dictionary, ConfigKeys.MAX_DISPLAY_LIST, new Action<Integer>() {
                @Override
                public void invoke(Integer p1) {
                    target.maxDisplayList = p1;
                }
            });
            readEntry(Integer.class, dictionary, ConfigKeys.MAX_FONT_CACHE, new Action<Integer>() {
                @Override
                public void invoke(Integer p1) {
                    target.maxFontCache = p1;
                }
            });
            readEntry(Integer.class, dictionary, ConfigKeys.MAX_FORM_CACHE, new Action<Integer>() {
                @Override
                public void invoke(Integer p1) {
                    target.maxFormCache = p1;
                }
            });
            // Any Integer is accepted, including zero and negatives, because readEntry applies
            // only a type check.
            readEntry(Integer.class, dictionary, ConfigKeys.MAX_IMAGE_BUFFER, new Action<Integer>() {
                @Override
                public void invoke(Integer p1) {
                    target.maxImageBuffer = p1;
                }
            });
            readEntry(Integer.class, dictionary, ConfigKeys.MAX_OUTLINE_CACHE, new Action<Integer>() {
                @Override
                public void invoke(Integer p1) {
                    target.maxOutlineCache = p1;
                }
            });
            readEntry(Integer.class, dictionary, ConfigKeys.MAX_PATTERN_CACHE, new Action<Integer>() {
                @Override
                public void invoke(Integer p1) {
                    target.maxPatternCache = p1;
                }
            });
            readEntry(Integer.class, dictionary, ConfigKeys.MAX_SCREEN_STORAGE, new Action<Integer>() {
                @Override
                public void invoke(Integer p1) {
                    target.maxScreenStorage = p1;
                }
            });
            readEntry(Integer.class, dictionary, ConfigKeys.MAX_SOURCE_LIST, new Action<Integer>() {
                @Override
                public void invoke(Integer p1) {
                    target.maxSourceList = p1;
                }
            });
            readEntry(Integer.class, dictionary, ConfigKeys.MAX_STORED_SCREEN_CACHE, new Action<Integer>() {
                @Override
                public void invoke(Integer p1) {
                    target.maxStoredScreenCache = p1;
                }
            });
            readEntry(Integer.class, dictionary, ConfigKeys.MAX_UPATH_CACHE, new Action<Integer>() {
                @Override
                public void invoke(Integer p1) {
                    target.maxUPathCache = p1;
                }
            });
            // The page count is copied as given. No range is enforced here.
            readEntry(Integer.class, dictionary, ConfigKeys.PAGE_COUNT, new Action<Integer>() {
                @Override
                public void invoke(Integer p1) {
                    target.pageCount = p1;
                }
            });
            readEntry(String.class, dictionary, ConfigKeys.PRINTER_NAME, new Action<String>() {
                @Override
                public void invoke(String p1) {
                    target.printerName = p1;
                }
            });
            // RealFormat is stored as a plain string, not parsed or checked.
            readEntry(String.class, dictionary, ConfigKeys.REAL_FORMAT, new Action<String>() {
                @Override
                public void invoke(String p1) {
                    target.realFormat = p1;
                }
            });
            readEntry(Integer.class, dictionary, ConfigKeys.REVISION, new Action<Integer>() {
                @Override
                public void invoke(Integer p1) {
                    target.revision = p1;
                }
            });
            // Both password entries follow the same rule: they are set only from a String entry
            // and otherwise left unchanged.
            readEntry(String.class, dictionary, ConfigKeys.START_JOB_PASSWORD, new Action<String>() {
                @Override
                public void invoke(String p1) {
                    target.startJobPassword = p1;
                }
            });
            readEntry(Integer.class, dictionary, ConfigKeys.STARTUP_MODE, new Action<Integer>() {
                @Override
                public void invoke(Integer p1) {
                    target.startupMode = p1;
                }
            });
            // The last of the 34 reads. The order has no effect on the result because each key
            // sets a separate field.
            readEntry(String.class, dictionary, ConfigKeys.SYSTEM_PARAMS_PASSWORD, new Action<String>() {
                @Override
                public void invoke(String p1) {
                    target.systemParamsPassword = p1;
                }
            });
        }
    }

    /**
     * Shared lookup for every entry. It calls the setter at most once, and only when the key
     * exists and its value is of type T.
     */
    private static <T> void readEntry(Class<T> type, Dictionary dictionary, String key, Action<T> setter) {
        // A one-element array acts as an out parameter, and tryGetValue fills slot 0 when it finds
        // the key.
        Object[] value = {null};
        // Both conditions are needed. A missing key gives false, and the type check rejects a
        // present value of the wrong kind before the setter runs.
        if (dictionary.tryGetValue(key, value) && TypeChecks.isInstanceOf(value[0], type)) {
            // The cast to T is unchecked because of erasure, so the isInstanceOf test just before
            // it is what keeps the setter from receiving the wrong type.
            setter.invoke((T) value[0]);
        }
    }
}
