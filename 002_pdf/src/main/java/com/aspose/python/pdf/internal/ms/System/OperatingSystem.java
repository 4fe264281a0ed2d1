package com.aspose.python.pdf.internal.ms.System;

/**
 * The operating system the program runs on: a platform code, its version and service pack.
 */
public final class OperatingSystem {
    private final int platform;
    private final Version version;
    private final String servicePack;
    private boolean versionParsed = true;

    public OperatingSystem(int platform, Version version) {
        this(platform, version, StringHelper.EMPTY);
    }

    public OperatingSystem(int platform, Version version, String servicePack) {
        if (version == null) {
            throw new ArgumentNullException2("version");
        }
        this.platform = platform;
        this.version = version;
        this.servicePack = servicePack == null ? StringHelper.EMPTY : servicePack;
    }

    public int getPlatform() {
        return platform;
    }

    public Version getVersion() {
        return version;
    }

    public String getServicePack() {
        return servicePack;
    }

    /**
     * False when the version could not be read from the system's own text and 0.0 was used.
     */
    public boolean isVersionParsed() {
        return versionParsed;
    }

    public void setVersionParsed(boolean value) {
        versionParsed = value;
    }

    /**
     * The version followed by the service pack, if any: "6.1 Service Pack 1".
     */
    @Override
    public String toString() {
        return servicePack.length() == 0 ? version.toString() : version + " " + servicePack;
    }
}
