/*
 * Indexes a WwordDocument's styles and lists for lookup during XSL-FO conversion. The constructor
 * maps each style by its id, each list by its ilfo value and each list definition by its
 * definition id. It also records the default table, paragraph and character styles and keeps the
 * document's font table. The getters and setters expose or replace these shared maps rather than
 * copies of them.
 */
package com.aspose.python.pdf.internal.doc.ml;

import java.util.HashMap;
import java.util.Map;

    public class FoCommonContext {
    private Map<String, Wstyle> stylesMap = new HashMap<>();
    private Map<Object, IXmlWordProperties> listsMap = new HashMap<>();
        private Map<Integer, WlistDef> listsPrMap = new HashMap<>();
        /**
         * Starts empty and nothing in this class fills it; callers receive the live map through
         * getBlockContainers and add to it themselves.
         */
        private Map<String, XslFoProperties> blockContainers = new HashMap<>();

    public Map<String, XslFoProperties> getBlockContainers() {
        return blockContainers;
    }
        private Wstyle defaultTableStyle = null;
        private Wstyle defaultParagraphStyle = null;
        private Wstyle defaultCharacterStyle = null;

    private Wfonts fonts = null;

        /**
         * Both loaders iterate doc.getStyles() and doc.getLists() directly, so doc must supply
         * non-null styles and lists or construction fails.
         */
        public FoCommonContext(WwordDocument doc)
        {
            this.loadStyles(doc.getStyles());
            this.loadLists(doc.getLists());
            this.fonts = doc.getFonts();
        }

        public Wfonts getFonts()
        {
            return fonts;
        }

        public void setFonts(Wfonts value)
        {
            fonts = value;
        }

        /**
         * Returns null when no character style was marked default during loadStyles.
         */
        public Wstyle getDefalutCharacterStyle()
        {
            return defaultCharacterStyle;
        }

        public void setDefalutCharacterStyle(Wstyle value)
        {
            defaultCharacterStyle = value;
        }
        public Wstyle getDefalutParagraphStyle()
        {
            return defaultParagraphStyle;
        }

        public void setDefalutParagraphStyle(Wstyle value)
        {
            defaultParagraphStyle = value;
        }
        public Wstyle getDefalutTableStyle()
        {
            return defaultTableStyle;
        }

        public Map<Integer, WlistDef> getListsPrMap()
        {
            return listsPrMap;
        }

        public void setListsPrMap(Map<Integer, WlistDef> value)
        {
            listsPrMap = value;
        }




        public Map<Object, IXmlWordProperties> getListsMap()
        {
            return listsMap;
        }

        public void setListsMap(Map<Object, IXmlWordProperties> value)
        {
            listsMap = value;
        }
        public Map<String, Wstyle> getStylesMap()
        {
            return stylesMap;
        }

        public void setStylesMap(Map<String, Wstyle> value)
        {
            stylesMap = value;
        }

        /**
         * A style with a repeated id overwrites the earlier entry in the map, so the last one
         * wins. A style counts as default only when getDefault is non-null and its value is true.
         * For tables the first default is kept, but paragraph and character defaults are replaced
         * by each later one; for example, default paragraph styles A then B leave B.
         */
        private void loadStyles(Wstyles stylesRoot) {
            for (Wstyle style : stylesRoot.getStyles()) {
                this.stylesMap.put(style.getStyleId(), style);

    
                if (style.getDefault() != null && style.getDefault().getVal() && style.getType().equals(Wstyle.WstyleKindValue.Table))
                {
                    // the first default table style wins
                    if (this.defaultTableStyle == null)
                    {
                        this.defaultTableStyle = style;
                    }
                }

                if (style.getDefault() != null && style.getDefault().getVal() &&
                        style.getType().equals(Wstyle.WstyleKindValue.Paragraph))
                {
                    this.defaultParagraphStyle = style;
                }
                if (style.getDefault() != null && style.getDefault().getVal() &&
                        style.getType().equals(Wstyle.WstyleKindValue.Character))
                {
                    this.defaultCharacterStyle = style;
                }
            }
        }

        /**
         * List keys come from each list's ilfo value and definition keys from each definition's
         * id; a repeated key keeps the last entry.
         */
        private void loadLists(Wlists listsRoot) {
            for (Wlist list : listsRoot.getLists())
            {
                this.listsMap.put(list.getIlfo().getVal(), list);
            }

            for (WlistDef listDef : listsRoot.getListDefs())
            {
                this.listsPrMap.put(listDef.getListDefId().getVal(), listDef);
            }
        }
}
