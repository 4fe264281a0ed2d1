/*
 * Copies a header that has its first extension and adds a second extension, a ProfileInfo that
 * starts with both fields 0.
 */
package com.aspose.python.pdf.internal.emfdata;

import com.aspose.python.pdf.internal.emfobjects.ProfileInfo;

/**
 * An EMF header record with both extensions (a header of 108 bytes or more).
 */
public class ExtendedBitmapDataV5 extends ExtendedBitmapData {
    private final ProfileInfo profileInfo = new ProfileInfo();

    public ExtendedBitmapDataV5(ExtendedBitmapData other) {
        super(other);
        // The super call builds a fresh, zeroed ColorMasks, so the three masks are copied over one
        // by one.
        this.getColorMasks().setRedMask(other.getColorMasks().getRedMask());
        this.getColorMasks().setGreenMask(other.getColorMasks().getGreenMask());
        this.getColorMasks().setBlueMask(other.getColorMasks().getBlueMask());
    }

    public ProfileInfo getProfileInfo() {
        return profileInfo;
    }
}
