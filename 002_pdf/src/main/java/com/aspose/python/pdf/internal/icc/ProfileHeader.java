package com.aspose.python.pdf.internal.icc;

/**
 * The 128-byte header of an ICC profile, field by field in file order. Signatures are the four
 * ASCII bytes read as a big-endian number.
 */
public class ProfileHeader
{
    long size;
    long cmmType;
    long version;
    int deviceClass;
    int colorSpace;
    int pcs;
    final DateTimeNumber dateTime = new DateTimeNumber();
    long signature;
    long platform;
    long flags;
    long manufacturer;
    long model;
    long attributes;
    int renderingIntent;
    final XyzNumber illuminant = new XyzNumber();
    long creator;
    byte[] profileId;
    byte[] reserved;

    /**
     * The device class signature ('scnr', 'mntr', 'prtr', 'abst', ...).
     */
    public long getProfileClass()
    {
        return deviceClass & 0xFFFFFFFFL;
    }

    public long getColorSpace()
    {
        return colorSpace & 0xFFFFFFFFL;
    }

    /**
     * The profile connection space signature ('XYZ ' or 'Lab ').
     */
    public long getPcs()
    {
        return pcs & 0xFFFFFFFFL;
    }

    public int getRenderingIntent()
    {
        return renderingIntent;
    }

    public long getVersion()
    {
        return version;
    }

    /**
     * The creation date: six unsigned 16-bit numbers.
     */
    static class DateTimeNumber
    {
        int year;
        int month;
        int day;
        int hour;
        int minute;
        int second;
    }

    /**
     * A CIE XYZ value (s15Fixed16 numbers as floats).
     */
    static class XyzNumber
    {
        float x;
        float y;
        float z;
    }
}
