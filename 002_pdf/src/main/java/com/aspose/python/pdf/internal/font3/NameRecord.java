package com.aspose.python.pdf.internal.font3;

/**
 * A font's full name paired with its family name in the same language, from the 'name' table.
 */
public class NameRecord {
    private final String familyName;
    private final String fullName;

    public NameRecord(String familyName, String fullName) {
        this.familyName = familyName;
        this.fullName = fullName;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getFullName() {
        return fullName;
    }
}
