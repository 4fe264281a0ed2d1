package com.aspose.python.barcode.internal.micropdf2;

import com.aspose.python.barcode.internal.dotnetutil.DotNetDateTime;

import java.time.LocalDateTime;

public class SegmentInfo
{
    /**
     * Gets or sets segment type.
     *
     * @return Type
     */
    private int type;

    public int getType()
    {
        return this.type;
    }

    public void setType(int value)
    {
        this.type = value;
    }

    /**
     * Gets or sets segment width.
     *
     * @return Width
     */
    public int width;

    public int getWidth()
    {
        return this.width;
    }

    public void setWidth(int value)
    {
        this.width = value;
    }

    /**
     * Gets or sets segment height.
     *
     * @return Height
     */
    public int height;

    public int getHeight()
    {
        return this.height;
    }

    public void setHeight(int value)
    {
        this.height = value;
    }

    /**
     * Gets or sets segment text.
     *
     * @return Text
     */
    public String text;

    public String getText()
    {
        return this.text;
    }

    public void setText(String value)
    {
        this.text = value;
    }

    public DotNetDateTime stamp = DotNetDateTime.MIN;

    /**
     * Gets or sets timestamp.
     *
     * @return Time
     */
    public LocalDateTime getTime()
    {
        return stamp.getDateTime();
    }

    public void setTime(LocalDateTime value)
    {
        stamp = DotNetDateTime.fromDateTime(value);
    }

    /**
     * Gets or sets segment label.
     *
     * @return Text
     */
    public String label;

    public String getLabel()
    {
        return this.label;
    }

    public void setLabel(String value)
    {
        this.label = value;
    }

    /**
     * Gets or sets segment caption.
     *
     * @return Text
     */
    public String caption;

    public String getCaption()
    {
        return this.caption;
    }

    public void setCaption(String value)
    {
        this.caption = value;
    }

    /**
     * Gets or sets vertical segment count.
     *
     * @return Vertical segment count
     */
    public int rows;

    public int getRows()
    {
        return this.rows;
    }

    public void setRows(int value)
    {
        this.rows = value;
    }

    /**
     * Gets or sets horizontal segment count.
     *
     * @return Horizontal segment count
     */
    public int columns;

    public int getColumns()
    {
        return this.columns;
    }

    public void setColumns(int value)
    {
        this.columns = value;
    }

    /**
     * Gets or sets a value indicating whether this [ready flag].
     *
     * @return Ready flag
     */
    private boolean ready;

    public boolean isReady()
    {
        return this.ready;
    }

    public void setReady(boolean value)
    {
        this.ready = value;
    }
}
