package com.aspose.python.pdf.internal.imaging.internal.text;

import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
 * Parses the text engine data ("<< /Key value >>" dictionaries, "[ ]" lists, "( )" strings,
 * numbers, booleans and "/Name" values) into Dictionary, ObjectList, byte[], Integer, Double,
 * Boolean and PdfName values, and reads and writes values of such a tree by dot-separated paths of
 * keys (a number stands for a list index), such as "EngineDict.Editor.Text".
 */
public class DescriptorTreeReader {
    private final ByteArraySource source;

    public DescriptorTreeReader(ByteArraySource source) {
        this.source = source;
    }

    /**
     * The next value of the data, or null at its end.
     */
    public Object read() {
        PdfToken token = nextToken();
        return token == null ? null : readValue(token);
    }

    private PdfToken nextToken() {
        PdfToken token = PdfToken.readToken(source);
        while (token != null && token.getType() == TokenType.WHITESPACE) {
            token = PdfToken.readToken(source);
        }

        return token;
    }

    private PdfToken nextValueToken(String container) {
        PdfToken token = nextToken();
        if (token == null) {
            throw new TextException(StringHelper.concat("Hit end of data inside a ", container));
        }

        return token;
    }

    private Object readValue(PdfToken token) {
        switch (token.getType()) {
            case TokenType.START_DICT:
                return readDictionary();
            case TokenType.START_LIST:
                return readList();
            case TokenType.MAP_KEY:
                return new PdfName((String) token.getValue());
            case TokenType.END_DICT:
            case TokenType.END_LIST:
                throw new TextException(StringHelper.concat("Unexpected token: ", token.toString()), source);
            default:
                return token.getValue();
        }
    }

    private Dictionary<String, Object> readDictionary() {
        Dictionary<String, Object> result = new Dictionary<String, Object>();
        for (PdfToken token = nextValueToken("dictionary"); token.getType() != TokenType.END_DICT;
                token = nextValueToken("dictionary")) {
            if (token.getType() != TokenType.MAP_KEY) {
                throw new TextException(StringHelper.concat("Expected a key: ", token.toString()), source);
            }

            result.set_Item((String) token.getValue(), readValue(nextValueToken("dictionary")));
        }

        return result;
    }

    private ObjectList<Object> readList() {
        ObjectList<Object> result = new ObjectList<Object>();
        for (PdfToken token = nextValueToken("list"); token.getType() != TokenType.END_LIST;
                token = nextValueToken("list")) {
            result.addItem(readValue(token));
        }

        return result;
    }

    /**
     * The value at the path, or null when a key or index on the way is missing.
     */
    public static Object getValue(Object tree, String path) {
        Object node = tree;
        for (String key : StringHelper.split(path, '.')) {
            node = child(node, key);
            if (node == null) {
                return null;
            }
        }

        return node;
    }

    /**
     * The list at the path, or null when there is none.
     */
    @SuppressWarnings("unchecked")
    public static ObjectList<Object> getList(Object tree, String path) {
        Object value = getValue(tree, path);
        return value instanceof ObjectList ? (ObjectList<Object>) value : null;
    }

    /**
     * The dictionaries of the list at the path, or null when there is none.
     */
    @SuppressWarnings("unchecked")
    public static ObjectList<Dictionary> readEntries(Object tree, String path) {
        return (ObjectList<Dictionary>) (ObjectList<?>) getList(tree, path);
    }

    /**
     * The dictionary at the path; missing dictionaries on the way are added, so values can be
     * written into it.
     */
    @SuppressWarnings("unchecked")
    public static Dictionary<String, Object> getDictionary(Object tree, String path) {
        Object node = tree;
        for (String key : StringHelper.split(path, '.')) {
            Object next = child(node, key);
            if (next == null) {
                next = new Dictionary<String, Object>();
                ((Dictionary<String, Object>) node).set_Item(key, next);
            }

            node = next;
        }

        return (Dictionary<String, Object>) node;
    }

    /**
     * Sets the value at the path; missing dictionaries on the way are added.
     */
    @SuppressWarnings("unchecked")
    public static void setValue(Object tree, String path, Object value) {
        int last = path.lastIndexOf('.');
        Object parent = last < 0 ? tree : getValue(tree, path.substring(0, last));
        if (parent == null) {
            parent = getDictionary(tree, path.substring(0, last));
        }

        String key = path.substring(last + 1);
        if (parent instanceof ObjectList && isIndex(key)) {
            ((ObjectList<Object>) parent).set_Item(Integer.parseInt(key), value);
        } else {
            ((Dictionary<String, Object>) parent).set_Item(key, value);
        }
    }

    /**
     * The colour of the colour entry at the path: its dictionary's "Type" and "Values", read as
     * readColor does; black when the entry or its type is absent.
     */
    @SuppressWarnings("unchecked")
    public static Color2 getArray(Object tree, String path) {
        Object node = getValue(tree, path);
        if (!(node instanceof Dictionary)) {
            return Color2.getBlack();
        }

        Dictionary<String, Object> map = (Dictionary<String, Object>) node;
        Object type = map.containsKey("Type") ? map.get_Item("Type") : null;
        return type == null ? Color2.getBlack()
                : readColor(((Number) type).intValue(), (ObjectList) (map.containsKey("Values") ? map.get_Item("Values") : null));
    }

    /**
     * The colour of a colour entry: type 1 is ARGB, four components from 0 to 1. The text engine
     * data of this code holds no other type; any other reads as black.
     */
    public static Color2 readColor(int type, ObjectList values) {
        if (type != 1 || values == null || values.size() < 4) {
            return Color2.getBlack();
        }

        return Color2.fromArgb(component(values.get_Item(0)), component(values.get_Item(1)),
                component(values.get_Item(2)), component(values.get_Item(3)));
    }

    private static int component(Object value) {
        return (int) Math.round(((Number) value).doubleValue() * 255);
    }

    @SuppressWarnings("unchecked")
    private static Object child(Object node, String key) {
        if (node instanceof Dictionary) {
            Dictionary<String, Object> dictionary = (Dictionary<String, Object>) node;
            return dictionary.containsKey(key) ? dictionary.get_Item(key) : null;
        }

        if (node instanceof ObjectList && isIndex(key)) {
            ObjectList<Object> list = (ObjectList<Object>) node;
            int index = Integer.parseInt(key);
            return index < list.size() ? list.get_Item(index) : null;
        }

        return null;
    }

    private static boolean isIndex(String key) {
        if (key.isEmpty()) {
            return false;
        }

        for (int i = 0; i < key.length(); i++) {
            if (!Character.isDigit(key.charAt(i))) {
                return false;
            }
        }

        return true;
    }
}
