/*
 * Holds a name and two byte arrays. Each of the three is guarded by its own lock object, so
 * readers and writers of one value never wait on the others. Accessors and the constructor hand
 * out and store the array references themselves; only copy, which deepClone calls, duplicates
 * them. Equality and hashing compare the name and both arrays by content, taking each lock in turn
 * and never holding two at once.
 */
package com.aspose.python.pdf.internal.imaging.internal.imagedata;

import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteArrayCopier;
import com.aspose.python.pdf.internal.imaging.internal.strings.BoundedString;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ByteFormatter;
import com.aspose.python.pdf.internal.ms.System.DeepCloneable;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;

public class ImageMetadataEntry implements DeepCloneable
{
    /**
     * Upper bound on the length that setName hands to BoundedString; setNameFromBytes does not
     * apply it.
     */
    public static final int MaxNameLength = 255;
    private final Object nameLock;
    private final Object dataFirstLock;
    private final Object dataSecondLock;

    private byte[] dataFirst;

    private byte[] dataSecond;


    private BoundedString name;

    public ImageMetadataEntry()
    {
        this.nameLock = new Object();
        this.dataFirstLock = new Object();
        this.dataSecondLock = new Object();
    }

    /**
     * The name goes through setName, so the length bound applies; the arrays are stored as given,
     * not copied.
     */
    public ImageMetadataEntry(String dataNameVal, byte[] dataFirstVal, byte[] dataSecondVal)
    {
        this.nameLock = new Object();
        this.dataFirstLock = new Object();
        this.dataSecondLock = new Object();
        this.setName(dataNameVal);
        this.dataFirst = dataFirstVal;
        this.dataSecond = dataSecondVal;
    }


    /**
     * Returns the stored array itself, so a caller's writes to it change this entry; the same
     * holds for getDataSecond and both setters.
     */
    public final byte[] getDataFirst()
    {
        synchronized (this.dataFirstLock)
        {
            return this.dataFirst;
        }
    }


    public final void setDataFirst(byte[] value)
    {
        synchronized (this.dataFirstLock)
        {
            this.dataFirst = value;
        }
    }

    public final byte[] getDataSecond()
    {
        synchronized (this.dataSecondLock)
        {
            return this.dataSecond;
        }
    }

    public final void setDataSecond(byte[] value)
    {
        synchronized (this.dataSecondLock)
        {
            this.dataSecond = value;
        }
    }

    public final String getName()
    {
        synchronized (this.nameLock)
        {
            return this.name == null ? null : this.name.toString();
        }
    }

    /**
     * A null value clears the name. Otherwise the length bound is min(255, length): a
     * 300-character string is built with 255 and a 10-character one with 10.
     */
    public final void setName(String value)
    {
        synchronized (this.nameLock)
        {
            if (value == null)
            {
                this.name = null;
            }
            else
            {
                this.name = new BoundedString(value, MathUtils.min(MaxNameLength, value.length()));
            }
        }
    }

    public final byte[] getNameBytes()
    {
        synchronized (this.nameLock)
        {
            return this.name == null ? null : this.name.toBytes();
        }
    }

    public final void setNameFromBytes(byte[] value)
    {
        synchronized (this.nameLock)
        {
            if (value == null)
            {
                this.name = null;
            }
            else
            {
                this.name = new BoundedString(value);
            }
        }
    }


    /**
     * False when no name is set; otherwise BoundedString.hasData decides.
     */
    public final boolean hasNameData()
    {
        synchronized (this.nameLock)
        {
            return this.name == null ? false : this.name.hasData();
        }
    }


    /**
     * Null-aware: two nulls are equal, and exactly one null is unequal. Two non-null entries go to
     * contentEquals, which runs even when both arguments are the same object.
     */
    public static boolean areEqual(ImageMetadataEntry e1, ImageMetadataEntry e2)
    {
        return ObjectHelper.referenceEquals(e1, null) ? ObjectHelper.referenceEquals(e2, null)
                : ObjectHelper.referenceEquals(e2, null) ? ObjectHelper.referenceEquals(e1, null)
                : e1.contentEquals(e2);
    }

    public static boolean areNotEqual(ImageMetadataEntry e1, ImageMetadataEntry e2)
    {
        return !areEqual(e1, e2);
    }

    @Override
    public boolean equals(Object obj)
    {
        // Any object that is not an entry, including null, is unequal.
        return this == obj ? true : obj instanceof ImageMetadataEntry ? this.contentEquals((ImageMetadataEntry) obj) : false;
    }

    /**
     * other must be non-null, since its lock field is read directly; areEqual is the null-tolerant
     * form. Each value is read under its own lock at a separate moment, so the result is not one
     * instant's view of both entries.
     */
    public final boolean contentEquals(ImageMetadataEntry other)
    {
        BoundedString thisName;
        synchronized (this.nameLock)
        {
            thisName = this.name;
        }
        BoundedString otherName;
        synchronized (other.nameLock)
        {
            otherName = other.name;
        }
        return BoundedString.areEqual(thisName, otherName) && ByteArrayCopier.areEqual(this.getDataFirst(), other.getDataFirst())
                && ByteArrayCopier.areEqual(this.getDataSecond(), other.getDataSecond());
    }

    @Override
    public int hashCode()
    {
        // Seed 17, multiplier 23. An entry with only a name whose hash is h gives 23*17 + h = 391
        // + h. Each byte of dataFirst, then of dataSecond, folds in the same way, so the cost
        // grows with the array lengths; a null field adds nothing.
        int result = 17;
        synchronized (this.nameLock)
        {
            if (this.name != null)
            {
                result = 23 * result + this.name.hashCode();
            }
        }
        synchronized (this.dataFirstLock)
        {
            if (this.dataFirst != null)
            {
                byte[] arr$ = this.dataFirst;
                int len$ = arr$.length;
                for (int i$ = 0; i$ < len$; i$++)
                {
                    byte d = arr$[i$];
                    result = 23 * result + ByteFormatter.getHashCode(d);
                }
            }
        }

        synchronized (this.dataSecondLock)
        {
            if (this.dataSecond != null)
            {
                byte[] arr$ = this.dataSecond;
                int len$ = arr$.length;
                for (int i$ = 0; i$ < len$; i$++)
                {
                    byte d = arr$[i$];
                    result = 23 * result + ByteFormatter.getHashCode(d);
                }
            }
        }
        return result;
    }


    /**
     * Reads the name as a string and clones each non-null array under its lock. The new entry is
     * built through the constructor, which applies the name length bound again.
     */
    public final ImageMetadataEntry copy()
    {
        String nameValue;
        synchronized (this.nameLock)
        {
            nameValue = this.name == null ? null : this.name.toString();
        }
        byte[] dataFirstVal = null;
        synchronized (this.dataFirstLock)
        {
            if (this.dataFirst != null)
            {
                dataFirstVal = this.dataFirst.clone();
            }
        }
        byte[] dataSecondVal = null;
        synchronized (this.dataSecondLock)
        {
            if (this.dataSecond != null)
            {
                dataSecondVal = this.dataSecond.clone();
            }
        }

        return new ImageMetadataEntry(nameValue, dataFirstVal, dataSecondVal);
    }

    @Override
    public Object deepClone()
    {
        return copy();
    }
}
