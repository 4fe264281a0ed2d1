package com.aspose.python.pdf.internal.imaging.internal.metadata2;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.ms.System.CharHelper;
import com.aspose.python.pdf.internal.ms.System.DeepCloneable;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;

public class Comment implements DeepCloneable
{
    private static final int OFFSET_0 = 0;
    private static final int OFFSET_1 = 81; // +1 terminating character per segment.
    private static final int OFFSET_2 = OFFSET_1 * 2;
    private static final int OFFSET_3 = OFFSET_1 * 3;
    private static final int SEGMENT_TEXT_LENGTH = 80;
    private static final int SEGMENT_LENGTH = SEGMENT_TEXT_LENGTH + 1; // Includes the terminating character.
    public static final int LENGTH = SEGMENT_LENGTH * 4;

    private char fillChar;

    public final char getFillChar()
    {
        return fillChar;
    }

    private String text;

    public final String getText()
    {
        return text;
    }

    public Comment()
    {
        this.fillChar = '\u0000';
        this.text = StringHelper.EMPTY;
    }

    public Comment(String text)
    {
        this(text, '\u0000');
    }

    public Comment(String text, char fillChar)
    {
        if (text == null)
        {
            this.text = StringHelper.EMPTY;
        }
        else
        {
            this.text = text;
        }
        this.fillChar = fillChar;
    }

    public Comment(byte[] commentBytes)
    {
        if (commentBytes == null)
        {
            throw new ArgumentNullException("commentBytes");
        }
        if (commentBytes.length != LENGTH)
        {
            throw new ArgumentOutOfRangeException(StringHelper.concatAll(new String[] { "commentBytes Length must be equal ", IntFormatter.intToString(LENGTH), "." }));
        }
        String textValue = StringHelper.concat(StringHelper.concat(StringHelper.concat(CodePageEncoding.getInstance().decode(commentBytes, OFFSET_0, 80), CodePageEncoding.getInstance().decode(commentBytes, OFFSET_1, 80)), CodePageEncoding.getInstance().decode(commentBytes, OFFSET_2, 80)), CodePageEncoding.getInstance().decode(commentBytes, OFFSET_3, 80));
        switch (textValue.charAt(textValue.length() - 1))
        {
            case ' ':
            case '\0':
                this.fillChar = textValue.charAt(textValue.length() - 1);
                this.text = StringHelper.trimChars(textValue, new char[] { textValue.charAt(textValue.length() - 1) });
                break;
            default:
                this.text = textValue;
                break;
        }
    }

    public static boolean areEqual(Comment commentA, Comment commentB)
    {
        if (ObjectHelper.referenceEquals(commentA, null))
        {
            return ObjectHelper.referenceEquals(commentB, null);
        }
        if (ObjectHelper.referenceEquals(commentB, null))
        {
            return ObjectHelper.referenceEquals(commentA, null);
        }
        return commentA.commentEquals(commentB);
    }

    public static boolean notEqual(Comment commentA, Comment commentB)
    {
        return !areEqual(commentA, commentB);
    }

    public final byte[] toBytes(String text)
    {
        return toBytes(text, '\0');
    }

    public final byte[] toBytes(String text, char fillChar)
    {
        char[] commentChars = new char[LENGTH];

        for (int i = 0; i < commentChars.length; i++)
        {
            if ((i + 1) % SEGMENT_LENGTH == 0)
            {
                commentChars[i] = '\u0000';
            }
            else
            {
                int ix = i - (i / SEGMENT_LENGTH);
                commentChars[i] = ix < text.length() ? text.charAt(ix) : fillChar;
            }
        }

        return CodePageEncoding.getInstance().encode(commentChars);
    }

    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (!(obj instanceof Comment))
        {
            return false;
        }

        final Comment other = (Comment)obj;
        return this.commentEquals(other);
    }

    public final boolean commentEquals(Comment other)
    {
        return StringHelper.equal(text, other.text) && fillChar == other.fillChar;
    }

    public int hashCode()
    {
        int hashCode = 17;
        if (text != null)
        {
            hashCode = 23 * hashCode + text.hashCode();
        }
        hashCode = 23 * hashCode + CharHelper.hashOf(fillChar);

        return hashCode;
    }

    public final Comment copy()
    {
        return new Comment(text, fillChar);
    }

    public final String toFormattedText()
    {
        String value = CodePageEncoding.getInstance().decodeAll(toBytes());
        for (int i = 1; i < 4; i++)
        {
            value = StringHelper.insert(value, i * SEGMENT_LENGTH + i - 1, "\n");
        }
        return StringHelper.trimChars(StringHelper.replace(value, "\u0000", StringHelper.EMPTY), new char[] { '\n' });
    }

    public final byte[] toBytes()
    {
        return toBytes(text, fillChar);
    }

    public String toString()
    {
        return StringHelper.trimChars(StringHelper.trimChars(CodePageEncoding.getInstance().decodeAll(toBytes()), new char[] { '\u0000' }), new char[] { fillChar });
    }

    public Object deepClone()
    {
        return copy();
    }
}
