/*
 * Reduces a candidate list to at most one result by handing a CandidateSelector to
 * BarFilter.filterBars. The selector first checks for repeated 2-of-5 reads and returns the
 * largest by area. Otherwise it keeps only candidates with the highest type flag and merges each
 * type group into its best-scoring member. It then picks the best by raw score and narrows the
 * list around that pick by similarity and earliest index, decoder support, a further decoding2
 * filter and read count before choosing again. Merging writes maxima and minima into the chosen
 * DetailedResult objects, so the caller's candidates are changed.
 */
package com.aspose.python.barcode.internal.filter;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.decoding2.BarFilter;
import com.aspose.python.barcode.internal.decoding2.BarcodeDecoder;
import com.aspose.python.barcode.internal.decoding2.DecodeOptions;
import com.aspose.python.barcode.internal.decoderesult.DetailedResult;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;

import java.util.ArrayList;
import java.util.List;

class SelectionStage {
/**
     * Select the best candidate from the list
     */
    public static List<DetailedResult> select(List<DetailedResult> candidateList, DecodeOptions opt)  {
        // The decode hints go to BarFilter.filterBars alongside the selector; the selector's own
        // output is either empty or one result.
        return BarFilter.filterBars(candidateList, new CandidateSelector(), opt.decodeHints);
    }
/**
	 * Select the best candidate from the list
	 */
	protected static class CandidateSelector implements BarFilter.Filter {
/**
         * Select the best candidate from the list
         */
        @Override
        public List<DetailedResult> filter(List<DetailedResult> candidateList) {
            List<DetailedResult> selectedList = new ArrayList<DetailedResult>();
            // Empty input gives an empty list; every later step needs at least one candidate,
            // since pickBest reads element 0.
            if (candidateList.size() <= 0)
                return selectedList;

            { //to determine SoleCandidate for 2_of_5 like codes
                // When every candidate is a 2-of-5 read seen at least twice, the one with the
                // largest location area wins outright and no scoring runs.
                DetailedResult sole_detail = CandidateSelector.findSoleCandidate(candidateList);
                if (null != sole_detail) {
                    selectedList.add(sole_detail);
                    return selectedList;
                }
            }

            // filterMinFlags keeps at least one member of a non-empty list and each type group
            // yields one member, so merged_list is non-empty and pickBest can read its first
            // element.
            List<DetailedResult> merged_list = mergeClusters(CandidateSelector.filterMinFlags(candidateList));
            DetailedResult best_detail = CandidateSelector.pickBest(merged_list);

            // Keeps candidates similar to the best (area within 10%, ratio and quality within
            // 0.07) whose index is not above the best's, narrowed to the smallest such index.
            List<DetailedResult> localList = filterByAnchor(best_detail, merged_list, false, 0.1f, 0.07f, 0.07f);

            //filter by decode type
            BaseDecodeType prev_type = best_detail.type;
            // The type comes from the pick before narrowing, so candidates no decoder built for
            // that type supports are dropped.
            localList = CandidateSelector.filterByDecodeType(localList, prev_type);

            localList = com.aspose.python.barcode.internal.decoding2.CandidateSelector.filterLongestBarcodes(localList);

            //keep top count
            localList = CandidateSelector.keepTopCount(localList);
            
            // Any of the narrowing steps can empty the list; the best pick from merged_list is
            // then the answer.
            if (0 < localList.size()) {
                best_detail = CandidateSelector.pickBest(localList);
            }

            selectedList.add(best_detail);
            return selectedList;
        }

/**
 * Produces one representative per type group: the member with the highest weightedScore, with the
 * first one kept on ties. Its quality, ratio, weight and count are then raised to the maxima, and
 * its index lowered to the minimum, over group members with the same text, in place. Example: if A
 * ("123", quality 0.8, count 1) outscores B ("123", quality 0.9, count 3), A ends with quality 0.9
 * and count 3.
 */
private List<DetailedResult>  mergeClusters(List<DetailedResult> candidateList) {
            List<DetailedResult> candidates = new ArrayList<DetailedResult>();

            List<List<DetailedResult>> clusteredList = groupByType(candidateList);
            for (int i = 0; i < clusteredList.size(); i++) {
                DetailedResult best0 = clusteredList.get(i).get(0);
                double score0 = weightedScore(best0);

                for (int j = 0; j < clusteredList.get(i).size(); j++) {
                    DetailedResult sec = clusteredList.get(i).get(j);
                    double score1 = weightedScore(sec);
                    if (score0 < score1) {
                        score0 = score1;
                        best0 = sec;
                    }
                }

                // Only members whose text equals the winner's contribute; the winner matches
                // itself, so its own values act as a floor.
                for (int j = 0; j < clusteredList.get(i).size(); j++) {
                    if (best0.text.equals(clusteredList.get(i).get(j).text)) {
                        best0.quality = Math.max(best0.quality, clusteredList.get(i).get(j).quality);
                        best0.ratio = Math.max(best0.ratio, clusteredList.get(i).get(j).ratio);
                        best0.weight = Math.max(best0.weight, clusteredList.get(i).get(j).weight);
                        best0.count = Math.max(best0.count, clusteredList.get(i).get(j).count);
                        best0.index = Math.min(best0.index, clusteredList.get(i).get(j).index);
                    }
                }

                candidates.add(best0);

            }

            return candidates;
        }

/**
 * Groups by type reference (==, not equals), keeping first-seen order of groups and of members;
 * each group's first element is the key later candidates are compared against.
 */
private List<List<DetailedResult>> groupByType(List<DetailedResult>candidateList) {
            List<List<DetailedResult>> clusteredList = new ArrayList<List<DetailedResult>>();

            for (int i = 0; i < candidateList.size(); i++) {
                boolean new_c = true;
                for (int j = 0; j < clusteredList.size(); j++) {
                    if (clusteredList.get(j).get(0).type == candidateList.get(i).type) {
                        clusteredList.get(j).add(candidateList.get(i));
                        new_c = false;
                    }
                }
                if (new_c) {
                    List<DetailedResult>  new_g = new ArrayList<DetailedResult>();
                    new_g.add(candidateList.get(i));
                    clusteredList.add(new_g);
                }
            }

            return clusteredList;
        }


/**
 * Returns null as soon as any candidate is not a Standard or IATA 2-of-5 type or has count below
 * 2. Otherwise it returns the candidate with the largest location area, the first one on ties.
 */
protected static DetailedResult findSoleCandidate(List<DetailedResult> candidateList) {
            if (candidateList.size() <= 0)
                return null;

            DetailedResult best_detail = candidateList.get(0);
            double max_area = GeometryUtil.area(candidateList.get(0).location);

            for (int i = 0; i < candidateList.size(); i++) {
                DetailedResult detail_i = candidateList.get(i);

                if (!detail_i.type.containsAny(DecodeType.STANDARD_2_OF_5, DecodeType.IATA_2_OF_5))
                    return null;

                if (detail_i.count < 2)
                    return null;

                double area_i = GeometryUtil.area(candidateList.get(i).location);

                if (max_area < area_i) {
                    max_area = area_i;
                    best_detail = detail_i;
                }
            }

            return best_detail;
        }


/**
 * If no candidate passes the index and similarity test, a copy of the whole input is returned.
 * Otherwise only the passing candidates that share the smallest index are kept; passing indices 3,
 * 1 and 1 leave the two with index 1.
 */
protected static List<DetailedResult>  filterByAnchor(DetailedResult best_detail, List<DetailedResult> candidateList, boolean uneq, float start, float qui, float drop) {
            List<DetailedResult> res = new ArrayList<DetailedResult>();

            List<DetailedResult> resA = new ArrayList<DetailedResult>();
            for (int i = 0; i < candidateList.size(); i++) {
                if (best_detail.index >= candidateList.get(i).index && isSimilar(best_detail, candidateList.get(i), uneq, start, qui, drop)) {
                    resA.add(candidateList.get(i));
                }
            }

            if (resA.size() <= 0) {
                res.addAll(candidateList);
                return res;
            }

            int new_index = resA.get(0).index;

            for (int i = 0; i < resA.size(); i++) {
                new_index = MathHelper.min(new_index, resA.get(i).index);
            }

            List<DetailedResult> resB = new ArrayList<DetailedResult>();
            for (int i = 0; i < resA.size(); i++) {
                if (resA.get(i).index == new_index) {
                    resB.add(resA.get(i));
                }
            }

            return resB;
        }


/**
 * Each tolerance is used by absolute value. With start 0.1, qui 0.07 and drop 0.07, a best with
 * area 1000, ratio 0.80 and quality 0.90 requires area at least 900, ratio at least 0.73 and
 * quality at least 0.83. When unequal is set, a candidate with fewer values than the best is
 * rejected first.
 */
protected static boolean isSimilar(DetailedResult best_detail, DetailedResult detail, boolean unequal, float start, float qui, float drop) {
            if (unequal && detail.values.length < best_detail.values.length)
                return false;
    
            double area_best = GeometryUtil.area(best_detail.location);
            double area_ii = GeometryUtil.area(detail.location);
    
            if (area_ii < area_best * (1 - MathHelper.abs(start)))
                return false;
    
            float ration_best = best_detail.ratio;
            float ration_ii = detail.ratio;
            if (ration_ii < (ration_best - MathHelper.abs(qui)))
                return false;
            
            float quality_best = best_detail.quality;
            float quality_ii = detail.quality;
            if (quality_ii < (quality_best - MathHelper.abs(drop)))
                return false;
    
            return true;
        }


/**
 * Keeps every candidate whose count equals the largest count: counts 2, 3, 3 keep both with 3.
 * Empty input gives empty output.
 */
protected static List<DetailedResult> keepTopCount(List<DetailedResult> candidateList) {
            List<DetailedResult> resultList = new ArrayList<DetailedResult>();

            int max_count = 0;

            for (int i = 0; i < candidateList.size(); i++) {
                if (max_count < candidateList.get(i).count)
                    max_count = candidateList.get(i).count;
            }

            for (int i = 0; i < candidateList.size(); i++) {
                if (candidateList.get(i).count == max_count)
                    resultList.add(candidateList.get(i));
            }

            return resultList;
        }


/**
 * Decoders for the given type are built once; each candidate is kept, in input order, if any of
 * them supports its type, and the break stops it being added twice.
 */
protected static List<DetailedResult> filterByDecodeType(List<DetailedResult> candidates, BaseDecodeType type) {
            List<DetailedResult> candidateList = new ArrayList<DetailedResult>();
            List<BarcodeDecoder> available = BarcodeDecoder.createDecoders(type, null);
            for (int i = 0; i < candidates.size(); i++) {
                DetailedResult detail_i = candidates.get(i);

                for (int k = 0; k < available.size(); k++) {
                    if (available.get(k).supportsType(detail_i.type)) {
                        candidateList.add(detail_i);
                        break;
                    }
                }
            }
            return candidateList;
        }


/**
 * The highest rawScore wins and the earliest is kept on ties; an empty list fails at get(0).
 */
protected static DetailedResult pickBest(List<DetailedResult> candidateList) {
            DetailedResult best_detail = candidateList.get(0);
            double max_score = rawScore(best_detail);

            for (int i = 0; i < candidateList.size(); i++) {
                DetailedResult sec = candidateList.get(i);
                double score1 = rawScore(sec);
                if (max_score < score1) {
                    max_score = score1;
                    best_detail = sec;
                }
            }
    
            return best_detail;
        }

/**
 * Gives PHARMACODE_FLAG (1), PATCH_FLAG (2, which wins when both types match) or DEFAULT_FLAG (4)
 * for neither, the same mapping as SpecialCodeFilter.computeFlags.
 */
protected static int typeFlags(DetailedResult result) {
            int flags = 0;
    
            if (result.type.containsAny(DecodeType.PHARMACODE))
                flags = MathHelper.max(flags, SpecialCodeFilter.PHARMACODE_FLAG);
    
            if (result.type.containsAny(DecodeType.PATCH_CODE))
                flags = MathHelper.max(flags, SpecialCodeFilter.PATCH_FLAG);
    
            if (0 == flags)
                flags = SpecialCodeFilter.DEFAULT_FLAG;
    
            return flags;
        }


/**
 * Keeps only candidates whose flag equals the largest present. DEFAULT_FLAG is the largest, so a
 * single ordinary symbology removes every pharmacode and patch code, while a list holding only
 * those two keeps just the patch codes.
 */
protected static List<DetailedResult> filterMinFlags(List<DetailedResult> candidateList) {
            List<DetailedResult> new_candidate = new ArrayList<DetailedResult>();
    
            int max_flags = 0;
            for (int i = 0; i < candidateList.size(); i++) {
                int flags_i = typeFlags(candidateList.get(i));

                max_flags = MathHelper.max(max_flags, flags_i);
            }
            for (int i = 0; i < candidateList.size(); i++) {
                int flags_i = typeFlags(candidateList.get(i));

                if (max_flags <= flags_i)
                    new_candidate.add(candidateList.get(i));
            }
    
            return new_candidate;
        }


/**
 * 0.6 is the zero point for quality and ratio. Example: weight 1, quality 0.9 and ratio 0.8 give 1
 * × 0.3 × 0.2 = 0.06.
 */
protected static double rawScore(DetailedResult result) {
            return result.weight * (result.quality - 0.6) * (result.ratio - 0.6);
        }


/**
 * The count factor is 0.15, 0.2 or 0.25 for counts 1 to 3 and 0.1 for any other count, and the
 * divisor grows with index, so later reads score lower. Example: rawScore 0.06, count 2 and index
 * 0 give 0.06 × 0.2 / ln(5.4366) ≈ 0.012 / 1.693 ≈ 0.0071.
 */
protected static double weightedScore(DetailedResult result) {
            double weight = 0.1;
            switch (result.count) {
            case 0: weight = 0.1; break;
            case 1: weight = 0.15; break;
            case 2: weight = 0.2; break;
            case 3: weight = 0.25; break;
            }

            return result.weight * (result.quality - 0.6) * (result.ratio - 0.6) * weight * (1.0 / Math.log(result.index + 5.436563656918090d));
        }

	}
}
