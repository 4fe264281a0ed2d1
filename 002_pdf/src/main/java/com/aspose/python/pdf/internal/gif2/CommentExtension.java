package com.aspose.python.pdf.internal.gif2;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.gif.GifBlock;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.imaging.internal.gif.GifBlockFactory;

/**
 * A generic comment added inside the GIF file.
 */
public class CommentExtension extends GifExtension {
    //region Constants
    /**
     * Generic comment label.
     */
    public static final byte COMMENT_LABEL = (byte) 0xfe;

    /**
     * The comment prefix bytes {@code 0x21 0xFE}.
     */
    public static final int COMMENT_PREFIX_SIZE = 2;

    //endregion
    private String comment;

    /**
     * Gets comment string.
     */
    public String getComment() {
        return this.comment;
    }

    public void setComment(String value) {
        // Null and empty comments are rejected, so writeTo always has at least one character to
        // encode.
        if (value == null) {
            throw new ArgumentNullException("value");
        } else if (value.length() == 0) {
            throw new ArgumentOutOfRangeException("value", "Comment should contain at least one symbol.");
        }

        // Strings are compared by value, so setting equal text does not mark the block modified.
        if (!StringHelper.isEqual(value, this.comment)) {
            this.comment = value;
            this.setModified(true);
        }
    }

    /**
     * Initializes a new instance of the <see cref="CommentExtension"/> class.
     */
    public CommentExtension() {
        // The default is a single space, which satisfies the one-character rule of setComment.
        this.comment = " ";
    }

    /**
     * Initializes a new instance of the <see cref="CommentExtension"/> class.
     * @param text Comment text.
     */
    public CommentExtension(String text) {
        // The text is stored unchanged. The null and empty checks of setComment are not applied
        // here.
        this.comment = text;
    }

    /**
     * Saves this instance to stream.
     *
     * @param stream The stream used to save data to.
     */
    @Override
    public void writeTo(ByteStream stream) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }

        stream.writeByte((byte) 0x21);
        stream.writeByte(COMMENT_LABEL);
        // The default encoding is used, so the byte count can differ from the character count. No
        // block size byte is written before the data.
        byte[] data = CodePageEncoding.getDefault().getBytes(this.comment);
        GifBlockFactory.createBlock(0).writeBytes(data, stream);
    }
}
