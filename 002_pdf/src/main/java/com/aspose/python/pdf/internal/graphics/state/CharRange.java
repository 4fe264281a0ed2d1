package com.aspose.python.pdf.internal.graphics.state;

/**
 * Class describing a character range.
 */

class CharRange {
    /**
     * Beginning character code.
     */
    private char startChar;

    /**
     * Ending character code.
     */
    private char endChar;

    /**
     * Default character code.
     */
    private char defaultChar;

    /**
     * Index of character.
     */
    private int index;

    /**
     * Count of characters.
     */
    private int count = 1;


    char getStartChar() {
        return startChar;
    }

    void setStartChar(char value) {
        startChar = value;
    }


    char getEndChar() {
        return endChar;
    }

    void setEndChar(char value) {
        endChar = value;
    }


    char getDefaultChar() {
        return defaultChar;
    }

    void setDefaultChar(char value) {
        defaultChar = value;
    }


    int getIndex() {
        return index;
    }

    void setIndex(int value) {
        index = value;
    }


    /**
     * Starts at 1, so a range whose count was never set covers one character.
     */
    int getCount() {
        return count;
    }

    void setCount(int value) {
        count = value;
    }
}
