/*
 * Extends ShapeSource with a registry seeded from the installed-font map and a FontCollection that
 * starts with the font sources of the default shape source's font manager. loadFont reads each
 * face from a font file and builds an AWT font from its bytes. It then registers that font with
 * the graphics environment and the registry, and rebuilds the FontFamily array and resolver after
 * every face. Any failure on that path surfaces as FileNotFoundException2. After dispose the
 * registry is null, and registering a source throws ArgumentException.
 */
package com.aspose.python.barcode.internal.fonts;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.FileNotFoundException2;
import com.aspose.python.barcode.internal.text.DefaultShapeSource;
import com.aspose.python.barcode.internal.text.ShapeSource;
import com.aspose.python.barcode.internal.font.FontCollection;
import com.aspose.python.barcode.internal.font.FontFile;
import com.aspose.python.barcode.internal.font.FontFileReader;
import com.aspose.python.barcode.internal.font.FontManager;
import com.aspose.python.barcode.internal.font.FontRecord;
import com.aspose.python.barcode.internal.font.FontSource;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.io.PathHelper;

import java.awt.GraphicsEnvironment;
import java.util.Iterator;

/**
 * Contains font information with ability
 * for dynamic font resolution.
 */
final class SystemFontManager extends ShapeSource {
    /**
     * Accumulates every font source seen so far and is also the resolver handed to the registry.
     */
    private FontCollection fontSources = new FontCollection(new FontSource[0]);

    public SystemFontManager() {
        // The installed-font map is shared by reference, so fonts registered later go into that
        // same static map.
        this.registry = new FontRegistry(InstalledFonts.getFontMap());
        // The default source's resolver must be a FontManager for this cast; its collection
        // supplies the initial sources.
        FontManager fontManager = (FontManager)new DefaultShapeSource().getRegistry().getFontSet();
        Iterator iterator = fontManager.getFontCollection().getFamilies().getRecords().getIterator();
        while (iterator.hasNext()) {
            final FontRecord fontRecord = (FontRecord) iterator.next();
            this.fontSources.addFont(fontRecord.getSource());
        }
        this.registry.setFontData(FontHelper.createFontFamilies(this.registry.getFontMap(), this), this.fontSources);
    }
    
    public void loadFont(String fontFile) throws FileNotFoundException2 {
        // Relative paths are made absolute first, so error messages name the full path.
        fontFile = PathHelper.getFullPath(fontFile);
        FontFile font = new FontFile(fontFile);
        FontSource[] arr;
        try {
            arr = new FontFileReader().readFonts(font);
            for (final FontSource fontSource : arr) {
                this.loadFontSource(fontSource);
            }
        }
        catch (Exception cause) {
            throw new FileNotFoundException2(StringHelper.format("The specified font '{0}' is not supported or the font file cannot be found", new Object[] { fontFile }), cause);
        }
    }
    
    private void loadFontSource(FontSource source) {
        try {
            java.awt.Font font = null;
            ByteStream info = null;
            try {
                info = source.getFontInfo();
                font = FontLoader.createFont(info.openStream());
                this.registerFontSource(font, source);
            }
            finally {
                if (info != null) {
                    info.close();
                }
            }
        }
        catch (Exception e) {
            // Both branches throw; only a FontFile source gets its path in the message.
            String message = "File not found";
            if (source instanceof FontFile) {
                message = StringHelper.format("The specified font '{0}' is not supported or the font file cannot be found", new Object[] { ((FontFile)source).getPath() });
                throw new FileNotFoundException2(message, e);
            }
            throw new FileNotFoundException2(message, e);
        }
    }
    
    private void registerFontSource(java.awt.Font font, FontSource source) {
        // After dispose this check refuses loading before anything is registered with AWT.
        if (this.registry == null) {
            throw new ArgumentException("Parameter is not valid");
        }
        // Registering with the local GraphicsEnvironment lets later new Font(name, ...) calls,
        // such as those in FontHelper.loadStyles, find this family.
        GraphicsEnvironment.getLocalGraphicsEnvironment().registerFont(font);
        // The map update, source append and rebuild run under one lock on the registry;
        // createFontFamilies walks the whole map, so every face costs a full rebuild.
        synchronized (this.registry) {
            this.registry.registerFont(font);
            this.fontSources.addFont(source);
            this.registry.setFontData(FontHelper.createFontFamilies(this.registry.getFontMap(), this), this.fontSources);
        }
    }
    
    @Override
    protected void dispose(boolean disposing) {
        // Drops the registry reference before the base class disposes.
        this.registry = null;
        super.dispose(disposing);
    }
}
