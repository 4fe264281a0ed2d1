package com.aspose.python.pdf.internal.imaging.internal.gifblocks;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.imaging.internal.gif.GifBlock;
import com.aspose.python.pdf.internal.imaging.internal.blockio.StreamUtils;

/**
 * A GIF comment extension is written as introducer 0x21, label 0xFE, then the comment text as data
 * sub-blocks.
 */
public class CommentExtension extends GifBlock
{
	public static final byte CommentLabel = (byte) 0xFE;

	public static final int ReservedSize = 2;

	/**
	 * The one-space default keeps the comment non-empty, which is the same rule setComment
	 * enforces.
	 */
	private String comment = " ";

	public CommentExtension()
	{
	}

	/**
	 * Initializes a new instance of the {@link CommentExtension} class.
	 * 
	 * @param theComment
	 *            The comment.
	 */

	public CommentExtension(String theComment)
	{
		// This stores the value without the null and empty checks of setComment, and does not mark
		// the block dirty.
		this.comment = theComment;
	}

	/**
	 * Gets or sets comment for GIF file.
	 * 
	 * @return Comment for GIF file.
	 */
	public String getComment()
	{
		return this.comment;
	}

	/**
	 * Sets the comment.
	 *
	 * @param value The comment; must not be null or empty.
	 */
	@SuppressWarnings("MagicNumber")
	public void setComment(String value)
	{
		if (value == null)
		{
			throw new ArgumentNullException("value");
		}

		if (value.length() == 0)
		{
			throw new ArgumentOutOfRangeException("value", "Comment should contain at least one symbol.");
		}

		// The block is marked dirty only when the text actually changes.
		if (!StringHelper.isEqual(value, this.comment))
		{
			this.comment = value;
			this.setDirty(true);
		}
	}

	/**
	 * Writes comment extension into stream.
	 *
	 * @param stream The stream to write.
	 */
	@SuppressWarnings("MagicNumber")
	@Override
	public void write(ByteStream stream)
	{
		if (stream == null)
		{
			throw new ArgumentNullException("stream");
		}

		// extension introducer
		stream.writeByte((byte) 0x21);
		stream.writeByte(CommentLabel);
    // The text is encoded with the default encoding, so the byte count can differ from the
    // character count.
    StreamUtils.writeDataBlocks(CodePageEncoding.getDefault().getBytes(this.comment), stream);
	}
}
