package com.aspose.python.pdf.internal.imaging.internal.psd;

/**
 * The line-break analysis of a paragraph's text, by character index: whether a line may break
 * after the character (it may after white space) and the group the character belongs to (a word or
 * a stretch of white space; a group boundary lies between two characters of different groups).
 */
public class LayoutMetrics {

    private final CharMetrics[] boxes;
    private final int[] groups;

    public LayoutMetrics(com.aspose.python.pdf.internal.imaging.internal.descriptors.TextBox paragraph) {
        String text = paragraph.getText();
        this.boxes = new CharMetrics[text.length()];
        this.groups = new int[text.length()];
        int group = 0;
        for (int i = 0; i < text.length(); i++) {
            boolean space = Character.isWhitespace(text.charAt(i));
            if (i > 0 && space != Character.isWhitespace(text.charAt(i - 1))) {
                group++;
            }

            this.boxes[i] = new CharMetrics(!space);
            this.groups[i] = group;
        }
    }

    /**
     * The metrics of the character at index, or null past the text.
     */
    public CharMetrics getBox(int index) {
        return index >= 0 && index < this.boxes.length ? this.boxes[index] : null;
    }

    /**
     * The group of the character at index; -1 past the text.
     */
    public int getGroup(int index) {
        return index >= 0 && index < this.groups.length ? this.groups[index] : -1;
    }

    /**
     * The break rule of one character.
     */
    public static class CharMetrics {
        private final boolean noBreak;

        public CharMetrics(boolean noBreak) {
            this.noBreak = noBreak;
        }

        /**
         * Whether a line may not break after the character.
         */
        public boolean isNoBreak() {
            return this.noBreak;
        }
    }
}
