/*
 * Turns a JSON byte or string payload into one of a fixed set of billing and token types by
 * pattern matching, with no full JSON parser. deserialize picks an instance from the requested
 * type's simple name. For every reflected field it derives the JSON key with toJsonFieldName and
 * tries three lookups in order: a regex for a scalar (quoted string, unsigned digits, true, false
 * or null), extractObject for a nested {...} block deserialized recursively with the field's type,
 * and extractArray for a list of {...} elements deserialized one by one. A failure on one field is
 * logged and the loop moves on to the next.
 */
package com.aspose.python.pdf.internal.engine.metered.billing.helpers.jsonconvert;

import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.engine.metered.billing.helpers.GuidHelper;
import com.aspose.python.pdf.internal.engine.metered.billing.helpers.requesthandlers.SuperUserJwtTokenRequestHandler;
import com.aspose.python.pdf.internal.engine.metered.billing.resources.BillingCustomer;
import com.aspose.python.pdf.internal.engine.metered.billing.resources.BillingPaymentPlan;
import com.aspose.python.pdf.internal.engine.metered.billing.resources.BillingSubscription;
import com.aspose.python.pdf.internal.engine.metered.billing.resources.InputData;
import com.aspose.python.pdf.internal.engine.metered.billing.resources.OutputData;
import com.aspose.python.pdf.internal.engine.metered.billing.resources.UsageResource;
import com.aspose.python.pdf.internal.engine.metered.billing.responses.UsageCountResponse;
import com.aspose.python.pdf.internal.engine.metered.billing.responses.UsageResponse;
import com.aspose.python.pdf.internal.engine.metered.billing.responses.UsageResponseList;
import com.aspose.python.pdf.internal.reflection.FieldInfo;
import com.aspose.python.pdf.internal.regex.RegexMatch;
import com.aspose.python.pdf.internal.regex.RegexPattern;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.SystemType;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.BooleanParser;
import com.aspose.python.pdf.internal.ms.System.CharHelper;
import com.aspose.python.pdf.internal.ms.System.Decimal;
import com.aspose.python.pdf.internal.ms.System.DateTime;
import com.aspose.python.pdf.internal.ms.System.Guid;
import com.aspose.python.pdf.internal.ms.System.Int64;
import com.aspose.python.pdf.internal.ms.System.Int32;

import java.util.Iterator;

public class JsonReader {
    
    /**
     * Encodes the text as UTF-8 and delegates to the byte overload, which decodes it again before
     * matching.
     */
    public static Object deserialize(String stringData, SystemType type)
    {
        return deserialize(CodePageEncoding.getUtf8().GetBytes(stringData), type);
    }

