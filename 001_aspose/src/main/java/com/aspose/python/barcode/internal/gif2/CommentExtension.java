/*
 * Holds a GIF comment extension and writes it as the extension introducer, the comment label and
 * the ASCII-encoded text as a chain of sub-blocks. The setter rejects null or empty text and marks
 * the block enabled only when the text actually changes.
 */
package com.aspose.python.barcode.internal.gif2;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.gif.BlockIo;
import com.aspose.python.barcode.internal.gif.GifBlock;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.ms.System.Text.Encoding;

public class CommentExtension extends GifBlock {
    public static final byte label = -2;
    public static final int headerSize = 2;
    /**
     * Starts as a single space, so a default instance still writes at least one byte of text.
     */
    private String comment = " ";

    public CommentExtension() {
    }

    public CommentExtension(String comment) {
        // This constructor assigns directly, so it skips the null and empty checks in setComment
        // and does not change the enabled state.
        this.comment = comment;
    }

    public String getComment() {
        return this.comment;
    }

    public void setComment(String value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        } else if (value.length() == 0) {
            throw new ArgumentOutOfRangeException("value", "Comment should contain at least one symbol.");
        } else {
            if (!StringHelper.equalsString(value, this.comment)) {
                this.comment = value;
                this.setEnabled(true);
            }

        }
    }

    @Override
    public void write(ByteStream stream) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        } else {
            // Extension introducer and comment extension label.
            stream.writeByte(INTRODUCER);
            stream.writeByte(label);
            // The text goes through ASCII encoding and is split into chunks of at most 255 bytes,
            // so a 300-character comment is written as chunks of 255 and 45 plus a terminator.
            BlockIo.writeBlocks(Encoding.getASCII().getBytes(this.comment), stream);
        }
    }
}
