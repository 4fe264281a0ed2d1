/*
 * Wraps a string and measures and slices it in text elements. An element is a high/low surrogate
 * pair, or a base character followed by any run of combining marks; lone surrogates and marks at
 * the start of an element count singly. getTextElementLength is the one rule every other method
 * walks with. The instance methods step from the start one element at a time, and the static
 * methods hand out single elements or a TextElementEnumerator over them. The element count is
 * cached and dropped whenever the string is replaced.
 */
package com.aspose.python.pdf.internal.globalization;

import com.aspose.python.pdf.internal.hashtable.ObjectList;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import com.aspose.python.pdf.internal.ms.System.ArgumentOutOfRangeException3;
import com.aspose.python.pdf.internal.ms.System.CharHelper;
import com.aspose.python.pdf.internal.ms.System.Serializable2;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.SystemArray;

@Serializable2
public class StringInfo {
    private String string;
    /**
     * Cached element count; -1 forces a recount on the next getLengthInTextElements.
     */
    private int textElementCount;

    public StringInfo() {
        this(StringHelper.EMPTY);
    }

    public StringInfo(String value) {
        this.setString(value);
    }

    @Override
    public boolean equals(Object value) {
        StringInfo other = TypeHelper.castAs(value, StringInfo.class);
        return other != null && StringHelper.areEqual(this.string, other.string);
    }

    @Override
    public int hashCode() {
        return this.string.hashCode();
    }

    public int getLengthInTextElements() {
        // Counted lazily; -1 marks an uncomputed value
        if (this.textElementCount < 0) {
            this.textElementCount = 0;
            int i;
            // Each pass counts one element and jumps past it; for "e", U+0301, "x" the lengths are
            // 2 then 1, so the count is 2.
            for(int cur = 0; cur < this.string.length(); this.textElementCount++) {
                i = getTextElementLength(this.string, cur);
                cur += i;
            }
        }

        return this.textElementCount;
    }

    public String getString() {
        return this.string;
    }

    public void setString(String value) {
        if (value == null) {
            throw new ArgumentNullException2("value");
        } else {
            // Invalidates the cache before the new string is stored.
            this.textElementCount = -1;
            this.string = value;
        }
    }

    public String substringFromTextElement(int startingTextElement) {
        // An empty string always throws, even for element 0.
        if (startingTextElement >= 0 && this.string.length() != 0) {
            int cur = 0;
            int i;
            for(i = 0; i < startingTextElement; ++i) {
                // Fails only when a skip starts at or past the end; skipping exactly all elements
                // leaves cur at the length, which is passed to substringFrom.
                if (cur >= this.string.length()) {
                    throw new ArgumentOutOfRangeException3("startingTextElement");
                }

                cur += getTextElementLength(this.string, cur);
            }

            return StringHelper.substringFrom(this.string, cur);
        } else {
            throw new ArgumentOutOfRangeException3("startingTextElement");
        }
    }

    public String substringByTextElements(int startingTextElement, int lengthInTextElements) {
        if (startingTextElement >= 0 && this.string.length() != 0) {
            // A length of zero is allowed and gives an empty span at the start position.
            if (lengthInTextElements < 0) {
                throw new ArgumentOutOfRangeException3("lengthInTextElements");
            } else {
                int cur = 0;
                int i;
                for(i = 0; i < startingTextElement; ++i) {
                    if (cur >= this.string.length()) {
                        throw new ArgumentOutOfRangeException3("startingTextElement");
                    }

                    cur += getTextElementLength(this.string, cur);
                }

                // For "abc" with start 1 and length 2: 'a' is skipped (cur 1), then 'b' and 'c'
                // are taken (cur 3), giving substring(1, 2), which is "bc".
                int start = cur;

                for(i = 0; i < lengthInTextElements; ++i) {
                    if (cur >= this.string.length()) {
                        throw new ArgumentOutOfRangeException3("lengthInTextElements");
                    }

                    cur += getTextElementLength(this.string, cur);
                }

                return StringHelper.substring(this.string, start, cur - start);
            }
        } else {
            throw new ArgumentOutOfRangeException3("startingTextElement");
        }
    }

    public static String getFirstTextElement(String str) {
        if (str != null && str.length() != 0) {
            return getTextElementAt(str, 0);
        } else {
            throw new ArgumentNullException2("string is null");
        }
    }

    public static String getTextElementAt(String s, int index) {
        int len = getTextElementLength(s, index);
        // A one-character element is built with repeat rather than substring; an index at or past
        // the end yields length 0 and goes to substring with that length.
        return len != 1 ? StringHelper.substring(s, index, len) : StringHelper.repeat(s.charAt(index), 1);
    }

    static int getTextElementLength(String str, int index) {
        if (str == null) {
            throw new ArgumentNullException2("string is null");
        } else if (index >= str.length()) {
            return 0;
        } else if (index < 0) {
            throw new ArgumentOutOfRangeException3("Index is not valid");
        } else {
            char c = str.charAt(index);
            int category = CharHelper.getUnicodeCategory(c);
            int len;
            // Category 16 is a surrogate; 5, 6 and 7 are combining marks
            if (category == 16) {
                // A high surrogate pairs with a following low surrogate; combining marks after the
                // pair are not absorbed into it.
                if (c >= '\ud800' && c <= '\udbff') {
                    if (index + 1 < str.length() && str.charAt(index + 1) >= '\udc00' && str.charAt(index + 1) <= '\udfff') {
                        return 2;
                    } else {
                        return 1;
                    }
                } else {
                    // A low surrogate met on its own counts as one element.
                    return 1;
                }
            } else if (category != 5 && category != 6 && category != 7) {
                // Absorbs each following combining mark and stops at the first other category or
                // at the end of the string.
                for(len = 1; index + len < str.length(); ++len) {
                    category = CharHelper.getUnicodeCategory(str.charAt(index + len));
                    if (category != 5 && category != 6 && category != 7) {
                        break;
                    }
                }

                return len;
            } else {
                // A combining mark with no base before it stands alone.
                return 1;
            }
        }
    }

    public static TextElementEnumerator getTextElementEnumerator(String str) {
        if (str != null && str.length() != 0) {
            return new TextElementEnumerator(str, 0);
        } else {
            throw new ArgumentNullException2("string is null");
        }
    }

    public static TextElementEnumerator getTextElementEnumeratorAt(String str, int index) {
        if (str == null) {
            throw new ArgumentNullException2("string is null");
        } else if (index >= 0 && index < str.length()) {
            return new TextElementEnumerator(str, index);
        } else {
            throw new ArgumentOutOfRangeException3("Index is not valid");
        }
    }

    public static int[] getTextElementIndices(String str) {
        if (str == null) {
            throw new ArgumentNullException2("string is null");
        } else {
            ObjectList indices = new ObjectList(str.length());
            // An empty string reaches getTextElementEnumerator and throws ArgumentNullException2
            // there.
            TextElementEnumerator tee = getTextElementEnumerator(str);
            tee.reset();

            // hasNext advances to the next element, so each pass records that element's start;
            // "a", U+D800 U+DC00, "b" gives 0, 1, 3.
            while(tee.hasNext()) {
                indices.addItem(tee.getElementIndex());
            }

            // Turns the list into a primitive int array.
            return (int[])SystemArray.unwrap(indices.toArray(TypeHelper.typeOf(Integer.TYPE)));
        }
    }
}
