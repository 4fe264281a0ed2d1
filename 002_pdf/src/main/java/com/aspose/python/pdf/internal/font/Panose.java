package com.aspose.python.pdf.internal.font;

/** A font's style classification as its OS/2 table gives it (FontUtils.getPanose): the fsSelection flags; none without the table. */
class Panose {
    private final int selectionFlags;

    Panose() {
        this(0);
    }

    Panose(int selectionFlags) {
        this.selectionFlags = selectionFlags;
    }

    int getSelectionFlags() {
        return selectionFlags;
    }
}
