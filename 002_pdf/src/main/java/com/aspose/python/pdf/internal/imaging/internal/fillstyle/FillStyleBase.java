package com.aspose.python.pdf.internal.imaging.internal.fillstyle;

import com.aspose.python.pdf.internal.graphics.Outline;
import com.aspose.python.pdf.internal.imaging.internal.annotations.Flags;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.handlers.StyleProcessor;
import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Represents base class for FILLSTYLE objects
 */
public abstract class FillStyleBase extends StyleProcessor 
{
    /**
     * Applies the style flags and attributes.
     * 
     * @param context The context.
     */
    protected final void applyStyleFlags(ReadContext context) 
    {
        // One flag byte; fill is read before outline because both handlers consume the same
        // stream, and other bits are read but not acted on here.
        byte flags = context.getReader().readByte();

        if ((flags & StyleFlags.FILL) != 0) 
        {
            applyHandler(Outline.class, context, new SolidFillHandler(), 0);
        }

        if ((flags & StyleFlags.OUTLINE) != 0) 
        {
            applyHandler(Outline.class, context, new PatternFillHandler(), 0);
        }
    }

    /**
     * Fill style flags.
     */
    @Flags
    public static final class StyleFlags extends EnumBase 
    {
        /**
         * Indicates that nothing should be drawn.
         */
        public static final byte NONE = 0x00;

        /**
         * Indicates that fill should be drawn.
         */
        public static final byte FILL = 0x01;

        /**
         * Indicates that outline should be drawn.
         */
        public static final byte OUTLINE = 0x02;

        /**
         * Indicates that lens effect should be applied.
         */
        public static final byte LENS = 0x04;

        /**
         * Indicates that element should be drawn on canvas.
         */
        public static final byte CANVAS = 0x08;

        /**
         * Indicates that element is placed inside specified container.
         */
        public static final byte CONTAINER = 0x10;

        /**
         * The registered names and values must stay in step with the constants above.
         */
        static 
        {
            register(new StyleFlagsRegistration());
        }

        private StyleFlags() 
        {
        }

        private static final class StyleFlagsRegistration extends EnumBase.Registration 
        {
            StyleFlagsRegistration() 
            {
                // Registered with Byte as the underlying type, matching the byte constants and the
                // single flag byte read from the stream.
                super(StyleFlags.class, Byte.class);
                addConstant("None", 0L);
                addConstant("Fill", 1L);
                addConstant("Outline", 2L);
                addConstant("Lens", 4L);
                addConstant("Canvas", 8L);
                addConstant("Container", 16L);
            }
        }
    }
}
