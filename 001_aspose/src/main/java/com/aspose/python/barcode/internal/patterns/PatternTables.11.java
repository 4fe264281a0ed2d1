package com.aspose.python.barcode.internal.patterns;

/**
 * Holds width-pattern tables. The limits below are not read by any code in this file.
 */
public class PatternTables {

    public static final int SMALL_LIMIT = 6;
    public static final int LARGE_LIMIT = 10;

    /**
     * Fills a PatternTable supplied from outside through the table field; it never creates a table
     * itself.
     */
    private static class PatternLoader {

        /**
         * Must be set to a non-null table before registerPatterns runs, or the first add call
         * throws NullPointerException.
         */
        public PatternTable table = null;

        // Registers the bar/space width patterns for codes 100 to 199.
        private void registerPatterns()
        {
            // Every row is eight widths that sum to 17, each width between 1 and 6. For example,
            // 2+1+1+2+3+5+1+2 = 17. Edited rows must keep that total and length, or they will not
            // line up with their neighbours. The second and third widths are 1 in every row, and
            // the middle argument is 3 throughout.
            table.add(new PatternEntry(100, 3, new int[] {2, 1, 1, 2, 3, 5, 1, 2}));
            table.add(new PatternEntry(101, 3, new int[] {2, 1, 1, 2, 3, 6, 1, 1}));
            table.add(new PatternEntry(102, 3, new int[] {1, 1, 1, 2, 4, 1, 1, 6}));
            table.add(new PatternEntry(103, 3, new int[] {2, 1, 1, 2, 4, 1, 2, 4}));
            table.add(new PatternEntry(104, 3, new int[] {3, 1, 1, 2, 4, 1, 3, 2}));
            table.add(new PatternEntry(105, 3, new int[] {1, 1, 1, 2, 4, 2, 1, 5}));
            table.add(new PatternEntry(106, 3, new int[] {2, 1, 1, 2, 4, 2, 2, 3}));
            table.add(new PatternEntry(107, 3, new int[] {3, 1, 1, 2, 4, 2, 3, 1}));
            table.add(new PatternEntry(108, 3, new int[] {1, 1, 1, 2, 4, 3, 1, 4}));
            table.add(new PatternEntry(109, 3, new int[] {2, 1, 1, 2, 4, 3, 2, 2}));
            table.add(new PatternEntry(110, 3, new int[] {1, 1, 1, 2, 4, 4, 1, 3}));
            table.add(new PatternEntry(111, 3, new int[] {2, 1, 1, 2, 4, 4, 2, 1}));
            table.add(new PatternEntry(112, 3, new int[] {1, 1, 1, 2, 4, 5, 1, 2}));
            table.add(new PatternEntry(113, 3, new int[] {1, 1, 1, 2, 5, 1, 2, 4}));
            table.add(new PatternEntry(114, 3, new int[] {2, 1, 1, 2, 5, 1, 3, 2}));
            table.add(new PatternEntry(115, 3, new int[] {1, 1, 1, 2, 5, 2, 2, 3}));
            table.add(new PatternEntry(116, 3, new int[] {2, 1, 1, 2, 5, 2, 3, 1}));
            table.add(new PatternEntry(117, 3, new int[] {1, 1, 1, 2, 5, 3, 2, 2}));
            table.add(new PatternEntry(118, 3, new int[] {1, 1, 1, 2, 5, 4, 2, 1}));
            table.add(new PatternEntry(119, 3, new int[] {1, 1, 1, 2, 6, 1, 3, 2}));
            table.add(new PatternEntry(120, 3, new int[] {1, 1, 1, 2, 6, 2, 3, 1}));
            // The fourth width rises to 3 here and stays at 3 through 161. Within that run, the
            // first width is larger, so the later widths are smaller to keep the 17 total.
            table.add(new PatternEntry(121, 3, new int[] {4, 1, 1, 3, 1, 1, 1, 5}));
            table.add(new PatternEntry(122, 3, new int[] {5, 1, 1, 3, 1, 1, 2, 3}));
            table.add(new PatternEntry(123, 3, new int[] {6, 1, 1, 3, 1, 1, 3, 1}));
            table.add(new PatternEntry(124, 3, new int[] {4, 1, 1, 3, 1, 2, 1, 4}));
            table.add(new PatternEntry(125, 3, new int[] {5, 1, 1, 3, 1, 2, 2, 2}));
            table.add(new PatternEntry(126, 3, new int[] {4, 1, 1, 3, 1, 3, 1, 3}));
            table.add(new PatternEntry(127, 3, new int[] {5, 1, 1, 3, 1, 3, 2, 1}));
            table.add(new PatternEntry(128, 3, new int[] {4, 1, 1, 3, 1, 4, 1, 2}));
            table.add(new PatternEntry(129, 3, new int[] {4, 1, 1, 3, 1, 5, 1, 1}));
            table.add(new PatternEntry(130, 3, new int[] {3, 1, 1, 3, 2, 1, 1, 5}));
            table.add(new PatternEntry(131, 3, new int[] {4, 1, 1, 3, 2, 1, 2, 3}));
            table.add(new PatternEntry(132, 3, new int[] {5, 1, 1, 3, 2, 1, 3, 1}));
            table.add(new PatternEntry(133, 3, new int[] {3, 1, 1, 3, 2, 2, 1, 4}));
            table.add(new PatternEntry(134, 3, new int[] {4, 1, 1, 3, 2, 2, 2, 2}));
            table.add(new PatternEntry(135, 3, new int[] {3, 1, 1, 3, 2, 3, 1, 3}));
            table.add(new PatternEntry(136, 3, new int[] {4, 1, 1, 3, 2, 3, 2, 1}));
            table.add(new PatternEntry(137, 3, new int[] {3, 1, 1, 3, 2, 4, 1, 2}));
            table.add(new PatternEntry(138, 3, new int[] {3, 1, 1, 3, 2, 5, 1, 1}));
            table.add(new PatternEntry(139, 3, new int[] {2, 1, 1, 3, 3, 1, 1, 5}));
            table.add(new PatternEntry(140, 3, new int[] {3, 1, 1, 3, 3, 1, 2, 3}));
            table.add(new PatternEntry(141, 3, new int[] {4, 1, 1, 3, 3, 1, 3, 1}));
            table.add(new PatternEntry(142, 3, new int[] {2, 1, 1, 3, 3, 2, 1, 4}));
            table.add(new PatternEntry(143, 3, new int[] {3, 1, 1, 3, 3, 2, 2, 2}));
            table.add(new PatternEntry(144, 3, new int[] {2, 1, 1, 3, 3, 3, 1, 3}));
            table.add(new PatternEntry(145, 3, new int[] {3, 1, 1, 3, 3, 3, 2, 1}));
            table.add(new PatternEntry(146, 3, new int[] {2, 1, 1, 3, 3, 4, 1, 2}));
            table.add(new PatternEntry(147, 3, new int[] {2, 1, 1, 3, 3, 5, 1, 1}));
            table.add(new PatternEntry(148, 3, new int[] {1, 1, 1, 3, 4, 1, 1, 5}));
            table.add(new PatternEntry(149, 3, new int[] {2, 1, 1, 3, 4, 1, 2, 3}));
            table.add(new PatternEntry(150, 3, new int[] {3, 1, 1, 3, 4, 1, 3, 1}));
            table.add(new PatternEntry(151, 3, new int[] {1, 1, 1, 3, 4, 2, 1, 4}));
            table.add(new PatternEntry(152, 3, new int[] {2, 1, 1, 3, 4, 2, 2, 2}));
            table.add(new PatternEntry(153, 3, new int[] {1, 1, 1, 3, 4, 3, 1, 3}));
            table.add(new PatternEntry(154, 3, new int[] {2, 1, 1, 3, 4, 3, 2, 1}));
            table.add(new PatternEntry(155, 3, new int[] {1, 1, 1, 3, 4, 4, 1, 2}));
            table.add(new PatternEntry(156, 3, new int[] {1, 1, 1, 3, 4, 5, 1, 1}));
            table.add(new PatternEntry(157, 3, new int[] {1, 1, 1, 3, 5, 1, 2, 3}));
            table.add(new PatternEntry(158, 3, new int[] {2, 1, 1, 3, 5, 1, 3, 1}));
            table.add(new PatternEntry(159, 3, new int[] {1, 1, 1, 3, 5, 2, 2, 2}));
            table.add(new PatternEntry(160, 3, new int[] {1, 1, 1, 3, 5, 3, 2, 1}));
            table.add(new PatternEntry(161, 3, new int[] {1, 1, 1, 3, 6, 1, 3, 1}));
            // The fourth width is 4 for rows 162 to 187. Rows 162 and 163 show how the first and
            // last widths trade off: 4+1+1+4+1+1+1+4 and 5+1+1+4+1+1+2+2 both total 17.
            table.add(new PatternEntry(162, 3, new int[] {4, 1, 1, 4, 1, 1, 1, 4}));
            table.add(new PatternEntry(163, 3, new int[] {5, 1, 1, 4, 1, 1, 2, 2}));
            table.add(new PatternEntry(164, 3, new int[] {4, 1, 1, 4, 1, 2, 1, 3}));
            table.add(new PatternEntry(165, 3, new int[] {5, 1, 1, 4, 1, 2, 2, 1}));
            table.add(new PatternEntry(166, 3, new int[] {4, 1, 1, 4, 1, 3, 1, 2}));
            table.add(new PatternEntry(167, 3, new int[] {4, 1, 1, 4, 1, 4, 1, 1}));
            table.add(new PatternEntry(168, 3, new int[] {3, 1, 1, 4, 2, 1, 1, 4}));
            table.add(new PatternEntry(169, 3, new int[] {4, 1, 1, 4, 2, 1, 2, 2}));
            table.add(new PatternEntry(170, 3, new int[] {3, 1, 1, 4, 2, 2, 1, 3}));
            table.add(new PatternEntry(171, 3, new int[] {4, 1, 1, 4, 2, 2, 2, 1}));
            table.add(new PatternEntry(172, 3, new int[] {3, 1, 1, 4, 2, 3, 1, 2}));
            table.add(new PatternEntry(173, 3, new int[] {3, 1, 1, 4, 2, 4, 1, 1}));
            table.add(new PatternEntry(174, 3, new int[] {2, 1, 1, 4, 3, 1, 1, 4}));
            table.add(new PatternEntry(175, 3, new int[] {3, 1, 1, 4, 3, 1, 2, 2}));
            table.add(new PatternEntry(176, 3, new int[] {2, 1, 1, 4, 3, 2, 1, 3}));
            table.add(new PatternEntry(177, 3, new int[] {3, 1, 1, 4, 3, 2, 2, 1}));
            table.add(new PatternEntry(178, 3, new int[] {2, 1, 1, 4, 3, 3, 1, 2}));
            table.add(new PatternEntry(179, 3, new int[] {2, 1, 1, 4, 3, 4, 1, 1}));
            table.add(new PatternEntry(180, 3, new int[] {1, 1, 1, 4, 4, 1, 1, 4}));
            table.add(new PatternEntry(181, 3, new int[] {2, 1, 1, 4, 4, 1, 2, 2}));
            table.add(new PatternEntry(182, 3, new int[] {1, 1, 1, 4, 4, 2, 1, 3}));
            table.add(new PatternEntry(183, 3, new int[] {2, 1, 1, 4, 4, 2, 2, 1}));
            table.add(new PatternEntry(184, 3, new int[] {1, 1, 1, 4, 4, 3, 1, 2}));
            table.add(new PatternEntry(185, 3, new int[] {1, 1, 1, 4, 4, 4, 1, 1}));
            table.add(new PatternEntry(186, 3, new int[] {1, 1, 1, 4, 5, 1, 2, 2}));
            table.add(new PatternEntry(187, 3, new int[] {1, 1, 1, 4, 5, 2, 2, 1}));
            // The fourth width is 5 for the last run, 188 to 199. Row 199 is the final entry, and
            // no row uses a fourth width above 5.
            table.add(new PatternEntry(188, 3, new int[] {4, 1, 1, 5, 1, 1, 1, 3}));
            table.add(new PatternEntry(189, 3, new int[] {5, 1, 1, 5, 1, 1, 2, 1}));
            table.add(new PatternEntry(190, 3, new int[] {4, 1, 1, 5, 1, 2, 1, 2}));
            table.add(new PatternEntry(191, 3, new int[] {4, 1, 1, 5, 1, 3, 1, 1}));
            table.add(new PatternEntry(192, 3, new int[] {3, 1, 1, 5, 2, 1, 1, 3}));
            table.add(new PatternEntry(193, 3, new int[] {4, 1, 1, 5, 2, 1, 2, 1}));
            table.add(new PatternEntry(194, 3, new int[] {3, 1, 1, 5, 2, 2, 1, 2}));
            table.add(new PatternEntry(195, 3, new int[] {3, 1, 1, 5, 2, 3, 1, 1}));
            table.add(new PatternEntry(196, 3, new int[] {2, 1, 1, 5, 3, 1, 1, 3}));
            table.add(new PatternEntry(197, 3, new int[] {3, 1, 1, 5, 3, 1, 2, 1}));
            table.add(new PatternEntry(198, 3, new int[] {2, 1, 1, 5, 3, 2, 1, 2}));
            table.add(new PatternEntry(199, 3, new int[] {2, 1, 1, 5, 3, 3, 1, 1}));
        }
    }
}
