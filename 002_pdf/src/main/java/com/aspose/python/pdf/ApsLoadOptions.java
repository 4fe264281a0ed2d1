package com.aspose.python.pdf;

/// <summary>
/// Represents a set of options for loading APS files.
/// </summary>
public class ApsLoadOptions extends LoadOptions {
    boolean enabled = true;

    public ApsLoadOptions() {
        // Fixes the load format to APS for every instance.
        this.loadFormat = LoadFormat.APS;
    }
}
