/*
 * Describes a placed layer entry as a GroupCode subclass with a fixed signature, id and flags, and
 * serialises it after the base GroupCode data. getDataLength predicts the body size from the name,
 * the key and the items. writeData emits that body in a fixed order, after which ItemLengthHelper
 * records its length. Replacing the items through setItemsInternal, as updateLayout does with
 * default items, also reruns initEntries and registerHandlers so the derived state follows the new
 * items.
 */
package com.aspose.python.pdf.internal.imaging.internal.effects;

import com.aspose.python.pdf.internal.ms.System.Guid;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.psd.Encoding;
import com.aspose.python.pdf.internal.graphics.OffsetStream;

public class PlacedLayerData extends GroupCode {

    public PlacedLayerData(Guid id, boolean allowImageCreation) {
        super(id, allowImageCreation);
    }

    public PlacedLayerData() {
    }
    @Override
    public int getSignature() {
        return 943868237;
    }
    @Override
    public int getId() {
        return SIGNATURE_CONSTANT;
    }
    @Override
    public int getDataLength() {
        // A fixed base of 133 bytes plus the encoded name, 4 bytes, the key size and each non-null
        // item's size; a 10-byte name, key size 8 and no items give 155 before adjustLength.
        int totalLength = 133 + Encoding.getByteCount(this.getName()) + 4 + this.getKey().getSize();
        DataItem[] items = this.getItems();
        if (items != null) {
            for (DataItem item : items) {
                if (item != null) {
                    totalLength += item.getSize();
                }
            }
        }

        return ItemLengthHelper.adjustLength(totalLength);
    }

    @Override
    public int getFlags() {
        return 6;
    }

    public static final String TAG = "plcL";
    public static final int SIGNATURE_CONSTANT = 1349274724;

    @Override
    public DataItem[] getItemsInternal() {
        return super.getItemsInternal();
    }

    @Override
    public void setItemsInternal(DataItem[] value) {
        // Items are stored first because initEntries and registerHandlers then run against the new
        // set.
        super.setItemsInternal(value);
        this.initEntries();
        this.registerHandlers();
    }

    @Override
    public void writeData(OffsetStream stream, int resourcesVersion) {
        // The base GroupCode data goes first, and pos is taken after it so the recorded length
        // covers only this entry's body.
        this.write(stream);
        long pos = stream.getPosition();
        Encoding.writeFixed(stream, TAG, 4);
        stream.write(ByteConverter.toBytes(this.getType()));
        Encoding.writeString(stream, this.getContext().toString());
        stream.write(ByteConverter.toBytes(this.getHorizontalScale()));
        stream.write(ByteConverter.toBytes(this.getVerticalScale()));
        stream.write(ByteConverter.toBytes(this.getResolution()));
        stream.write(ByteConverter.toBytes(this.getOffset()));
        // Exactly 8 values are written as doubles; anything else, null included, is replaced by 64
        // zero bytes (8 doubles of 8 bytes) so the block keeps its size.
        if (this.getValues() != null && this.getValues().length == 8) {
            for (double value : this.getValues()) {
                stream.write(ByteConverter.toBytes(value));
            }
        }
        else {
            stream.write(new byte[16 * 4]);
        }

        stream.write(ByteConverter.toBytes(this.getColumns()));
        stream.write(ByteConverter.toBytes(this.getRows()));

        Encoding.writeUnicode(stream, this.getName());

        // Three zero bytes sit between the name and the key name.
        stream.write(new byte[3]);
        Encoding.writeString(stream, this.getKey().getName());

        // items
        DataItem[] items = this.getItems();
        if (items != null) {
            // A 4-byte item count precedes the items; with no items, 4 zero bytes stand in as a
            // zero count.
            stream.write(ByteConverter.toBytes(items.length));
            for (DataItem item : items) {
                item.write(stream);
            }
        }
        else {
            stream.write(new byte[4]);
        }

        ItemLengthHelper.writeLength(stream, pos);
    }

    @Override
    public void updateLayout() {
        this.setItemsInternal(this.createDefaultItems());
    }
}
