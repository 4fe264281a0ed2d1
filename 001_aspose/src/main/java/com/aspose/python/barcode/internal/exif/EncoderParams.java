package com.aspose.python.barcode.internal.exif;

import com.aspose.python.barcode.internal.arrays.EncoderParamKey;

/**
 * The category of an encoder parameter (IfdEntry), identified by its GUID: an encoder looks up the
 * parameters it understands by this key.
 */
public final class EncoderParams {
    public static final EncoderParams compression = new EncoderParams(new EncoderParamKey("e09d739d-ccd4-44ee-8eba-3fbf8be4fc58"));
    public static final EncoderParams colorDepth = new EncoderParams(new EncoderParamKey("66087055-ad66-4c7c-9a18-38a2310b8337"));
    public static final EncoderParams SaveFlag = new EncoderParams(new EncoderParamKey("292266fc-ac40-47bf-8cfc-a85b89a655de"));

    private final EncoderParamKey guid;

    public EncoderParams(EncoderParamKey guid) {
        this.guid = guid;
    }

    public EncoderParamKey getGuid() {
        return guid;
    }

    public EncoderParamKey getKey() {
        return guid;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof EncoderParams && ((EncoderParams) obj).guid.equals(guid);
    }

    @Override
    public int hashCode() {
        return guid.hashCode();
    }
}
