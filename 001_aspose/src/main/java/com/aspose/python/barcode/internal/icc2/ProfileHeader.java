/*
 * Holds the fields of an ICC profile header as IccProfile.readProfile fills them, with the 32-bit
 * fields stored in longs that are wide enough for unsigned values. toString renders every field
 * and turns enumerated codes into names through EnumFormatter and the registered signature
 * classes. equals compares all fields and passes the nested objects and the arrays to
 * TypeHelper.equalsOrSame. copy and both clone methods build a new header and fill it through
 * copyTo.
 */
package com.aspose.python.barcode.internal.icc2;

import com.aspose.python.barcode.internal.arrays.ByteConverter;
import com.aspose.python.barcode.internal.arrays.EnumFormatter;
import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.icc.ColorUtils;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;
import com.aspose.python.barcode.internal.util3.TypedBase;

@SuppressWarnings("all")
public class ProfileHeader extends TypedBase {
    /**
     * 	Profile size
     */
    public long size;
    /**
     * 	CMM Signature
     */
    public long cmmId;
    /**
     * 	Profile Version
     */
    public long version;
    /**
     * 	Class of the profile
     */
    public long deviceClass;
    /**
     * 	Data color space format
     */
    public long colorSpace;
    /**
     * 	PCS
     */
    public long pcs;
    /**
     * 	Date and time
     */
    public DateTimeNumber dateTime = new DateTimeNumber();
    /**
     * 	Profile file signature
     */
    public long magic;
    /**
     * 	Primary platform
     */
    public long platform;
    /**
     * 	Various Flags
     */
    public long flags;
    /**
     * 	Device manufacturer
     */
    public long manufacturer;
    /**
     * 	Device model
     */
    public long model;
    /**
     * 	Specific device attributes
     */
    public long attributes;
    /**
     * 	Rendering Intent
     */
    public int renderingIntent;
    /**
     * 	XYZNumber of illuminant of PCS
     */
    public Xyz illuminant = new Xyz();
    /**
     * 	Profile creator signature
     */
    public long creator;
    /**
     * 	The profile ID
     */
    public byte[] profileId;
    /**
     * 	Reserved
     */
    public byte[] reserved;

    /**
     * String representation of the header fields.
     */
    @Override
    public String toString() {
        MutableText text = new MutableText();
        text.appendFormat("[Size={0};", this.size);
        text.appendFormat(" CmmId={0};", this.cmmId);
        {
            // Each version byte is printed in hex, from array index 3 down to index 0, separated
            // by dots.
            byte[] versionBytes = ByteConverter.uintToBytes(this.version);
            text.appendFormat(" Version={0:x}.{1:x}.{2:x}.{3:x};", versionBytes[3], versionBytes[2], versionBytes[1], versionBytes[0]);
        }
        // deviceClass is narrowed to int for ColorUtils.profileClassName. Every
        // ProfileClassSignature value is below 2^31, so the cast keeps those codes intact.
        text.appendFormat(" DeviceClass={0};", ColorUtils.profileClassName((int) this.deviceClass));
        text.appendFormat(" ColorSpace={0};", EnumFormatter.formatName(ColorSpaceSignature.class, this.colorSpace));
        text.appendFormat(" Pcs={0};", EnumFormatter.formatName(ColorSpaceSignature.class, this.pcs));
        // Formats through DateTimeNumber.toString, giving text of the form [Year=2010; Month=6;
        // ...].
        text.appendFormat(" Date={0};", this.dateTime.copy());
        {
            // The magic number is printed as four characters. Each byte is masked to 0..255 before
            // the char cast, so a byte of 0x80 or above does not turn into a large sign-extended
            // char code.
            byte[] bytes = ByteConverter.uintToBytes(this.magic);
            text.appendFormat(" Magic={0}{1}{2}{3};", (char) (bytes[3] & 0xFF), (char) (bytes[2] & 0xFF), (char) (bytes[1] & 0xFF), (char) (bytes[0] & 0xFF));
        }
        text.appendFormat(" Platform={0};", EnumFormatter.formatName(PlatformSignature.class, this.platform));
        // ProfileFlags and ProfileAttributes register through FlagsInfo, so Flags and Attributes
        // are formatted as flag sets. Attributes is the full 64-bit field read by readUInt64.
        text.appendFormat(" Flags={0};", EnumFormatter.formatName(ProfileFlags.class, this.flags));
        text.appendFormat(" Manufacturer={0};", this.manufacturer);
        text.appendFormat(" Model={0};", this.model);
        text.appendFormat(" Attributes={0};", EnumFormatter.formatName(ProfileAttributes.class, this.attributes));
        text.appendFormat(" RenderingIntent={0};", EnumFormatter.formatName(RenderingIntent.class, this.renderingIntent));
        text.appendFormat(" Illuminant={0};", this.illuminant.duplicate());
        text.appendFormat(" Creator={0};", this.creator);
        {
            MutableText profileIdStr = new MutableText();
            // Each profile ID byte is appended in hex with no separator. toString requires
            // profileId and reserved to be non-null, which holds after readProfile has filled
            // them.
            for (byte b : this.profileId)
                profileIdStr.appendFormat("{0:x}", b);
            text.appendFormat(" ProfileID={0};", profileIdStr);
        }
        text.appendFormat(" Reserved={0}]", this.reserved[0]);
        return text.toString();
    }

