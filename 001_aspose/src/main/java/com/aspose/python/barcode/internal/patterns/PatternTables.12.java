package com.aspose.python.barcode.internal.patterns;

public class PatternTables {
  /**
   * Both limits are compile-time constants, so other classes that read them keep the value they
   * were compiled with until they are recompiled.
   */
  public static final int SMALL_LIMIT = 6;

  public static final int LARGE_LIMIT = 10;

  /**
   * Appends to whatever table is assigned to its table field and never creates one, so the caller
   * owns the table and decides when it is loaded.
   */
  private static class PatternLoader {
    /**
     * Starts as null, so a table must be assigned before any load method runs, or the first
     * addPattern call throws a NullPointerException.
     */
    public PatternTable table = null;

    // Adds the width patterns for values 200 to 299.
    private void loadPatterns200To299() {
      // Every row here lists eight widths, each from 1 to 6, that add up to 17; for value 200 that
      // is 1+1+1+5+4+1+1+3 = 17. Keep that total when editing a row, because a row with a
      // different sum breaks the equal total shared by all rows in this range.
      table.addPattern(new PatternEntry(200, 3, new int[] {1, 1, 1, 5, 4, 1, 1, 3}));
      table.addPattern(new PatternEntry(201, 3, new int[] {2, 1, 1, 5, 4, 1, 2, 1}));
      table.addPattern(new PatternEntry(202, 3, new int[] {1, 1, 1, 5, 4, 2, 1, 2}));
      table.addPattern(new PatternEntry(203, 3, new int[] {1, 1, 1, 5, 4, 3, 1, 1}));
      table.addPattern(new PatternEntry(204, 3, new int[] {4, 1, 1, 6, 1, 1, 1, 2}));
      table.addPattern(new PatternEntry(205, 3, new int[] {4, 1, 1, 6, 1, 2, 1, 1}));
      table.addPattern(new PatternEntry(206, 3, new int[] {3, 1, 1, 6, 2, 1, 1, 2}));
      table.addPattern(new PatternEntry(207, 3, new int[] {3, 1, 1, 6, 2, 2, 1, 1}));
      table.addPattern(new PatternEntry(208, 3, new int[] {2, 1, 1, 6, 3, 1, 1, 2}));
      table.addPattern(new PatternEntry(209, 3, new int[] {2, 1, 1, 6, 3, 2, 1, 1}));
      table.addPattern(new PatternEntry(210, 3, new int[] {4, 2, 1, 1, 1, 1, 1, 6}));
      table.addPattern(new PatternEntry(211, 3, new int[] {5, 2, 1, 1, 1, 1, 2, 4}));
      table.addPattern(new PatternEntry(212, 3, new int[] {6, 2, 1, 1, 1, 1, 3, 2}));
      table.addPattern(new PatternEntry(213, 3, new int[] {4, 2, 1, 1, 1, 2, 1, 5}));
      table.addPattern(new PatternEntry(214, 3, new int[] {5, 2, 1, 1, 1, 2, 2, 3}));
      table.addPattern(new PatternEntry(215, 3, new int[] {6, 2, 1, 1, 1, 2, 3, 1}));
      table.addPattern(new PatternEntry(216, 3, new int[] {4, 2, 1, 1, 1, 3, 1, 4}));
      table.addPattern(new PatternEntry(217, 3, new int[] {5, 2, 1, 1, 1, 3, 2, 2}));
      table.addPattern(new PatternEntry(218, 3, new int[] {4, 2, 1, 1, 1, 4, 1, 3}));
      table.addPattern(new PatternEntry(219, 3, new int[] {5, 2, 1, 1, 1, 4, 2, 1}));
      table.addPattern(new PatternEntry(220, 3, new int[] {4, 2, 1, 1, 1, 5, 1, 2}));
      table.addPattern(new PatternEntry(221, 3, new int[] {4, 2, 1, 1, 1, 6, 1, 1}));
      table.addPattern(new PatternEntry(222, 3, new int[] {3, 2, 1, 1, 2, 1, 1, 6}));
      table.addPattern(new PatternEntry(223, 3, new int[] {4, 2, 1, 1, 2, 1, 2, 4}));
      table.addPattern(new PatternEntry(224, 3, new int[] {5, 2, 1, 1, 2, 1, 3, 2}));
      table.addPattern(new PatternEntry(225, 3, new int[] {3, 2, 1, 1, 2, 2, 1, 5}));
      table.addPattern(new PatternEntry(226, 3, new int[] {4, 2, 1, 1, 2, 2, 2, 3}));
      table.addPattern(new PatternEntry(227, 3, new int[] {5, 2, 1, 1, 2, 2, 3, 1}));
      table.addPattern(new PatternEntry(228, 3, new int[] {3, 2, 1, 1, 2, 3, 1, 4}));
      table.addPattern(new PatternEntry(229, 3, new int[] {4, 2, 1, 1, 2, 3, 2, 2}));
      table.addPattern(new PatternEntry(230, 3, new int[] {3, 2, 1, 1, 2, 4, 1, 3}));
      table.addPattern(new PatternEntry(231, 3, new int[] {4, 2, 1, 1, 2, 4, 2, 1}));
      table.addPattern(new PatternEntry(232, 3, new int[] {3, 2, 1, 1, 2, 5, 1, 2}));
      table.addPattern(new PatternEntry(233, 3, new int[] {3, 2, 1, 1, 2, 6, 1, 1}));
      table.addPattern(new PatternEntry(234, 3, new int[] {2, 2, 1, 1, 3, 1, 1, 6}));
      table.addPattern(new PatternEntry(235, 3, new int[] {3, 2, 1, 1, 3, 1, 2, 4}));
      table.addPattern(new PatternEntry(236, 3, new int[] {4, 2, 1, 1, 3, 1, 3, 2}));
      table.addPattern(new PatternEntry(237, 3, new int[] {2, 2, 1, 1, 3, 2, 1, 5}));
      table.addPattern(new PatternEntry(238, 3, new int[] {3, 2, 1, 1, 3, 2, 2, 3}));
      table.addPattern(new PatternEntry(239, 3, new int[] {4, 2, 1, 1, 3, 2, 3, 1}));
      table.addPattern(new PatternEntry(240, 3, new int[] {2, 2, 1, 1, 3, 3, 1, 4}));
      table.addPattern(new PatternEntry(241, 3, new int[] {3, 2, 1, 1, 3, 3, 2, 2}));
      table.addPattern(new PatternEntry(242, 3, new int[] {2, 2, 1, 1, 3, 4, 1, 3}));
      table.addPattern(new PatternEntry(243, 3, new int[] {3, 2, 1, 1, 3, 4, 2, 1}));
      table.addPattern(new PatternEntry(244, 3, new int[] {2, 2, 1, 1, 3, 5, 1, 2}));
      table.addPattern(new PatternEntry(245, 3, new int[] {2, 2, 1, 1, 3, 6, 1, 1}));
      table.addPattern(new PatternEntry(246, 3, new int[] {1, 2, 1, 1, 4, 1, 1, 6}));
      table.addPattern(new PatternEntry(247, 3, new int[] {2, 2, 1, 1, 4, 1, 2, 4}));
      table.addPattern(new PatternEntry(248, 3, new int[] {3, 2, 1, 1, 4, 1, 3, 2}));
      table.addPattern(new PatternEntry(249, 3, new int[] {1, 2, 1, 1, 4, 2, 1, 5}));
      table.addPattern(new PatternEntry(250, 3, new int[] {2, 2, 1, 1, 4, 2, 2, 3}));
      table.addPattern(new PatternEntry(251, 3, new int[] {3, 2, 1, 1, 4, 2, 3, 1}));
      table.addPattern(new PatternEntry(252, 3, new int[] {1, 2, 1, 1, 4, 3, 1, 4}));
      table.addPattern(new PatternEntry(253, 3, new int[] {2, 2, 1, 1, 4, 3, 2, 2}));
      table.addPattern(new PatternEntry(254, 3, new int[] {1, 2, 1, 1, 4, 4, 1, 3}));
      table.addPattern(new PatternEntry(255, 3, new int[] {2, 2, 1, 1, 4, 4, 2, 1}));
      table.addPattern(new PatternEntry(256, 3, new int[] {1, 2, 1, 1, 4, 5, 1, 2}));
      table.addPattern(new PatternEntry(257, 3, new int[] {1, 2, 1, 1, 5, 1, 2, 4}));
      table.addPattern(new PatternEntry(258, 3, new int[] {2, 2, 1, 1, 5, 1, 3, 2}));
      table.addPattern(new PatternEntry(259, 3, new int[] {1, 2, 1, 1, 5, 2, 2, 3}));
      table.addPattern(new PatternEntry(260, 3, new int[] {2, 2, 1, 1, 5, 2, 3, 1}));
      table.addPattern(new PatternEntry(261, 3, new int[] {1, 2, 1, 1, 5, 3, 2, 2}));
      table.addPattern(new PatternEntry(262, 3, new int[] {1, 2, 1, 1, 5, 4, 2, 1}));
      table.addPattern(new PatternEntry(263, 3, new int[] {1, 2, 1, 1, 6, 1, 3, 2}));
      table.addPattern(new PatternEntry(264, 3, new int[] {1, 2, 1, 1, 6, 2, 3, 1}));
      table.addPattern(new PatternEntry(265, 3, new int[] {5, 1, 2, 1, 1, 1, 1, 5}));
      table.addPattern(new PatternEntry(266, 3, new int[] {6, 1, 2, 1, 1, 1, 2, 3}));
      table.addPattern(new PatternEntry(267, 3, new int[] {1, 1, 2, 1, 1, 1, 6, 4}));
      table.addPattern(new PatternEntry(268, 3, new int[] {5, 1, 2, 1, 1, 2, 1, 4}));
      table.addPattern(new PatternEntry(269, 3, new int[] {6, 1, 2, 1, 1, 2, 2, 2}));
      table.addPattern(new PatternEntry(270, 3, new int[] {1, 1, 2, 1, 1, 2, 6, 3}));
      table.addPattern(new PatternEntry(271, 3, new int[] {5, 1, 2, 1, 1, 3, 1, 3}));
      table.addPattern(new PatternEntry(272, 3, new int[] {6, 1, 2, 1, 1, 3, 2, 1}));
      table.addPattern(new PatternEntry(273, 3, new int[] {1, 1, 2, 1, 1, 3, 6, 2}));
      table.addPattern(new PatternEntry(274, 3, new int[] {5, 1, 2, 1, 1, 4, 1, 2}));
      table.addPattern(new PatternEntry(275, 3, new int[] {5, 1, 2, 1, 1, 5, 1, 1}));
      table.addPattern(new PatternEntry(276, 3, new int[] {4, 2, 1, 2, 1, 1, 1, 5}));
      table.addPattern(new PatternEntry(277, 3, new int[] {5, 2, 1, 2, 1, 1, 2, 3}));
      table.addPattern(new PatternEntry(278, 3, new int[] {6, 2, 1, 2, 1, 1, 3, 1}));
      table.addPattern(new PatternEntry(279, 3, new int[] {4, 1, 2, 1, 2, 1, 1, 5}));
      table.addPattern(new PatternEntry(280, 3, new int[] {4, 2, 1, 2, 1, 2, 1, 4}));
      table.addPattern(new PatternEntry(281, 3, new int[] {6, 1, 2, 1, 2, 1, 3, 1}));
      table.addPattern(new PatternEntry(282, 3, new int[] {4, 1, 2, 1, 2, 2, 1, 4}));
      table.addPattern(new PatternEntry(283, 3, new int[] {5, 1, 2, 1, 2, 2, 2, 2}));
      table.addPattern(new PatternEntry(284, 3, new int[] {5, 2, 1, 2, 1, 3, 2, 1}));
      table.addPattern(new PatternEntry(285, 3, new int[] {4, 1, 2, 1, 2, 3, 1, 3}));
      table.addPattern(new PatternEntry(286, 3, new int[] {4, 2, 1, 2, 1, 4, 1, 2}));
      table.addPattern(new PatternEntry(287, 3, new int[] {4, 1, 2, 1, 2, 4, 1, 2}));
      table.addPattern(new PatternEntry(288, 3, new int[] {4, 2, 1, 2, 1, 5, 1, 1}));
      table.addPattern(new PatternEntry(289, 3, new int[] {4, 1, 2, 1, 2, 5, 1, 1}));
      table.addPattern(new PatternEntry(290, 3, new int[] {3, 2, 1, 2, 2, 1, 1, 5}));
      table.addPattern(new PatternEntry(291, 3, new int[] {4, 2, 1, 2, 2, 1, 2, 3}));
      table.addPattern(new PatternEntry(292, 3, new int[] {5, 2, 1, 2, 2, 1, 3, 1}));
      table.addPattern(new PatternEntry(293, 3, new int[] {3, 1, 2, 1, 3, 1, 1, 5}));
      table.addPattern(new PatternEntry(294, 3, new int[] {3, 2, 1, 2, 2, 2, 1, 4}));
      table.addPattern(new PatternEntry(295, 3, new int[] {4, 2, 1, 2, 2, 2, 2, 2}));
      table.addPattern(new PatternEntry(296, 3, new int[] {3, 1, 2, 1, 3, 2, 1, 4}));
      table.addPattern(new PatternEntry(297, 3, new int[] {4, 1, 2, 1, 3, 2, 2, 2}));
      table.addPattern(new PatternEntry(298, 3, new int[] {4, 2, 1, 2, 2, 3, 2, 1}));
      table.addPattern(new PatternEntry(299, 3, new int[] {3, 1, 2, 1, 3, 3, 1, 3}));
    }

  }

}
