package com.aspose.python.pdf.internal.inlineimages;

import com.aspose.python.pdf.internal.annotations.Command;

/** The inline image's data (ID): the entries of its dictionary (keys and values) as operands, and the image data that follows the operator. */
public class IdCommand extends Command {
    public IdCommand() {
        super("ID");
    }

    private byte[] data = new byte[0];

    /** The image data, as it stands between ID and EI. */
    public byte[] getData() {
        return data;
    }

    public void setData(byte[] value) {
        data = value;
    }

    /** The entries, the operator and, after one white-space character, the data (one char a byte). */
    @Override
    public String toString() {
        return super.toString() + "\n" + new String(data, java.nio.charset.StandardCharsets.ISO_8859_1);
    }
}
