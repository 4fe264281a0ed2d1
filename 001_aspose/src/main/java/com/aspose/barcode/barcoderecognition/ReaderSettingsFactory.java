package com.aspose.barcode.barcoderecognition;

/// <summary>
/// Factory for <see cref="ReaderSettings"/>.
/// </summary>
public class ReaderSettingsFactory
{
    /// <summary>
    /// Creates a <see cref="ReaderSettings"/> instance with default settings
    /// @return ReaderSettings
    /// </summary>
    public static ReaderSettings create()
    {
        // The constructors are package-private, so this is the public way to get default settings.
        return new ReaderSettings();
    }
    
    /// <summary>
    /// Creates a <see cref="ReaderSettings"/> instance by copying the settings
    /// supplied by <paramref name="source"/>.
    /// @param source The ReaderSettings object
    /// @return ReaderSettings
    /// </summary>
    public static ReaderSettings createCopy(ReaderSettings source)
    {
        // Copies flags and options into a new instance, and gives it its own extra-settings
        // object. A null source throws NullPointerException.
        return new ReaderSettings(source);
    }
}
