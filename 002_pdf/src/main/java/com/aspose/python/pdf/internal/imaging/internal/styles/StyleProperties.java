/*
 * Parses the text once, in the constructor, with a small recursive reader that moves one shared
 * cursor; afterwards the object only answers lookups. readValue looks at the next character and
 * recurses into objects and arrays, building each dotted path as it goes. readString reads both
 * keys and quoted values, and put drops the root value, whose path is null. Missing colons or
 * commas and unquoted keys are passed over rather than reported.
 */
package com.aspose.python.pdf.internal.imaging.internal.styles;

import java.util.HashMap;
import java.util.Map;

/**
 * The character properties a CDR text style stores (from version 1600) as a JSON object, read as a
 * flat map of dotted paths: {"character":{"latin":{"font":"Arial"}}} gives "character",
 * "character.latin" and "character.latin.font" = "Arial". A value is kept as its text (a string
 * without its quotes); an object or array path is present with a null value.
 */
public class StyleProperties {
    private final Map<String, String> properties = new HashMap<String, String>();
    private final String text;
    /**
     * Cursor into text; each read method leaves it just past what it consumed.
     */
    private int pos;

    public StyleProperties(String text) {
        // Null input is treated as empty text, and text that does not open with '{' after spaces
        // leaves the map empty.
        this.text = text == null ? "" : text;
        skipSpace();
        if (pos < this.text.length() && this.text.charAt(pos) == '{') {
            readValue(null);
        }
    }

    public boolean hasProperty(String name) {
        return properties.containsKey(name);
    }

    /**
     * The value's text, or null when the path is absent or not a plain value.
     */
    public String getProperty(String name) {
        return properties.get(name);
    }

    private void readValue(String path) {
        skipSpace();
        if (pos >= text.length()) {
            return;
        }
        char c = text.charAt(pos);
        if (c == '{') {
            pos++;
            put(path, null);
            skipSpace();
            while (pos < text.length() && text.charAt(pos) != '}') {
                String key = readString();
                skipSpace();
                if (pos < text.length() && text.charAt(pos) == ':') {
                    pos++;
                }
                // Paths are joined with '.', so a key that itself contains a dot reads the same as
                // a nested key.
                readValue(path == null ? key : path + "." + key);
                skipSpace();
                if (pos < text.length() && text.charAt(pos) == ',') {
                    pos++;
                    skipSpace();
                }
            }
            // Steps past the closing brace; if the text was cut short, pos moves past the end,
            // which every later length check allows.
            pos++;
        } else if (c == '[') {
            pos++;
            put(path, null);
            int index = 0;
            skipSpace();
            // Array items use their index as the path segment: "a":[1,2] gives a.0 = "1" and a.1 =
            // "2".
            while (pos < text.length() && text.charAt(pos) != ']' && text.charAt(pos) != '}') {
                readValue(path + "." + index++);
                skipSpace();
                if (pos < text.length() && text.charAt(pos) == ',') {
                    pos++;
                    skipSpace();
                }
            }
            pos++;
        } else if (c == '"') {
            put(path, readString());
        } else {
            // Any other token, such as a number, true or null, is kept as its raw text up to the
            // next delimiter, so JSON null becomes the string "null".
            int start = pos;
            while (pos < text.length() && ",}] \t\r\n".indexOf(text.charAt(pos)) < 0) {
                pos++;
            }
            put(path, text.substring(start, pos));
        }
    }

    private String readString() {
        skipSpace();
        if (pos >= text.length() || text.charAt(pos) != '"') {
            // An unquoted key runs up to the next ':' and is trimmed.
            int start = pos;
            while (pos < text.length() && text.charAt(pos) != ':') {
                pos++;
            }
            return text.substring(start, pos).trim();
        }
        pos++;
        StringBuilder sb = new StringBuilder();
        while (pos < text.length() && text.charAt(pos) != '"') {
            char c = text.charAt(pos++);
            if (c == '\\' && pos < text.length()) {
                char e = text.charAt(pos++);
                switch (e) {
                    case 'n': sb.append('\n'); break;
                    case 'r': sb.append('\r'); break;
                    case 't': sb.append('\t'); break;
                    case 'b': sb.append('\b'); break;
                    case 'f': sb.append('\f'); break;
                    case 'u':
                        if (pos + 4 <= text.length()) {
                            sb.append((char) Integer.parseInt(text.substring(pos, pos + 4), 16));
                            pos += 4;
                        }
                        break;
                    default: sb.append(e); break;
                }
            } else {
                sb.append(c);
            }
        }
        pos++;
        return sb.toString();
    }

    private void put(String path, String value) {
        if (path != null) {
            properties.put(path, value);
        }
    }

    private void skipSpace() {
        // NUL characters are skipped as if they were whitespace.
        while (pos < text.length() && (Character.isWhitespace(text.charAt(pos)) || text.charAt(pos) == 0)) {
            pos++;
        }
    }
}
