/*
 * Reads the image data part of a record, either from scratch or continuing an Entry already begun.
 * A fresh read parses a header word and a data type, then takes those eight bytes off both sizes;
 * a continued read reuses the entry's target and the full sizes. The data type selects skipping, a
 * bitmap reader or a region reader, and the result becomes the entry's target.
 */
package com.aspose.python.barcode.internal.metafile2;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.enums.ImageDataType;
import com.aspose.python.barcode.internal.errors3.ThrowingException;
import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.rendering2.BoxFrame;
import com.aspose.python.barcode.internal.rendering2.Container3;
import com.aspose.python.barcode.internal.rendering2.Entry;
import com.aspose.python.barcode.internal.rendering2.Label;

public class ImageObjectReader {
    /**
     * When non-null, the entry this read continues; its data type and target are reused.
     */
    private final Entry image;
    /**
     * Byte sizes passed on to the data reader; for a fresh entry they still include the eight
     * header bytes.
     */
    private final int width;
    private final int height;

    public ImageObjectReader(Entry image, int width, int height)
    {
        this.image = image;
        this.width = width;
        this.height = height;
    }

    public final Entry read(BinaryReader reader)
    {
        Entry entry;
        Container3 target;
        int num1;
        int num2;
        if (this.image == null)
        {
            entry = new Entry();
            entry.setAttributes(IntegerReader.read(reader));
            entry.setPriority(reader.readInt32());
            target = null;
            // the two header values just read take 8 bytes of the record
            num1 = this.width - 8;
            num2 = this.height - 8;
        }
        else
        {
            entry = this.image;
            target = this.image.getTarget();
            num1 = this.width;
            num2 = this.height;
        }

        Container3 bitmap;
        // Example: a fresh entry with width 100 and type 1 gives the bitmap reader 92 bytes and a
        // null target to continue.
        switch (entry.getPriority())
        {
            case 0:
                bitmap = null;
                // Type 0 builds no object; the stream is moved by num1 with origin 1 instead of
                // being read.
                reader.getBaseStream().seek(num1, 1);
                break;
            case 1:
                bitmap = new BitmapObjectReader((BoxFrame)target, num1, num2).read(reader);
                break;
            case 2:
                bitmap = new RegionReader((Label)target, num1, num2).read(reader);
                break;
            default:
                // Any other type stops parsing with an exception that names the type.
                throw new ThrowingException(StringHelper.concatAll(new String[]{
                        "Unknown image data type: ",
                        EnumBase.getName(ImageDataType.class, entry.getPriority())}));
        }
        entry.setTarget(bitmap);
        return entry;
    }
}
