package com.aspose.python.pdf;

/**
 * Represents the excel save option.
 */
public class ExcelSaveOptions extends UnifiedSaveOptions {
    String name = null;

    /**
     * Initializes a new instance of the excel save option class.
     */
    public ExcelSaveOptions() {
        // Fixes the output format to Excel. The three flags below are set to false, which matches
        // their Java defaults, so every option starts off.
        this.saveFormat = SaveFormat.Excel;

        minimizeWorksheets = false;
        insertBlankColumnAtFirst = false;
        uniformWorksheets = false;
    }

    /**
     * Identify whether to minimize the number of worksheets.
     */
    private boolean minimizeWorksheets;

    public boolean getMinimizeTheNumberOfWorksheets() {
        return minimizeWorksheets;
    }

    public void setMinimizeTheNumberOfWorksheets(boolean value) {
        minimizeWorksheets = value;
    }

    /**
     * Identify whether to insert a blank column at the first column for all the worksheets.
     */
    private boolean insertBlankColumnAtFirst;

    public boolean isInsertBlankColumnAtFirst() {
        return insertBlankColumnAtFirst;
    }

    public void setInsertBlankColumnAtFirst(boolean value) {
        insertBlankColumnAtFirst = value;
    }

    /**
     * Identify whether to insert a uniform worksheets.
     */
    private boolean uniformWorksheets;

    public boolean isUniformWorksheets() {
        return uniformWorksheets;
    }

    public void setUniformWorksheets(boolean value) {
        uniformWorksheets = value;
    }

    /**
     * The Excel format of the output.
     */
    private ExcelSaveOptions.ExcelFormat format = ExcelFormat.XLSX;

    public ExcelSaveOptions.ExcelFormat getFormat() {
        return format;
    }

    /**
     * Stores the value as given. The default, set at the field, is XLSX.
     */
    public void setFormat(ExcelSaveOptions.ExcelFormat value) {
        format = value;
    }

    /**
     * Enumeration for the Excel format.
     */
    public enum ExcelFormat {
        /**
         * Enumeration for the XML Spreadsheet 2003.
         */
        XMLSpreadSheet2003(0),
        /**
         * Enumeration for the XLSX.
         */
        XLSX(1),
        /**
         * Enumeration for the CSV.
         */
        CSV(2),
        /**
         * Enumeration for the XLSM.
         */
        XLSM(3),
        /**
         * Enumeration for the ods.
         */
        ODS(4);

        /**
         * Numeric code of the format: XMLSpreadSheet2003 is 0, XLSX 1, CSV 2, XLSM 3 and ODS 4.
         * getByValue looks up by this code, not by ordinal.
         */
        private final int value;

        ExcelFormat(int newValue) {
            value = newValue;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * Linear scan over the constants. Any code outside 0..4 throws IllegalArgumentException.
         */
        public static ExcelFormat getByValue(int value) {
            for (ExcelFormat _enum : ExcelFormat.values()) {
                if (_enum.getValue() == value) {
                    return _enum;
                }
            }
            throw new IllegalArgumentException("No ExcelFormat with value " + value);
        }
    }
}
