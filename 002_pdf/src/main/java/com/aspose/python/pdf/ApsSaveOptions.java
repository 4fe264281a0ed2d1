package com.aspose.python.pdf;

/// <summary>
/// This class is to set save option used during save
/// </summary>
public class ApsSaveOptions extends UnifiedSaveOptions {
    boolean enabled = true;

    public ApsSaveOptions() {
        // Fixes the save format to Aps for every instance.
        this.saveFormat = SaveFormat.Aps;
    }
}
