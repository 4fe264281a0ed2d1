/*
 * Holds reader options: how checksums are validated, whether input is reversed, two scan-mode
 * flags and a CustomerInformationSettings object. Instances come from package-private
 * constructors, which ReaderSettingsFactory exposes.
 */
package com.aspose.barcode.barcoderecognition;

public class ReaderSettings
{

    private ChecksumValidation checksumValidation = com.aspose.barcode.barcoderecognition.ChecksumValidation.DEFAULT;
    private boolean reversed = false;

    /**
     * The defaults are multi scan on, fast scan off, checksum validation DEFAULT and not reversed.
     */
    private boolean multiScan = true;
    private boolean fastScan = false;

    private CustomerInformationSettings extraSettings = new CustomerInformationSettings();

    ReaderSettings()
    {

    }

    ReaderSettings(ReaderSettings other)
    {
        checksumValidation = other.checksumValidation;
        reversed = other.reversed;

        multiScan = other.multiScan;
        fastScan = other.fastScan;

        // A new CustomerInformationSettings is built from the source's, so the copy never holds
        // the same extra settings object as its source.
        extraSettings = new CustomerInformationSettings(other.getExtraSettings());
    }

    public ChecksumValidation getChecksumValidation()
    {
        return checksumValidation;
    }

    public void setChecksumValidation(ChecksumValidation value)
    {
        checksumValidation = value;
    }

    public boolean isReversed()
    {
        return reversed;
    }

    public void setReversed(boolean value)
    {
        reversed = value;
    }

    public boolean isFastScan()
    {
        return fastScan;
    }

    public void setFastScan(boolean value)
    {
        fastScan = value;
    }

    public boolean isMultiScan()
    {
        return multiScan;
    }

    public void setMultiScan(boolean value)
    {
        multiScan = value;
    }

    public CustomerInformationSettings getExtraSettings()
    {
        // Returns the held object itself; with no setter, extra settings are changed by modifying
        // this object.
        return extraSettings;
    }

}
