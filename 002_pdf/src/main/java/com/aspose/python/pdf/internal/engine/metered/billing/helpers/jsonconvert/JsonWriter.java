/*
 * Produces JSON text from an object by reflection. serialize writes collections as [...] and other
 * objects as {...} of their fields, and formatValue renders each field value, calling back into
 * serialize for values it does not handle itself. Field names are written as reflected, without
 * the key mapping that JsonReader applies when reading.
 */
package com.aspose.python.pdf.internal.engine.metered.billing.helpers.jsonconvert;

import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.hashtable.ObjectCollection;
import com.aspose.python.pdf.internal.reflection.FieldInfo;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.CharHelper;
import com.aspose.python.pdf.internal.ms.System.DateTime;
import com.aspose.python.pdf.internal.ms.System.Guid;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.SystemType;

import java.util.Iterator;

public class JsonWriter {
    /**
     * Separator written after each collection element; object fields are joined with a literal
     * comma instead.
     */
    public static final char JSON_FIELDS_DELIMITER = ',';

    public static String serialize(Object obj) {
        if (obj == null) {
            return StringHelper.NULL_LITERAL;
        }
        
        SystemType oType = ObjectHelper.getType(obj);
        // A type reported as unmanaged is treated as an ObjectCollection and written element by
        // element.
        if (oType.isUnmanaged()) {
            TextBuilder2 result = new TextBuilder2("[");
            Iterator iterator = ((ObjectCollection) obj).iterator();
            while (iterator.hasNext()) {
                result.append(serialize(iterator.next()));
                result.append(CharHelper.toCharString(JSON_FIELDS_DELIMITER));
            }
            // remove trailing comma
            if (result.charAt(result.getLength() - 1) == JSON_FIELDS_DELIMITER) {
                result.remove(result.getLength() - 1, 1);
            }
            // An empty collection leaves only the opening bracket, so the result is [].
            result.append("]");
            return result.toString();
        } else {
            TextBuilder2 result = new TextBuilder2("{");
            FieldInfo[] oTypeFields = oType.getFields();
            for (int fCtr = 0; fCtr < oTypeFields.length; fCtr++) {
                FieldInfo fInfo = oTypeFields[fCtr];
                Object fValue = fInfo.getValue(obj);
                // Each field becomes "name":value, with a comma after every field except the last;
                // a type with no fields gives {}.
                result.appendFormat("\"{0}\":{1}", new Object[] { fInfo.getName(), formatValue(fValue) });
                if (fCtr < oTypeFields.length - 1) {
                    result.append(",");
                }
            }
            result.append("}");
            return result.toString();
        }
    }
    
    /**
     * Branches are tested in order: strings are quoted and escaped, booleans lower-cased and
     * numbers written bare. Anything unmatched is serialized as a nested value.
     */
    private static String formatValue(Object o) {
        if (o == null) {
            return "null";
        }
        else if (TypeHelper.isInstance(o, String.class)) {
            return StringHelper.concat(new String[] { "\"", escapeString(o.toString()), "\"" });
        }
        else if (TypeHelper.isInstance(o, Boolean.class)) {
            return StringHelper.toLowerCase(o.toString());
        }
        else if (TypeHelper.isInstance(o, Boolean[].class)) {
            // Array-typed values are written from their first element only, matching the
            // one-element arrays that JsonReader fills; a zero-length array throws here.
            Object elem = ((Object[])o)[0];
            if (elem == null) {
                return "null";
            } else {
                return StringHelper.toLowerCase(elem.toString());
            }
        }
        else if (TypeHelper.isInstance(o, Integer.class) ||
                 TypeHelper.isInstance(o, Long.class) ||
                 TypeHelper.isInstance(o, Float.class) || 
                 TypeHelper.isInstance(o, Double.class)) {
            return o.toString();
        }
        else if (TypeHelper.isInstance(o, Integer[].class) ||
                TypeHelper.isInstance(o, Long[].class) ||
                TypeHelper.isInstance(o, Float[].class) || 
                TypeHelper.isInstance(o, Double[].class)) {
           Object elem = ((Object[])o)[0];
           if (elem == null) {
               return "null";
           } else {
               return elem.toString();
           }
        }
        else if (TypeHelper.isInstance(o, DateTime.class)) {
            DateTime dt = (DateTime)TypeHelper.castTo(o, DateTime.class);
            // Dates are written in quotes using this fixed pattern.
            return StringHelper.concat(new String[] { "\"", dt.format("yyyy-MM-ddThh:mm:ss.fff"), "\"" });
        }
        else if (TypeHelper.isInstance(o, DateTime[].class)) {
            DateTime dt = (DateTime)TypeHelper.castArray(o, DateTime[].class)[0];
            if (dt == null) {
                return "null";
            }
            return StringHelper.concat(new String[] { "\"", dt.format("yyyy-MM-ddThh:mm:ss.fff"), "\"" });
        }
        else if (TypeHelper.isInstance(o, Guid[].class)) {
            // A Guid[] is written by serializing its first element.
            Object elem = ((Object[])o)[0];
            return serialize(elem);
        }
        else {
            return serialize(o);
        }
    }
    
    /**
     * Puts a backslash before each backslash and double quote, so a"b becomes a\"b; all other
     * characters pass through unchanged.
     */
    private static String escapeString(String str) {
        TextBuilder2 result = new TextBuilder2();
        for (int chCtr = 0; chCtr < str.length(); chCtr++) {
            char c = str.charAt(chCtr);
            if (c == '\\' || c == '"') {
                result.append('\\');
            }
            result.append(c);
        }
        return result.toString();
    }
}