    public static Object deserialize(byte[] data, SystemType type) {
        Object obj = null;
        // Chooses the instance to fill by the type's simple name only; for any name not listed obj
        // stays null, and the field loop below still runs against it.
        if ("GetAccessTokenResult".equals(type.getName()))
            obj = new SuperUserJwtTokenRequestHandler.GetAccessTokenResult();
        else if ("String".equals(type.getName()))
            obj = new String();
        else if ("Long".equals(type.getName()))
            obj = new Long(0L);
        else if ("Boolean".equals(type.getName()))
            obj = new Boolean(false);
        else if ("Integer".equals(type.getName()))
            obj = new Integer(0);
        else if ("Decimal".equals(type.getName()))
            obj = new Decimal();
        else if ("DateTime".equals(type.getName()))
            obj = new DateTime();
        else if ("Guid".equals(type.getName()))
            obj = new Guid();
        else if ("UsageResponseList".equals(type.getName()))
            obj = new UsageResponseList();
        else if ("UsageResponse".equals(type.getName()))
            obj = new UsageResponse();
        else if ("UsageCountResponse".equals(type.getName()))
            obj = new UsageCountResponse();
        else if ("BillingSubscription".equals(type.getName()))
            obj = new BillingSubscription();
        else if ("BillingPaymentPlan".equals(type.getName()))
            obj = new BillingPaymentPlan();
        else if ("BillingCustomer".equals(type.getName()))
            obj = new BillingCustomer();
        else if ("UsageResource".equals(type.getName()))
            obj = new UsageResource();
        else
            obj = null;
        // Each field is handled on its own in reflection order, and no field's result depends on
        // an earlier one.
        FieldInfo[] fields = type.getFields();
        for (FieldInfo field : fields) {
            // A RuntimeException from matching, parsing or setValue is caught below and logged,
            // and only that field is skipped.
            try {
                String jsonFieldName = toJsonFieldName(field.getName());
                // Builds a pattern for "Key": followed directly by a value, with no whitespace
                // allowed after the colon. For key UserId, the text {"UserId":42} gives group 1 =
                // 42, and {"UserId":"ab"} gives "ab" with its quotes. Only unsigned digit runs
                // match as numbers, so a value such as -5 does not match here and goes to the
                // object and array lookups.
                String regex = StringHelper.concat(new String[] { "\\\"", jsonFieldName, "\\\":(\\\"(.*?)\\\"|([0-9]+)|true|false|null)" });
                // The whole payload is decoded again for each field; jsonStr is also reused by the
                // object and array lookups in the else branch.
                String jsonStr = CodePageEncoding.getUtf8().getString(data);
                RegexMatch match = RegexPattern.match(jsonStr, regex);
                if (match.isSuccess()) {
                    // Group 1 is the whole matched value, with the quotes kept for strings; the
                    // inner groups are not read.
                    String val = match.getGroups().getGroup(1).getValue();
                    StringHelper.startsWith(val, "\\", (short) 4);
                    // These defaults seed the one-element out arrays below, and each successful
                    // tryParse overwrites them.
                    int intNum = 0;
                    long longNum = 0;
                    Decimal decimalNum = new Decimal();
                    boolean boolVal = false;
                    DateTime dateTimeVal = new DateTime();
                    // normalize the raw token: strip quotes or re-format a parsed scalar
                    if (StringHelper.startsWith(val, "\"", (short) 4) && StringHelper.endsWith(val, "\"", (short) 4)) {
                        // Quoted values skip the parse chain entirely, so "123" stays text here
                        // and is parsed only later if the field is numeric.
                        val = StringHelper.substring(val, 1, val.length() - 2);
                    } else {
                        // An unquoted token is rewritten by the first parser that accepts it, in
                        // the order Int32, Int64, Decimal, Boolean, DateTime. A one-element array
                        // serves as the out parameter. For example, 3000000000 fails Int32, passes
                        // Int64, and is rewritten as its Int64 string.
                        int[] intRef = { intNum };
                        boolean isInt = Int32.tryParse(val, intRef);
                        intNum = intRef[0];
                        if (isInt) {
                            val = Int32.toString(intNum);
                        } else {
                            long[] longRef = { longNum };
                            boolean isLong = Int64.tryParse(val, longRef);
                            longNum = longRef[0];
                            if (isLong) {
                                val = Int64.toString(longNum);
                            } else {
                                Decimal[] decimalRef = { decimalNum };
                                boolean isDecimal = Decimal.tryParse(val, decimalRef);
                                decimalNum = decimalRef[0];
                                if (isDecimal) {
                                    val = decimalNum.toString();
                                } else {
                                    boolean[] boolRef = { false };
                                    // The bare words true and false reach this step because the
                                    // regex admits them unquoted.
                                    boolean isBool = BooleanParser.tryParse(val, boolRef);
                                    boolVal = boolRef[0];
                                    if (isBool) {
                                        val = BooleanParser.toString(boolVal);
                                    } else {
                                        DateTime[] dateTimeRef = { dateTimeVal };
                                        boolean isDateTime = DateTime.tryParse(val, dateTimeRef);
                                        // copyTo copies the parsed result into dateTimeVal, which
                                        // is formatted just below when parsing succeeded.
                                        dateTimeRef[0].copyTo(dateTimeVal);
                                        if (isDateTime) {
                                            val = dateTimeVal.toString();
                                        } else if (StringHelper.<String>regionMatches(val, "null", (short) 5)) {
                                            val = null;
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Dispatches on the declared field type. A String field takes the normalised
                    // text as is; every other branch parses it again and leaves the field
                    // untouched when parsing fails. Field types not listed here are never set from
                    // a scalar.
                    if (field.getType() == TypeHelper.<String>typeOf(String.class)) {
                        field.setValue(obj, val);
                    } else if (field.getType() == TypeHelper.typeOf(int.class)) {
                        int[] intRef = { intNum };
                        if (Int32.tryParse(val, intRef)) {
                            field.setValue(obj, Integer.valueOf(intRef[0]));
                        }
                    } else if (field.getType() == TypeHelper.typeOf(Integer[].class)) {
                        // Array-typed fields receive a one-element array holding the single parsed
                        // value.
                        int[] intRef = { intNum };
                        if (Int32.tryParse(val, intRef)) {
                            field.setValue(obj, new Integer[] { Integer.valueOf(intRef[0]) });
                        }
                    }  else if (field.getType() == TypeHelper.typeOf(long.class)) {
                        long[] longRef = { longNum };
                        if (Int64.tryParse(val, longRef)) {
                            field.setValue(obj, Long.valueOf(longRef[0]));
                        }
                    } else if (field.getType() == TypeHelper.typeOf(Long[].class)) {
                        long[] longRef = { longNum };
                        if (Int64.tryParse(val, longRef)) {
                            field.setValue(obj, new Long[] { Long.valueOf(longRef[0]) });
                        }
                    } else if (field.getType() == TypeHelper.typeOf(Decimal.class)) {
                        Decimal[] decimalRef = { decimalNum };
                        if (Decimal.tryParse(val, decimalRef)) {
                            field.setValue(obj, decimalRef[0].getValue());
                        }
                    } else if (field.getType() == TypeHelper.typeOf(Decimal[].class)) {
                        Decimal[] decimalRef = { decimalNum };
                        if (Decimal.tryParse(val, decimalRef)) {
                            // Decimal[] fields receive the out array itself, which holds the one
                            // parsed value.
                            field.setValue(obj, decimalRef);
                        }
                    } else if (field.getType() == TypeHelper.typeOf(boolean.class)) {
                        boolean[] boolRef = { false };
                        if (BooleanParser.tryParse(val, boolRef)) {
                            field.setValue(obj, Boolean.valueOf(boolRef[0]));
                        }
                    } else if (field.getType() == TypeHelper.typeOf(Boolean[].class)) {
                        boolean[] boolRef = { false };
                        if (BooleanParser.tryParse(val, boolRef)) {
                            field.setValue(obj, new Boolean[] { Boolean.valueOf(boolRef[0]) });
                        }
                    } else if (field.getType() == TypeHelper.typeOf(DateTime.class)) {
                        DateTime[] dateTimeRef = { dateTimeVal };
                        boolean isDateTime = DateTime.tryParse(val, dateTimeRef);
                        dateTimeRef[0].copyTo(dateTimeVal);
                        if (isDateTime) {
                            field.setValue(obj, dateTimeVal.getValue());
                        }
                    } else if (field.getType() == TypeHelper.typeOf(DateTime[].class)) {
                        DateTime[] dateTimeRef = { dateTimeVal };
                        boolean isDateTime = DateTime.tryParse(val, dateTimeRef);
                        dateTimeRef[0].copyTo(dateTimeVal);
                        if (isDateTime) {
                            field.setValue(obj, dateTimeRef);
                        }
                    } else if (field.getType() == TypeHelper.typeOf(Guid.class)) {
                        Guid guid = new Guid();
                        Guid[] guidRef = { guid };
                        // Guids are parsed with GuidHelper; the Guid[] branch below likewise
                        // stores the one-element out array.
                        boolean isGuid = GuidHelper.tryParse(val, guidRef);
                        guidRef[0].copyTo(guid);
                        if (isGuid) {
                            field.setValue(obj, guid.getValue());
                        }
                    } else if (field.getType() == TypeHelper.typeOf(Guid[].class)) {
                        Guid guid = new Guid();
                        Guid[] guidRef = { guid };
                        boolean isGuid = GuidHelper.tryParse(val, guidRef);
                        guidRef[0].copyTo(guid);
                        if (isGuid) {
                            field.setValue(obj, guidRef);
                        }
                    }
                } else {
                    // No scalar matched, so the key is tried as a nested object, and that text
                    // goes back through deserialize with the field's own type.
                    String propValue = extractObject(jsonStr, jsonFieldName);
                    if (!StringHelper.isEmpty(propValue)) {
                        field.setValue(obj, deserialize(CodePageEncoding.getUtf8().GetBytes(propValue.toString()), field.getType()));
                    } else {
                        // Next the key is tried as an array of objects; an empty list (key absent,
                        // or no {...} elements) leaves the field unset.
                        GenericList<String> propValues = extractArray(jsonStr, jsonFieldName);
                        if (propValues.size() > 0) {
                            GenericList<Object> correctListValue = new GenericList<Object>();
                            Iterator<String> iterator = propValues.iterator();
                            while (iterator.hasNext()) {
                                String v = iterator.next();
                                Object obj2 = null;
                                // The element type is chosen by comparing the field's full generic
                                // type name with fixed strings; any other name deserializes the
                                // element with Object as the type.
                                String genericTypeName = field.getFieldType().getGenericType().getTypeName();
                                if ("com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<com.aspose.pdf.engine.metered.billing.responses.UsageResponse>".equals(genericTypeName))
                                    obj2 = deserialize(CodePageEncoding.getUtf8().GetBytes(v.toString()), TypeHelper.typeOf(UsageResponse.class));
                                else if ("com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<com.aspose.pdf.engine.metered.billing.resources.UsageResource>".equals(genericTypeName))
                                    obj2 = deserialize(CodePageEncoding.getUtf8().GetBytes(v.toString()), TypeHelper.typeOf(UsageResource.class));
                                else if ("com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<com.aspose.pdf.engine.metered.billing.resources.OutputData>".equals(genericTypeName))
                                    obj2 = deserialize(CodePageEncoding.getUtf8().GetBytes(v.toString()), TypeHelper.typeOf(OutputData.class));
                                else if ("com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<com.aspose.pdf.engine.metered.billing.resources.InputData>".equals(genericTypeName))
                                    obj2 = deserialize(CodePageEncoding.getUtf8().GetBytes(v.toString()), TypeHelper.typeOf(InputData.class));
                                else
                                    obj2 = deserialize(CodePageEncoding.getUtf8().GetBytes(v.toString()), TypeHelper.typeOf(Object.class));
                                correctListValue.addItem(obj2);
                            }
                            // The field receives a GenericList<Object> holding the elements in
                            // source order.
                            field.setValue(obj, correctListValue);
                        }
                    }
                }
            } catch (RuntimeException e) {
                LoggerFactory.logException(e);
            }
        }
        return obj;
    }

    
    /**
     * Returns the text of the first {...} value after "propName":, with its outer braces, or an
     * empty string when the key is absent or an exception occurs.
     */
    static String extractObject(String jsonStr, String propName)  {
        TextBuilder2 result = new TextBuilder2();
        try {
            int valueIndex = StringHelper.indexOf(jsonStr, StringHelper.concat(new String[] { "\"", propName, "\":{" }), (short) 4);
            if (valueIndex >= 0) {
                // Skips the opening quote, the name, the closing quote and the colon to land on
                // '{'; for example, for Plan found at index 10, i = 10 + 4 + 3 = 17.
                int i = valueIndex + propName.length() + 3;
                int startBraceCount = 0;
                // The depth reaches 1 at the first '{'. The loop appends each character and stops
                // right after the matching '}' brings the depth back to 0; if the text ends first,
                // the partial block is returned.
                for (; i < jsonStr.length(); i++) {
                    if (jsonStr.charAt(i) == '{')
                        startBraceCount++;
                    if (jsonStr.charAt(i) == '}')
                        startBraceCount--;
                    result.append(jsonStr.charAt(i));
                    if (startBraceCount <= 0)
                        break;
                } 
            } 
        } catch (RuntimeException runtimeException) {
        }
        return result.toString();
    }
    
    /**
     * Collects the text of each {...} element of the first [...] value after "propName":. Scalar
     * elements are not collected, and an absent key yields an empty list.
     */
    static GenericList<String> extractArray(String jsonStr, String propName)  {
        GenericList<String> result = new GenericList<String>();
        try {
            int valueIndex = StringHelper.indexOf(jsonStr, StringHelper.concat(new String[] { "\"", propName, "\":[" }), (short) 4);
            if (valueIndex >= 0) {
                // Uses the same offset arithmetic as extractObject and lands on '['.
                int i = valueIndex + propName.length() + 3;
                int startSquareBraceCount = 0;
                int startBraceCount = 0;
                TextBuilder2 currObjectBuilder = new TextBuilder2();
                for (; i < jsonStr.length(); i++) {
                    if (jsonStr.charAt(i) == '[')
                        startSquareBraceCount++;
                    if (jsonStr.charAt(i) == ']')
                        startSquareBraceCount--;
                    if (jsonStr.charAt(i) == '{')
                        startBraceCount++;
                    if (jsonStr.charAt(i) == '}')
                        startBraceCount--;
                    // Characters are buffered only while inside an object; the opening '{' is
                    // included because the depth is raised before this check.
                    if (startBraceCount > 0)
                        currObjectBuilder.append(jsonStr.charAt(i));
                    // A '}' that brings the depth back to 0 is appended and closes one element;
                    // for example, [{"A":1},{"B":2}] yields {"A":1} and {"B":2}.
                    if (startBraceCount <= 0 && currObjectBuilder.getLength() > 0) {
                        currObjectBuilder.append(jsonStr.charAt(i));
                        result.addItem(currObjectBuilder.toString());
                        currObjectBuilder = new TextBuilder2();
                    } 
                    // Stops at the ']' that matches the opening '['; brackets nested inside
                    // elements raise and lower the count before this check.
                    if (startSquareBraceCount <= 0)
                        break;
                } 
            } 
        } catch (RuntimeException e) {}
        return result;
    }

    /**
     * Maps a field name to its JSON key: AccessToken becomes access_token, and any other name has
     * its first character upper-cased, so usageId becomes UsageId. An empty name makes charAt(0)
     * throw.
     */
    private static String toJsonFieldName(String name) {
        if ("AccessToken".equals(name)) {
            return "access_token";
        }
        else {
            return StringHelper.concat(new Object[] { Character.valueOf(CharHelper.toUpper(name.charAt(0))), StringHelper.substring(name, 1) });
        }
    }
}
