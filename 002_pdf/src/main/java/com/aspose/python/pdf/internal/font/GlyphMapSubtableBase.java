/*
 * Base for subtables that keep a glyph-to-value map ordered by glyph index and that can be stored
 * in format 1 or format 2. read seeks to the subtable offset, reads the format number and calls
 * the matching delegate set through setReadTask or setOtherReadTask. Subclasses fill glyphMap with
 * putGlyph and read values back with getGlyphValue. Errors raised while inserting can be
 * suppressed with setIgnoreErrors.
 */
package com.aspose.python.pdf.internal.font;

import com.aspose.python.pdf.internal.imaging.internal.fontio.FontDataReader;
import com.aspose.python.pdf.internal.threading.AsyncInvoker;
import com.aspose.python.pdf.internal.threading.AsyncTask;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.AsyncCallback;
import com.aspose.python.pdf.internal.ms.System.Delegate;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.ValueHolder;

import java.util.Comparator;
import java.util.TreeMap;

abstract class GlyphMapSubtableBase  extends CodeRange
{
/**
 * Orders glyph codes by the numeric value of their glyph index, so the map treats two codes with
 * equal index values as the same key; the name only appears in the error message.
 */
static class GlyphIdComparator  implements Comparator
{
    private String name;

    public GlyphIdComparator(String name)
    {
        this.name = name;
    }

    public int compareGlyphs(com.aspose.python.pdf.internal.font.GlyphCode g1, com.aspose.python.pdf.internal.font.GlyphCode g2)
    {
        com.aspose.python.pdf.internal.font.GlyphIndex id1 = g1.getIndex();
        com.aspose.python.pdf.internal.font.GlyphIndex id2 = g2.getIndex();
        // A code without an index cannot be ordered, so comparing it throws, with the table name
        // in the message.
        if (id1 == null || id2 == null)
        {
            throw new IllegalArgumentException(StringHelper.format("Incorrect GlyphId instance in {0} list!", new Object[] { this.name }));
        }
        else
        {
            long a = id1.getValue();
            long b = id2.getValue();
            return Long.compare(a, b);
        }
    }

    @Override
    public int compare(Object x, Object y)
    {
        return this.compareGlyphs((com.aspose.python.pdf.internal.font.GlyphCode)x, (com.aspose.python.pdf.internal.font.GlyphCode)y);
    }
}

protected TreeMap<GlyphCode, Integer> glyphMap;

protected int format;
private boolean ignoreErrors;
private ParseOperation readTask;
private ReadOperation otherReadTask;

boolean isIgnoreErrors()
{
    return this.ignoreErrors;
}

void setIgnoreErrors(boolean value)
{
    this.ignoreErrors = value;
}

private void initGlyphMap(String pName)
{
    // Each constructor builds a fresh map and resets ignoreErrors to false, so insertion errors
    // are thrown by default.
    glyphMap = new TreeMap<GlyphCode, Integer>(new GlyphIdComparator(pName));
    setIgnoreErrors(false);
}

protected abstract String getTableName();

GlyphMapSubtableBase(long offset, String pName)
{
    super(offset);
    initGlyphMap(pName);
}

GlyphMapSubtableBase(long offset, long length, String pName)
{
    super(offset, length);
    initGlyphMap(pName);
}

protected void putGlyph(GlyphCode gid, int value)
{
    try
    {
        // An ArgumentException2 from insertion becomes a GlyphMappingException naming the glyph
        // and the table, or is dropped silently when ignoreErrors is set.
        glyphMap.put(gid, value);
    }
    catch (ArgumentException2 ex)
    {
        if (!isIgnoreErrors())
        {
            throw new GlyphMappingException(gid, getTableName(), ex);
        }
    }

}

protected int getGlyphValue(GlyphCode gid)
{
    Integer found = glyphMap.get(gid);
    if (found == null)
    {
        // -1 marks a glyph with no entry, so callers can tell it apart from a stored value of 0.
        return -1;
    }
    else
    {
        return found.intValue();
    }
}

@Override
void read(FontDataReader reader)
{
    reader.seek(offset);
    format = reader.readUInt16();
    // Format 1 goes to the parse delegate and format 2 to the read delegate, and nothing more is
    // read if that delegate is unset. Any other number, such as 3, throws CmapFormatException.
    if (this.format == 1)
    {
        if (this.getReadTask() != null)
        {
            getReadTask().parse(reader);
        }
    }
    else if (this.format == 2)
    {
        if (this.getOtherReadTask() != null)
        {
            getOtherReadTask().read(reader);
        }
    }
    else
    {
        throw new CmapFormatException(StringHelper.format("Incorrect format number({0}) for table of type {1}", new Object[] { Integer.valueOf(format), getTableName() }));
    }

}

ParseOperation getReadTask()
{
    return this.readTask;
}

void setReadTask(ParseOperation value)
{
    this.readTask = value;
}

ReadOperation getOtherReadTask()
{
    return this.otherReadTask;
}

void setOtherReadTask(ReadOperation value)
{
    this.otherReadTask = value;
}

/**
 * Delegate for format 1 parsing; beginParse and endParse wrap parse in an AsyncInvoker task for
 * asynchronous callers.
 */
abstract static class ParseOperation extends Delegate
{
public abstract void parse(FontDataReader reader);

public final ValueHolder beginParse(FontDataReader reader, AsyncCallback asyncCallback, Object o)
{
    return AsyncInvoker.begin(new AsyncTask(this, asyncCallback, o)
    {
        @Override
        public void run()
        {
            ParseOperation.this.parse(reader);
        }
    });
}

public final void endParse(ValueHolder v)
{
    AsyncInvoker.end(this, v);
}

}

/**
 * Same pattern as ParseOperation, used for format 2.
 */
abstract static class ReadOperation extends Delegate
{
public abstract void read(FontDataReader reader);

public final ValueHolder beginRead(FontDataReader reader, AsyncCallback asyncCallback, Object o)
{
    return AsyncInvoker.begin(new AsyncTask(this, asyncCallback, o)
    {
        @Override
        public void run()
        {
            ReadOperation.this.read(reader);
        }
    });
}

public final void endRead(ValueHolder v)
{
    AsyncInvoker.end(this, v);
}

}
}
