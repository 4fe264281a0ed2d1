package com.aspose.python.pdf.internal.emfobjects;

/**
 * The second extension of an EMF header (from 108 bytes on): the size of the reference device in micrometres, width then height.
 */
public class ProfileInfo {
    private int profileData;
    private int profileSize;

    public ProfileInfo() {
    }

    public int getProfileData() {
        return profileData;
    }

    public void setProfileData(int value) {
        this.profileData = value;
    }

    public int getProfileSize() {
        return profileSize;
    }

    public void setProfileSize(int value) {
        this.profileSize = value;
    }
}