    /**
     * Scalar fields are copied by value, and dateTime and illuminant are copied into the
     * destination's own instances. The two byte arrays are shared, so changing a byte in one
     * header's profileId also changes it in the copy.
     */
    public void copyTo(ProfileHeader destObject) {
        if (destObject == null) {
            destObject = new ProfileHeader();
        }
        destObject.size = this.size;
        destObject.cmmId = this.cmmId;
        destObject.version = this.version;
        destObject.deviceClass = this.deviceClass;
        destObject.colorSpace = this.colorSpace;
        destObject.pcs = this.pcs;
        this.dateTime.copyTo(destObject.dateTime);
        destObject.magic = this.magic;
        destObject.platform = this.platform;
        destObject.flags = this.flags;
        destObject.manufacturer = this.manufacturer;
        destObject.model = this.model;
        destObject.attributes = this.attributes;
        destObject.renderingIntent = this.renderingIntent;
        this.illuminant.copyTo(destObject.illuminant);
        destObject.creator = this.creator;
        destObject.profileId = this.profileId;
        destObject.reserved = this.reserved;
    }

    public ProfileHeader copy() {
        ProfileHeader dest = new ProfileHeader();
        this.copyTo(dest);
        return dest;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean matchesFields(ProfileHeader src) {
        return src.size == this.size
                && src.cmmId == this.cmmId
                && src.version == this.version
                && src.deviceClass == this.deviceClass
                && src.colorSpace == this.colorSpace
                && src.pcs == this.pcs
                && TypeHelper.equalsOrSame(src.dateTime, this.dateTime)
                && src.magic == this.magic
                && src.platform == this.platform
                && src.flags == this.flags
                && src.manufacturer == this.manufacturer
                && src.model == this.model
                && src.attributes == this.attributes
                && src.renderingIntent == this.renderingIntent
                && TypeHelper.equalsOrSame(src.illuminant, this.illuminant)
                && src.creator == this.creator
                && TypeHelper.equalsOrSame(src.profileId, this.profileId)
                && TypeHelper.equalsOrSame(src.reserved, this.reserved)
                ;
    }

    @Override
    public boolean equals(Object obj) {
        if (TypeHelper.isSameReference(null, obj))
            return false;
        if (TypeHelper.isSameReference(this, obj))
            return true;

        if (!(obj instanceof ProfileHeader)) {
            return false;
        } else {
            return this.matchesFields((ProfileHeader) obj);
        }
    }

    /**
     * a has to be non-null because equals is called on it; a null b makes the result false.
     */
    public static boolean isEqual(ProfileHeader a, ProfileHeader b) {
        return a.equals(b);
    }

    @Override
    public Object Clone() {
        return this.copy();
    }

    @Override
    public void CloneTo(Object o) {
        // The cast accepts null and rejects any type other than ProfileHeader with
        // ClassCastException.
        this.copyTo((ProfileHeader) o);
    }
}
