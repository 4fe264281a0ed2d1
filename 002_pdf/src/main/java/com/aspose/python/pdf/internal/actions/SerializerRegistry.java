/*
 * Maps enum types to helpers that turn enum int values into strings and back. parseEnum and
 * formatEnum look up the helper for a type and pass the work to its parseValue or formatValue. The
 * table is built once, on the first lookup, inside a lock. A volatile flag set at the end lets
 * later calls skip the lock. A type with no helper raises ArgumentException2.
 */
package com.aspose.python.pdf.internal.actions;

import com.aspose.python.pdf.internal.curves.ShapeType;
import com.aspose.python.pdf.facades.FontStyle;
import com.aspose.python.pdf.internal.enums.BrushKindSerializer;
import com.aspose.python.pdf.internal.enums.PenKindSerializer;
import com.aspose.python.pdf.internal.enums.ShapeTypeSerializer;
import com.aspose.python.pdf.internal.enums.TypedEnumSerializer;
import com.aspose.python.pdf.internal.gradient.CompositingMode;
import com.aspose.python.pdf.internal.gradient.CompositingQuality;
import com.aspose.python.pdf.internal.gradient.DashCap;
import com.aspose.python.pdf.internal.strokestyle.DashStyle;
import com.aspose.python.pdf.internal.gradient.FillMode;
import com.aspose.python.pdf.internal.gradient.HatchStyle;
import com.aspose.python.pdf.internal.graphics.WrapMode;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.SystemType;
import com.aspose.python.pdf.internal.painting.BrushKind;
import com.aspose.python.pdf.internal.painting.PenKind;

public abstract class SerializerRegistry {

    /**
     * Holds eleven entries: eight generic TypedEnumSerializer helpers and three dedicated ones for
     * ShapeType, BrushKind and PenKind.
     */
    private static HashDictionary<SystemType, SerializerRegistry> helpers;

    private static Object lock = new Object();

    /**
     * Volatile so that a thread which sees true also sees the fully built table without taking the
     * lock.
     */
    private static volatile boolean ready;

    public static int parseEnum( SystemType enumType, String value ) {
        return getHelper( enumType ).parseValue( value );
    }

    public static String formatEnum( SystemType enumType, int value ) {
        return getHelper( enumType ).formatValue( value );
    }

    static SerializerRegistry getHelper( SystemType enumType ) {
        // A second check inside the lock, on a null table, stops two threads that both saw false
        // from building the table twice.
        if (!ready) {
            synchronized (lock) {
                if (helpers == null) {
                    helpers = new HashDictionary<SystemType, SerializerRegistry>();
                    helpers.addItem( TypeHelper.typeOf( FontStyle.class ), new TypedEnumSerializer( FontStyle.class ) );
                    helpers.addItem( TypeHelper.typeOf( CompositingQuality.class ), new TypedEnumSerializer( CompositingQuality.class ) );
                    helpers.addItem( TypeHelper.typeOf( WrapMode.class ), new TypedEnumSerializer( WrapMode.class ) );
                    helpers.addItem( TypeHelper.typeOf( CompositingMode.class ), new TypedEnumSerializer( CompositingMode.class ) );
                    helpers.addItem( TypeHelper.typeOf( DashCap.class ), new TypedEnumSerializer( DashCap.class ) );
                    helpers.addItem( TypeHelper.typeOf( DashStyle.class ), new TypedEnumSerializer( DashStyle.class ) );
                    helpers.addItem( TypeHelper.typeOf( FillMode.class ), new TypedEnumSerializer( FillMode.class ) );
                    helpers.addItem( TypeHelper.typeOf( HatchStyle.class ), new TypedEnumSerializer( HatchStyle.class ) );
                    helpers.addItem( TypeHelper.typeOf( ShapeType.class ), new ShapeTypeSerializer() );
                    helpers.addItem( TypeHelper.typeOf( BrushKind.class ), new BrushKindSerializer() );
                    helpers.addItem( TypeHelper.typeOf( PenKind.class ), new PenKindSerializer() );
                    // Set only after every entry is added, so no caller skips the lock while the
                    // table is still partly built.
                    ready = true;
                }
            }
        }
        // The lookup is by exact SystemType key; an unregistered enum type fails here with its
        // type in the message.
        if (!helpers.containsKey( enumType )) {
            throw new ArgumentException2( StringHelper.format("Enum helper for type '{0}' is not found.",
                    new Object[]{ enumType }));
        }
        return helpers.get_Item( enumType );
    }

    /**
     * Turns the serialized text of an enum value into its int value.
     */
    protected abstract int parseValue( String value );

    /**
     * Turns an int enum value into its serialized text; parseValue reads this text back.
     */
    protected abstract String formatValue( int enumValue );

}
