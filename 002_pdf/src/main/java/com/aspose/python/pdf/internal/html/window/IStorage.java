/*
 * Storage walked by a cursor that setPosition, next and previous move and getCurrentValue reads;
 * its length is reported as a long.
 */
package com.aspose.python.pdf.internal.html.window;

public interface IStorage {
    long getLength();

    Object getCurrentValue();

    void clear();

    void setPosition(int pos);

    void next();

    void previous();

    void setItem(Object index, String item);

    void setItem(Object pos, String index, String item);

    void getItem(Object pos, String index);

    void getItem(Object pos, String index, String item);
}
