/*
 * Anchor values Text, Margin and Page, plus NullValue, each a shared instance for its int code 0
 * to 3. The registration block comes last, and static blocks run in source order, so all four
 * instances exist when register is called.
 */
package com.aspose.python.pdf.internal.doc.ml;

public final class WAnchorValue extends com.aspose.python.pdf.internal.common.EnumValue<WAnchorValue>
{
    public static final int _Text = 0;
    public static final WAnchorValue Text;

    static
    {
        Text = new WAnchorValue(_Text);
    }

    public static final int _Margin = 1;
    public static final WAnchorValue Margin;

    static
    {
        Margin = new WAnchorValue(_Margin);
    }

    public static final int _Page = 2;
    public static final WAnchorValue Page;

    static
    {
        Page = new WAnchorValue(_Page);
    }

    public static final int _NullValue = 3;
    public static final WAnchorValue NullValue;

    static
    {
        NullValue = new WAnchorValue(_NullValue);
    }

    static
    {
        register(WAnchorValue.class);
    }

    public WAnchorValue()
    {
    }

    public WAnchorValue(int value)
    {
        super(value);
    }
}
