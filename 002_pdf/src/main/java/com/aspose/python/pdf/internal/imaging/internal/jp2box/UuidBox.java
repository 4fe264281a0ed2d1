/*
 * Splits box content into a 16-byte UUID and the remaining extra data, holding the UUID in a Guid
 * and the rest in extraData.
 */
package com.aspose.python.pdf.internal.imaging.internal.jp2box;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.ms.System.Guid;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.errors.ImageCodecException;

public class UuidBox extends DataBox {
    private final Guid uuid;

    /**
     * Extra data associated with UUID
     **/
    protected byte[] extraData;

    public UuidBox(int type, byte[] boxData) {
        super(type);
        if (boxData == null) {
            throw new ArgumentNullException("boxData");
        }

        int uuidLength = 16;
        // Content shorter than the UUID is rejected. Exactly 16 bytes leaves extraData empty, and
        // 20 bytes leaves 4.
        if (boxData.length < uuidLength) {
            throw new ImageCodecException(StringHelper.format("Invalid UUID box contents length = {0}", new Object[]{Integer.valueOf(boxData.length)}));
        }

        byte[] uuidVal = new byte[uuidLength];
        System.arraycopy(boxData, 0, uuidVal, 0, uuidVal.length);
        uuid = new Guid(uuidVal);

        extraData = new byte[boxData.length - uuidVal.length];
        System.arraycopy(boxData, uuidVal.length, extraData, 0, extraData.length);
    }

    /**
     * Gets the UUID value.
     **/
    public Guid getUuid() {
        if (uuid != null) {
            // Returns a copy, so callers cannot change the stored UUID through the result.
            return uuid.copy();
        }
        throw new ImageCodecException("There is no UUID value");
    }

    public void setUuid(Guid value) {
        // Copies value into the existing Guid because the field is final; value must not be null.
        value.copyTo(uuid);
    }

    /**
     * Gets the extra meta data.
     **/
    public byte[] getExtraData() {
        return extraData;
    }

    public void setExtraData(byte[] extraData) {
        this.extraData = extraData;
    }
}
