/*
 * Packs a list of bytes into a bit stream and unpacks it again; the stream is stored as one list
 * element per bit, each holding 0 or 1, most significant bit first. compress asks buildGroups to
 * cut the input into segments whose bytes are spread across one to four interleaved lanes, each
 * lane stored as an offset from its own minimum in a fixed bit width. buildGroups seeds its lane
 * choices with fitGroup, and it prices the alternatives with groupBits and headerBits. compress
 * then writes a 1,0,0,1 header, each segment, and a 4-bit value 15 as the end marker; short
 * one-lane 8-bit segments are written as plain byte blocks. decompress walks the same layout,
 * rebuilds the bytes and reports where the stream ended. Segment is the shared per-segment record,
 * and every stored segment is a copy, so scratch objects can be reused.
 */
package com.aspose.python.barcode.internal.hanxin2;

import com.aspose.python.barcode.internal.tuples.Pair;
import com.aspose.python.barcode.internal.tuples.Triple;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChunkCodec {

    /**
     * Lower bound on the capacity of decompress's output buffer. The capacity is the larger of
     * this and the input bit count, and any output past it makes decompress return null.
     */
    private static final int MAX_OUTPUT = 1024000;
    /**
     * Block selector value 14. It marks a plain byte block made of a 4-bit byte count followed by
     * 8 bits per byte, with no widths and no minimums.
     */
    private static final byte ECI_MODE_BITS = 0x000E;
    /**
     * Block selector value 15. compress writes it after the last segment, and decompress keeps
     * reading blocks until it reads this value.
     */
    private static final byte TERMINATOR = 0x000F;

    /**
     * The three sizes below are trial windows, in bytes, that fitGroup uses when testing up to
     * four, three and two lanes: 12, 9 and 6.
     */
    private static final byte LEN_BITS_LARGE = 0x000C;
    private static final byte LEN_BITS_MEDIUM = 0x0009;
    private static final byte LEN_BITS_SMALL = 0x0006;

    /**
     * Returns the bit stream, or null when the input is empty, when buildGroups reports an error,
     * when the segments need more bytes than the input has, or when a segment length is 0x8000 or
     * more.
     */
    static List<Byte> compress(List<Byte> byte_array)
    {
        List<Byte> retVal;
        int buf_length = byte_array.size();
        List<Segment> groups_list = new ArrayList<Segment>();

        retVal = null;

        // Empty input yields null, not a stream that holds only a header and an end marker.
        if (byte_array.size() == 0)
        {
            return retVal;
        }

        Triple<Integer, List<Segment>, Integer> tr2 = buildGroups(byte_array, buf_length, groups_list, 0);
        int fg_err = tr2.first;
        groups_list = tr2.second;
        int groups_count = tr2.third;

        if (0 != fg_err)
        {
            return retVal;
        }


        // totalBits already includes the 8 bits of header and end marker, so the doubled size only
        // leaves spare room. The list is cut down to the used length before it is returned.
        int bits_count = 2 * totalBits(groups_list, groups_count);

        List<Byte> bits = new ArrayList<Byte>(Collections.nCopies(bits_count, (byte)0));

        int offset = 0;

        // stream header 1,0,0,1
        bits.set(offset + 0, (byte)1);
        bits.set(offset + 1, (byte)0);
        bits.set(offset + 2, (byte)0);
        bits.set(offset + 3, (byte)1);
        // decompress rejects any stream whose first four bits differ from this exact pattern.
        offset += 4;

        // Shared cursor into the input. Each segment consumes count*length bytes in the same order
        // buildGroups cut them, so the segment sizes must add up to the input size.
        int byte_pos = 0;
        for (int group_index = 0; group_index < groups_count; group_index++)
        {
            // A one-lane segment of width 8 with at most 15 rows is written as a plain byte block,
            // because its length fits the 4-bit count. It costs 4+4+8*length bits, the same as
            // headerBits. For example, 5 bytes take 48 bits.
            if ((1 == groups_list.get(group_index).count) && ((groups_list.get(group_index).bitWidths[0]) >= 8) && (groups_list.get(group_index).length <= 0x000f))
            {
                int moda = 0x000E;
                int modalen = 0x0004;

                // Every field is written MSB first: the loop fills the field from its last
                // position backwards and takes the lowest bit each time, so 0xE becomes 1,1,1,0.
                for (int i = modalen - 1; i >= 0; i--)
                {
                    bits.set(offset + i, (byte)((moda) & 1));
                    moda = (moda) >> 1;
                }

                offset += modalen;

                // This length is at most 15 here, so the 4-bit field below holds it exactly.
                int len = groups_list.get(group_index).length;

                int lenlen = 0x0004;

                for (int i = lenlen - 1; i >= 0; i--)
                {
                    bits.set(offset + i, (byte)((len) & 1));
                    len = (len) >> 1;
                }

                offset += lenlen;

                for (int i = 0; i < groups_list.get(group_index).length; i++)
                {

                    if (byte_pos >= buf_length)
                    {
                        return retVal;
                    }
                    // Masking with 0xff turns the signed byte into 0..255, so the right shifts
                    // emit its true 8 bits.
                    int val = (byte_array.get(byte_pos)) & 0xff;

                    byte_pos++;
                    int dlen = 8;
                    for (int b = dlen - 1; b >= 0; b--)
                    {
                        bits.set(offset + b, (byte)((val) & 1));
                        val = (val) >> 1;
                    }
                    offset += dlen;
                }
                continue;
            }

            // The lane count goes into a 4-bit field. Counts 1 to 4 are what decompress accepts as
            // lane segments; 14 and 15 are taken by the byte block and the end marker.
            int count = groups_list.get(group_index).count;

            int inc = 0x0004;

            for (int j = inc - 1; j >= 0; j--)
            {
                bits.set(offset + j, (byte)((count) & 1));
                count = (count) >> 1;
            }

            offset += inc;
            inc = 0;

            int len = groups_list.get(group_index).length;

            // unary prefix selects the width of the length field
            if (len >= 0 && len <= 0x0007)
            {
                bits.set(offset + 0, (byte)0);
                offset++;
                // Prefix plus field takes 1+3, 2+6, 3+9, 4+12 or 5+15 bits across the five ranges.
                // This matches the 4, 8, 12, 16 and 20 bits groupBits charges. For example, len
                // 100 falls in 64..511 and gets prefix 110 followed by a 9-bit length.
                inc = 0x0003;

            }
            else if (len >= 0x0008 && len <= 0x003f)
            {
                bits.set(offset + 0, (byte)1);
                bits.set(offset + 1, (byte)0);
                offset += 2;
                inc = 0x0006;

            }
            else if (len >= 0x0040 && len <= 0x01ff)
            {
                bits.set(offset + 0, (byte)1);
                bits.set(offset + 1, (byte)1);
                bits.set(offset + 2, (byte)0);
                offset += 3;
                inc = 0x0009;

            }
            else if (len >= 0x0200 && len <= 0x0fff)
            {
                bits.set(offset + 0, (byte)1);
                bits.set(offset + 1, (byte)1);
                bits.set(offset + 2, (byte)1);
                bits.set(offset + 3, (byte)0);
                offset += 4;
                inc = 0x000C;

            }
            else if (len >= 0x1000 && len <= 0x7fff)
            {
                bits.set(offset + 0, (byte)1);
                bits.set(offset + 1, (byte)1);
                bits.set(offset + 2, (byte)1);
                bits.set(offset + 3, (byte)1);
                bits.set(offset + 4, (byte)0);
                offset += 5;
                inc = 0x000F;

            }
            else
            {
                // A length of 0x8000 or more has no prefix, so the whole call returns null.
                return retVal;
            }

            int length = len;

            for (int i = inc - 1; i >= 0; i--)
            {
                bits.set(offset + i, (byte)((length) & 1));
                length = (length) >> 1;
            }

            offset += inc;

            // Each lane's width gets 4 bits. buildGroups keeps widths in 0..8, because a residual
            // of at most 255 never needs more than 8 bits.
            for (int i = 0; i < groups_list.get(group_index).count; i++)
            {
                int v = groups_list.get(group_index).bitWidths[i];
                for (int b = 4 - 1; b >= 0; b--)
                {
                    bits.set(offset + b, (byte)((v) & 1));
                    v = (v) >> 1;
                }
                offset += 4;
            }

            // A minimum is stored only for lanes narrower than 8 bits. Lanes of width 8 carry
            // bytes unchanged, and decompress uses a minimum of 0 for them.
            for (int i = 0; i < groups_list.get(group_index).count; i++)
            {
                if (groups_list.get(group_index).bitWidths[i] < 8)
                {
                    int v = (groups_list.get(group_index).minValues[i]) & 0xff;
                    for (int b = 8 - 1; b >= 0; b--)
                    {
                        bits.set(offset + b, (byte)((v) & 1));
                        v = (v) >> 1;
                    }
                    offset += 0x000008;
                }
            }

            // Data is row-major, with one byte per lane in each row. With 2 lanes and bytes
            // a,b,c,d, lane 0 holds a and c and lane 1 holds b and d.
            for (int j = 0; j < groups_list.get(group_index).length; j++)
            {
                for (int i = 0; i < groups_list.get(group_index).count; i++)
                {

                    if (byte_pos >= buf_length)
                    {
                        return retVal;
                    }
                    int mask = (byte) byte_array.get(byte_pos) & 0xff;
                    byte_pos++;
                    int bw = groups_list.get(group_index).bitWidths[i];

                    // The offset from the lane minimum fits in bw bits, because buildGroups widens
                    // each lane until 1<<bw exceeds its residual. A width-0 lane writes nothing,
                    // since every byte in it equals the minimum.
                    if (bw < 8) { mask -= groups_list.get(group_index).minValues[i] & 0xff; }

                    for (int b = bw - 1; b >= 0; b--)
                    {
                        bits.set(offset + b, (byte)((mask) & 1));
                        mask = (mask) >> 1;
                    }
                    offset += bw;
                }
            }
        }

        // end marker
        int q = 0x000F;
        int gr_inc = 0x0004;
        for (int b = gr_inc - 1; b >= 0; b--)
        {
            bits.set(offset + b, (byte)((q) & 1));
            q = (q) >> 1;
        }

        // Only the header, the segments and the 4-bit end marker are kept; the rest of the doubled
        // buffer is dropped.
        return new ArrayList<Byte>(bits.subList(0, offset + gr_inc));
    }

    /**
     * Returns a status, the segment list and the segment count. Status 0 means success. -2 means
     * fitGroup failed on the whole input, -3 means it failed on a tail, and -4 means the segments
     * do not cover exactly buf_length bytes. Status 0 comes with a null list when fitGroup finds
     * no data. The groups_list and groups_count arguments are only overwritten.
     */
    private static Triple<Integer, List<Segment>, Integer> buildGroups(List<Byte> byte_array, int buf_length, List<Segment> groups_list, int groups_count)
    {
        Segment group = new Segment(0, 0);
        Segment b_group = new Segment(0, 0);
        Segment t_group = new Segment(0, 0);
        Segment prev_group = new Segment(0, 0);
        // Only the lane count of this first fit survives; the row statistics are rebuilt from the
        // first row just below.
        Pair<Integer, Segment> fg_retval = fitGroup(byte_array, buf_length, b_group, LEN_BITS_LARGE, LEN_BITS_MEDIUM, LEN_BITS_SMALL);
        b_group = fg_retval.second;

        if (fg_retval.first < 0)
        {
            groups_count = 0;
            groups_list = null;
            return new Triple<Integer, List<Segment>, Integer>(-2, groups_list, groups_count);
        }

        if (0 == fg_retval.first)
        {
            groups_count = 0;
            groups_list = null;
            return new Triple<Integer, List<Segment>, Integer>(0, groups_list, groups_count);
        }

        int records_count = 0;
        for (int i = 0; i < b_group.count; i++)
        {
            records_count += b_group.bitWidths[i];
        }
        int minbits = records_count * b_group.length + b_group.count * LEN_BITS_LARGE;

        List<Byte> is_used_g_first = new ArrayList<Byte>(Collections.nCopies(buf_length, (byte)0));
        for (int i = 0; i < buf_length; i++)
        {
            is_used_g_first.set(i, (byte)0);
        }

        // Each segment covers at least one byte, so there can never be more segments than input
        // bytes.
        List<Segment> groups_list2 = new ArrayList<Segment>(Collections.nCopies(buf_length, (Segment)null));

        // The first row opens a one-row segment. Each lane's minimum is its own byte, with
        // residual and width 0.
        b_group.length = 1;
        for (int i = 0; i < b_group.count; i++)
        {
            b_group.residuals[i] = 0;
            b_group.bitWidths[i] = 0;
            b_group.minValues[i] = byte_array.get(i);
            is_used_g_first.set(i, (byte)b_group.count);
        }
        // Stored entries are always copies, so later changes to b_group never reach them.
        groups_list2.set(groups_count, b_group.copy());
        groups_count++;

        // The step uses b_group.count as it stands after the loop body. When a new segment with a
        // different lane count opens at buf_index, the next row therefore starts right after that
        // segment's first row.
        for (int buf_index = b_group.count; buf_index < buf_length; buf_index += b_group.count)
        {
            int bgr_cost = 0;
            records_count = 0;
            for (int i = 0; i < b_group.count; i++)
            {
                records_count += group.bitWidths[i];
            }
            boolean end_group_be_empty_f = false;

            // The tail is shorter than a full row. It is below 4 bytes and so below every fitGroup
            // window, which makes fitGroup fall back to one lane, and the tail continues as
            // one-lane rows.
            if (buf_index + b_group.count > buf_length)
            {
                List<Byte> remaining = new ArrayList(byte_array.subList(buf_index, buf_length));

                fg_retval = fitGroup(remaining, buf_length - buf_index, t_group, LEN_BITS_LARGE, LEN_BITS_MEDIUM, LEN_BITS_SMALL);

                t_group = fg_retval.second;

                if (fg_retval.first <= 0)
                {
                    groups_count = 0;
                    groups_list = null;
                    return new Triple<Integer, List<Segment>, Integer>(-3, groups_list, groups_count);
                }

                end_group_be_empty_f = true;
                group = t_group.copy();
            }
            else
            {
                // This tries to absorb the row into the current segment by working on a copy, so
                // b_group stays untouched if a new segment is chosen instead.
                group = b_group.copy();

                for (int i = 0; i < b_group.count; i++)
                {

                    // A new lower byte keeps the old top value reachable. For example, min 10 with
                    // residual 5 has top 15; byte 7 gives min 7 and residual 8.
                    if (((byte_array.get(buf_index + i)) & 0xff) < ((group.minValues[i]) & 0xff))
                    {
                        byte diff = (byte)(((group.minValues[i]) & 0xff) + ((group.residuals[i]) & 0xff));
                        group.minValues[i] = byte_array.get(buf_index + i);
                        group.residuals[i] = (byte)(((diff) & 0xff) - ((byte_array.get(buf_index + i)) & 0xff));
                    }
                    else if ((((byte_array.get(buf_index + i)) & 0xff) - ((group.minValues[i]) & 0xff)) > ((group.residuals[i]) & 0xff))
                    {
                        group.residuals[i] = (byte)(((byte_array.get(buf_index + i)) & 0xff) - ((group.minValues[i]) & 0xff));
                    }


                    // The lane widens until 1<<width exceeds the residual, so residual 8 needs
                    // width 4. bgr_cost counts how many bits the row added across lanes.
                    while (1 << group.bitWidths[i] <= ((group.residuals[i]) & 0xff))
                    {
                        group.bitWidths[i] += 1;
                        bgr_cost++;
                    }
                }

                // the current group had to widen: check whether starting a new group is cheaper
                if (bgr_cost > 0)
                {
                    // Alternatives are weighed only when this row forced a widening; rows that fit
                    // the current widths always extend the segment.
                    List<Byte> remaining = new ArrayList(byte_array.subList(buf_index, buf_length));
                    fg_retval = fitGroup(remaining, buf_length - buf_index, t_group, LEN_BITS_LARGE, LEN_BITS_MEDIUM, LEN_BITS_SMALL);
                    t_group = fg_retval.second;

                    if (fg_retval.first <= 0)
                    {
                        groups_count = 0;
                        groups_list = null;
                        return new Triple<Integer, List<Segment>, Integer>(-3, groups_list, groups_count);
                    }

                    // If fitGroup prefers a different lane count from here on, a new segment
                    // starts without any pricing.
                    if (t_group.count != b_group.count)
                    {
                        group = t_group.copy();
                        end_group_be_empty_f = true;
                    }
                    else
                    {
                        // The cost of keeping the segments apart is the current segment plus
                        // fitGroup's trial segment. prev_group is their union, and the split is
                        // chosen only when the union costs strictly more.
                        int dif_group_length = groupBits(b_group) + groupBits(t_group);

                        prev_group.count = b_group.count;
                        prev_group.length = b_group.length + t_group.length;
                        for (int i = 0; i < b_group.count; i++)
                        {
                            prev_group.bitWidths[i] = (b_group.bitWidths[i] >= t_group.bitWidths[i]) ? b_group.bitWidths[i] : t_group.bitWidths[i];
                            prev_group.minValues[i] = ((b_group.minValues[i] & 0xff) <= (t_group.minValues[i] & 0xff)) ? b_group.minValues[i] : t_group.minValues[i];

                            // The residual is measured from the union's lower minimum, so
                            // b_group's top value stays reachable. The next step raises it if the
                            // trial segment's top is higher.
                            prev_group.residuals[i] = (byte)((b_group.minValues[i] & 0xff) + (b_group.residuals[i] & 0xff) - (prev_group.minValues[i] & 0xff));

                            if (((t_group.minValues[i] & 0xff) + (t_group.residuals[i] & 0xff) - (prev_group.minValues[i] & 0xff)) > ((prev_group.residuals[i]) & 0xff))
                            {
                                prev_group.residuals[i] = (byte)(((t_group.minValues[i]) & 0xff) + ((t_group.residuals[i]) & 0xff) - ((prev_group.minValues[i]) & 0xff));
                            }

                            while (1 << prev_group.bitWidths[i] <= ((prev_group.residuals[i]) & 0xff))
                            {
                                prev_group.bitWidths[i] += 1;
                            }
                        }
                        if (dif_group_length < groupBits(prev_group))
                        {
                            group = t_group.copy();
                            end_group_be_empty_f = true;

                        }
                    }
                }
            }

            // A new segment keeps only the lane count from the trial. Its minimums restart from
            // this row's bytes, with length 1.
            if (end_group_be_empty_f)
            {
                b_group.count = group.count;

                for (int i = 0; i < b_group.count; i++)
                {

                    if (buf_index + i > buf_length)
                    {
                        groups_count = 0;
                        groups_list = null;
                        return new Triple<Integer, List<Segment>, Integer>(-3, groups_list, groups_count);
                    }

                    b_group.minValues[i] = byte_array.get(buf_index + i);
                    b_group.bitWidths[i] = 0;
                    b_group.residuals[i] = 0;
                }


                b_group.length = 1;

                groups_count = groups_count + 1;


            }
            else
            {
                // Extending takes over the widened statistics. group is a fresh copy on every row,
                // so these arrays are shared with no stored entry.
                b_group.length++;
                b_group.minValues = group.minValues;
                b_group.residuals = group.residuals;
                b_group.bitWidths = group.bitWidths;
            }
            // The current segment's slot is rewritten after every row, so slot groups_count-1
            // always mirrors b_group.
            groups_list2.set(groups_count - 1, b_group.copy());


            for (int i = 0; i < b_group.count; i++)
            {
                is_used_g_first.set(buf_index + i, (byte)b_group.count);
            }
        }

        // merge neighbouring groups while that lowers the total cost
        boolean flag = true;
        while (flag)
        {
            flag = false;
            // Pairs are scanned from right to left. After a merge at i, the next step compares i-1
            // with the merged segment. Passes repeat until a full pass changes nothing.
            for (int i = groups_count - 2; i >= 0; i--)
            {

                Segment b_group1 = groups_list2.get(i).copy();
                Segment b_group2 = groups_list2.get(i + 1).copy();


                // records_count is reused here as the combined cost in bits of the two neighbours.
                records_count = groupBits(b_group1) + groupBits(b_group2);

                int dif_group_length = 0;

                // Only segments with equal lane counts can merge into one interleaved segment;
                // other pairs can still become a byte block below.
                if (groups_list2.get(i).count == groups_list2.get(i + 1).count)
                {
                    prev_group.count = b_group1.count;
                    prev_group.length = b_group1.length + b_group2.length;
                    for (int j = 0; j < b_group1.count; j++)
                    {
                        // The union takes the wider of the two widths and the lower minimum, then
                        // widens further if the combined range needs it.
                        prev_group.bitWidths[j] = (b_group1.bitWidths[j] >= b_group2.bitWidths[j]) ? b_group1.bitWidths[j] : b_group2.bitWidths[j];
                        prev_group.minValues[j] = ((b_group1.minValues[j]) & 0xff) <= ((b_group2.minValues[j]) & 0xff) ? b_group1.minValues[j] : b_group2.minValues[j];

                        prev_group.residuals[j] = (byte)((b_group1.minValues[j] & 0xff) + (b_group1.residuals[j] & 0xff) - (prev_group.minValues[j] & 0xff));

                        if (((b_group2.minValues[j] & 0xff) + (b_group2.residuals[j] & 0xff) - (prev_group.minValues[j] & 0xff)) > ((prev_group.residuals[j]) & 0xff))
                        {
                            prev_group.residuals[j] = (byte)((b_group2.minValues[j] & 0xff) + (b_group2.residuals[j] & 0xff) - (prev_group.minValues[j] & 0xff));
                        }

                        while (1 << prev_group.bitWidths[j] <= ((prev_group.residuals[j]) & 0xff))
                        {
                            prev_group.bitWidths[j] += 1;
                        }
                    }

                    dif_group_length = groupBits(prev_group);


                    // Strictly cheaper only. The later entries shift left by one slot, and the
                    // last old slot falls outside groups_count.
                    if (dif_group_length < records_count)
                    {
                        flag = true;
                        if (i + 2 < groups_count)
                        {
                            for (int k = 0; k < groups_count - i - 2; k++)
                            {
                                groups_list2.set(i + 1 + k, groups_list2.get(i + 2 + k).copy());
                            }
                        }
                        groups_count -= 1;
                        groups_list2.set(i, prev_group.copy());
                        continue;
                    }
                }


                // ulpoint4 is the total number of bytes the pair covers.
                int ulpoint4 = groups_list2.get(i).count * groups_list2.get(i).length + groups_list2.get(i + 1).count * groups_list2.get(i + 1).length;

                // short runs may be cheaper stored as raw bytes
                if (ulpoint4 < 16)
                {
                    // Replaces the pair with one byte block (one lane, width 8, min 0) priced by
                    // headerBits. The limit of 15 bytes matches compress's 4-bit block count. For
                    // example, 3+4 bytes cost headerBits(7)=64.
                    prev_group.count = 1;
                    prev_group.length = ulpoint4;
                    dif_group_length = headerBits(prev_group.length);
                    prev_group.bitWidths[0] = 8;
                    prev_group.residuals[0] = (byte)0xff;
                    prev_group.minValues[0] = 0;

                    if (dif_group_length < records_count)
                    {
                        flag = true;
                        if (i + 2 < groups_count)
                        {
                            for (int k = 0; k < groups_count - i - 2; k++)
                            {
                                groups_list2.set(i + 1 + k, groups_list2.get(i + 2 + k).copy());
                            }
                        }
                        groups_count -= 1;
                        groups_list2.set(i, prev_group.copy());
                    }
                }
            }
        }

        int group_length = 0;
        int total_group_cost = 0;

        // The total bytes covered are summed to check that the merges neither lost nor duplicated
        // any input.
        for (int i = 0; i < groups_count; i++)
        {
            Segment sg = groups_list2.get(i);
            int gbits = groupBits(sg);

            group_length += sg.count * sg.length;
            total_group_cost += gbits;
        }

        int group_total_cost = total_group_cost;
        if (group_length != buf_length)
        {
            groups_count = 0;
            groups_list = null;
            return new Triple<Integer, List<Segment>, Integer>(-4, groups_list, groups_count);
        }

        // compare against encoding everything as a single group
        group.count = 1;
        // Builds one lane spanning the whole input, with its minimum and residual taken over every
        // byte, as a last alternative.
        group.length = buf_length;
        group.minValues[0] = (buf_length > 0) ? byte_array.get(0) : (byte)0;
        group.residuals[0] = 0;
        group.bitWidths[0] = 0;
        for (int i = 1; i < buf_length; i++)
        {
            if ((byte_array.get(i) & 0xff) < (group.minValues[0] & 0xff))
            {
                byte minval = (byte)((group.minValues[0] & 0xff) + (group.residuals[0] & 0xff));
                group.minValues[0] = byte_array.get(i);
                group.residuals[0] = (byte)((minval & 0xff) - (byte_array.get(i) & 0xff));

            }
            else if ((byte_array.get(i) & 0xff) - (group.minValues[0] & 0xff) > (group.residuals[0] & 0xff))
            {
                group.residuals[0] = (byte)((byte_array.get(i) & 0xff) - (group.minValues[0] & 0xff));
            }
            while (1 << group.bitWidths[0] <= (group.residuals[0] & 0xff))
            {
                group.bitWidths[0] += 1;
            }
        }

        // The whole list is replaced only when the single segment is strictly cheaper than all
        // segments together.
        if (groupBits(group) < group_total_cost)
        {
            groups_count = 1;
            groups_list2 = new ArrayList<Segment>(Collections.nCopies(groups_count, (Segment)null));
            groups_list2.set(0, group.copy());
        }

        return new Triple<Integer, List<Segment>, Integer>(0, groups_list2, groups_count);
    }

    /**
     * Returns the sum of groupBits over the first gru_count segments plus 8 bits for header and
     * end marker, or 0 for a null list. Segments of 138 and 48 bits give 194.
     */
    private static int totalBits(List<Segment> groups, int gru_count)
    {
        int retval = 0;
        if (groups == null)
        {
            return retval;
        }

        for (int i = 0; i < gru_count; i++)
        {
            retval += groupBits(groups.get(i));
        }
        retval += 0x00000008;
        return retval;
    }

    /**
     * Returns the cost of a byte block: 8 bits of selector and count, plus 8 bits per byte, so 5
     * bytes cost 48.
     */
    private static int headerBits(int g_length)
    {
        return 0x00000008 + 0x00000008 * g_length;
    }

    /**
     * Returns the exact size in bits of a lane segment: 4 for the count, then per lane 4 for the
     * width plus 8 for a minimum when the width is below 8, then the data, then the length prefix
     * and field. Count 2, widths 3 and 8, length 10 gives 16+110+8+4=138. It returns -1 for a
     * negative length, -2 for a width outside 0..8 and -3 for a length of 2^24 or more.
     */
    private static int groupBits(Segment group)
    {
        int retval = 0;

        if (group.length < 0)
        {
            return -1;
        }

        int bws_length = 0;
        int len_bits = -1;

        for (int i = 0; i < group.count; i++)
        {
            if ((group.bitWidths[i] > 0x00000008) || (group.bitWidths[i] < 0))
            {
                return -2;
            }
            bws_length += group.bitWidths[i];
            if (0x00000008 == group.bitWidths[i])
            {
                retval += 0x00000004;
            }
            else
            {
                retval += 0x0000000C;
            }

        }
        retval += bws_length * group.length;

        // len_bits is 4*i for the smallest i with length < 8^i, so length 100 (below 512) gets 12
        // bits. This equals the prefix-plus-field size compress writes.
        for (int i = 1; i <= 0x00000008; i++)
        {
            if (group.length < (1 << (3 * i)))
            {
                len_bits = 0x00000004 * i;
                break;
            }
        }
        if (len_bits <= 0)
        {
            return -3;
        }
        else
        {
            retval += len_bits;
        }
        retval += 0x00000004;

        return retval;
    }

    /**
     * Picks a lane count and its statistics for the bytes at the front of byte_array. It tests
     * windows of 12, 9 and 6 bytes (the defaults when a size is not positive). For each window, it
     * tries 1 to i lanes and scores each by bits per byte. i lanes are accepted when they win;
     * otherwise it moves to the next smaller window, and finally falls back to one lane. The
     * returned status equals the lane count.
     */
    private static Pair<Integer, Segment> fitGroup(List<Byte> byte_array, int buf_length, Segment begin_group, int len_bits_large, int len_bits_medium, int len_bits_small)
    {
        int retval = 0;

        Segment packet_group = new Segment(0, 0);
        float packet_cost = 0.0f;
        Segment b_group = new Segment(0, 0);

        float best_cost = 0.0f;
        boolean is_leftover_packet = false;
        float opt_cost = 0.0f;

        Segment old_b_group = new Segment(0, 0);

        int packets_count;


        // Empty input gives 0 and a null list gives -1; both return begin_group unchanged.
        // Otherwise begin_group is not used.
        if (buf_length <= 0)
        {
            return new Pair<Integer, Segment>(0, begin_group);
        }

        if (byte_array == null)
        {
            return new Pair<Integer, Segment>(-1, begin_group);
        }

        if (len_bits_large <= 0)
        {
            len_bits_large = LEN_BITS_LARGE;
        }

        if (len_bits_medium <= 0)
        {
            len_bits_medium = LEN_BITS_MEDIUM;
        }

        if (len_bits_small <= 0)
        {
            len_bits_small = LEN_BITS_SMALL;
        }
        old_b_group.count = 0;

        int end_index_data = 0;
        is_leftover_packet = false;

        for (int i = 4; i >= 2; i--)
        {
            packets_count = 0;
            switch (i)
            {
                case 4:
                    packets_count = len_bits_large;
                    break;

                case 3:
                    packets_count = len_bits_medium;
                    break;

                case 2:
                    packets_count = len_bits_small;
                    break;

                default:
                    break;
            }
            end_index_data = packets_count;
            is_leftover_packet = false;


            // If the buffer is shorter than the window, the window is skipped and the search moves
            // to a smaller one.
            if (buf_length < end_index_data)
            {
                is_leftover_packet = true;
            }
            else
            {

                // The score starts at 16 bits per window byte. The real cost is at most 8 data
                // bits plus 12 header bits per byte, so the first trial is always recorded.
                best_cost = end_index_data << 4;

                // try interleave counts 1..i and keep the one with the lowest bits per byte
                for (int k = 1; k <= i; k++)
                {
                    packet_group.count = k;
                    packet_group.length = 0;
                    for (int x = 0; x < packet_group.count; x++)
                    {
                        packet_group.minValues[x] = byte_array.get(x);
                        packet_group.residuals[x] = 0;
                        packet_group.bitWidths[x] = 0;
                    }
                    // Only whole rows inside the window count, so 4 lanes in a 9-byte window use 2
                    // rows, or 8 bytes.
                    for (int b_offset = 0; (b_offset + packet_group.count) <= end_index_data; b_offset += packet_group.count)
                    {
                        packet_group.length += 1;

                        for (int j = 0; j < packet_group.count; j++)
                        {

                            if ((byte_array.get(b_offset + j) & 0xff) < (packet_group.minValues[j] & 0xff))
                            {
                                byte minval = (byte)((packet_group.minValues[j] & 0xff) + (packet_group.residuals[j] & 0xff));
                                packet_group.minValues[j] = byte_array.get(b_offset + j);
                                packet_group.residuals[j] = (byte)((minval & 0xff) - (byte_array.get(b_offset + j) & 0xff));

                            }
                            else if ((byte_array.get(b_offset + j) & 0xff) - (packet_group.minValues[j] & 0xff) > (packet_group.residuals[j] & 0xff))
                            {
                                packet_group.residuals[j] = (byte)((byte_array.get(b_offset + j) & 0xff) - (packet_group.minValues[j] & 0xff));
                            }
                            while (1 << packet_group.bitWidths[j] <= (packet_group.residuals[j] & 0xff))
                            {
                                packet_group.bitWidths[j] += 1;
                            }
                        }
                    }

                    float sum_bits = 0.0f;

                    for (int j = 0; j < packet_group.count; j++)
                    {
                        sum_bits += packet_group.bitWidths[j];
                    }
                    opt_cost = 12;
                    // Bits per byte includes the 12 header bits charged per lane. Lanes of width 3
                    // and 0 over 6 rows give (3*6+12*2)/(2*6)=3.5.
                    opt_cost = (sum_bits * packet_group.length + opt_cost * packet_group.count) / (packet_group.count * packet_group.length);
                    // With <=, a tie goes to the larger lane count, since k increases.
                    if (opt_cost <= best_cost)
                    {
                        best_cost = opt_cost;
                        b_group = packet_group.copy();
                    }
                }


                // When a smaller window picks the same lane count as the larger one, the larger
                // window's row count is kept.
                if (old_b_group.count == b_group.count)
                {
                    b_group.length = old_b_group.length;
                }
                else
                {
                    old_b_group = b_group.copy();
                }

                // A winner with fewer lanes than i sends the search on to the next smaller window.
                // A full i-lane winner ends the search.
                if (b_group.count < i)
                {
                    is_leftover_packet = true;
                }
                if (is_leftover_packet == false)
                {
                    break;
                }
            }
        }

        // One lane with minimum at the first byte and width 0. It keeps the row count of an
        // earlier one-lane pick, otherwise 1.
        if (is_leftover_packet == true)
        {
            b_group.count = 1;
            b_group.minValues[0] = byte_array.get(0);
            b_group.residuals[0] = 0;
            b_group.bitWidths[0] = 0;

            if (1 == old_b_group.count)
            {
                b_group.length = old_b_group.length;
            }
            else
            {
                b_group.length = 1;
            }
        }

        b_group = b_group.copy();
        // The status is the lane count, so any non-empty, non-null input returns at least 1.
        retval = b_group.count;

        return new Pair<Integer, Segment>(retval, b_group);
    }

    /**
     * Decodes the bit stream starting at head_length. It returns the bytes and the position just
     * past the end marker, counted from the start of byte_array. Any bad header, bad selector, bad
     * length prefix, truncated field, out-of-range byte or full buffer returns null.
     */
    public static Pair<List<Byte>, Integer> decompress(List<Byte> byte_array, int head_length)
    {
        List<Byte> byte_array1 = byte_array.subList(head_length, byte_array.size());
        int buf_size = byte_array1.size();

        // Fewer than 8 bits cannot hold the 4-bit header and the 4-bit end marker.
        if (buf_size < 0x00000008)
        {
            return null;
        }

        Segment segment = new Segment(0, 0);

        if (0x00000001 != (byte_array1.get(0) & 0xff))
        {
            return null;
        }
        if (0x00000000 != (byte_array1.get(1) & 0xff))
        {
            return null;
        }
        if (0x00000000 != (byte_array1.get(2) & 0xff))
        {
            return null;
        }
        if (0x00000001 != (byte_array1.get(3) & 0xff))
        {
            return null;
        }

        int segment_index = 0;
        int buf_capacity = (buf_size > MAX_OUTPUT) ? buf_size : MAX_OUTPUT;
        List<Byte> rz_bytes = new ArrayList<Byte>(Collections.nCopies(buf_capacity, (byte)0));
        int rz_index = 0;

        segment_index = 4;

        int ct_length = 0x00000004;
        segment.count = 0;

        for (int i = 0; i < ct_length; i++)
        {
            if (segment_index >= buf_size)
            {
                return null;
            }
            // Each field is built MSB first. & binds tighter than |, so each element is masked
            // before it is ORed into the low bit.
            segment.count = (segment.count << 1) | byte_array1.get(segment_index) & 0xff;
            segment_index++;
        }

        while (TERMINATOR != segment.count)
        {
            // Selectors 1 to 4 start a lane segment that carries its own length, widths and
            // minimums.
            if ((segment.count >= 1) && (segment.count <= 0x00000004))
            {
                int lt_length;

                // unary prefix: number of leading ones selects the length field width
                for (lt_length = 0; lt_length < 0x00000005; lt_length++)
                {
                    if (segment_index >= buf_size)
                    {
                        return null;
                    }
                    segment_index++;
                    if (0 == (byte_array1.get(segment_index - 1) & 0xff))
                    {
                        break;
                    }
                }

                // Five ones with no zero have no matching length field; compress never writes more
                // than four.
                if (lt_length >= 0x00000005)
                {
                    return null;
                }

                // The field holds 3 bits per prefix position, so 2 leading ones give 9 length
                // bits, as compress writes them.
                int length_cells = 0x00000003 * (lt_length + 1);

                segment.length = 0;
                for (int i = 0; i < length_cells; i++)
                {
                    if (segment_index >= buf_size)
                    {
                        return null;
                    }
                    segment.length = (segment.length << 1) | byte_array1.get(segment_index) & 0xff;
                    ++segment_index;
                }

                for (int i = 0; i < segment.count; i++)
                {
                    int bt_length = 0x00000004;
                    int bw_value = 0;
                    for (int j = 0; j < bt_length; j++)
                    {
                        if (segment_index >= buf_size)
                        {
                            return null;
                        }
                        bw_value = (bw_value << 1) | byte_array1.get(segment_index) & 0xff;
                        ++segment_index;
                    }
                    segment.bitWidths[i] = bw_value;
                }

                for (int i = 0; i < segment.count; i++)
                {

                    // Mirrors compress: a minimum follows only for lanes narrower than 8 bits.
                    // Wider lanes use 0, so nothing is added later.
                    if (segment.bitWidths[i] < 0x00000008)
                    {
                        int mv_length = 0x00000008;
                        int min_value = 0;
                        for (int j = 0; j < mv_length; j++)
                        {
                            if (segment_index >= buf_size)
                            {
                                return null;
                            }
                            min_value = (min_value << 1) | byte_array1.get(segment_index) & 0xff;
                            ++segment_index;
                        }
                        segment.minValues[i] = (byte)min_value;
                    }
                    else
                    {
                        segment.minValues[i] = 0;
                    }
                }
            }
            else if (TERMINATOR != segment.count)
            {
                // Apart from 1 to 4 and 15, only selector 14 is valid; 0 and 5 to 13 return null.
                if (ECI_MODE_BITS != segment.count)
                {
                    return null;
                }

                int l_length = 0x00000004;
                int length_value = 0;

                for (int i = 0; i < l_length; i++)
                {
                    if (segment_index >= buf_size)
                    {
                        return null;
                    }
                    length_value = (length_value << 1) | byte_array1.get(segment_index) & 0xff;
                    ++segment_index;
                }

                // A byte block is read as one lane of width 8, so its bytes are taken as-is and no
                // minimum is added.
                segment.length = length_value;
                segment.count = 1;
                segment.bitWidths[0] = 0x00000008;
            }

            // Values are read row by row, one per lane, in the same row-major order compress uses.
            for (int group_index = 0; group_index < segment.length; group_index++)
            {
                for (int i = 0; i < segment.count; i++)
                {
                    int brs_count = segment.bitWidths[i];

                    int b_val = 0;

                    for (int j = 0; j < brs_count; j++)
                    {

                        if (segment_index >= buf_size)
                        {
                            return null;
                        }

                        b_val = (b_val << 1) | byte_array1.get(segment_index) & 0xff;
                        ++segment_index;
                    }

                    if (segment.bitWidths[i] < 0x00000008)
                    {
                        b_val += (segment.minValues[i] & 0xff);
                    }

                    // A minimum plus an offset above 255 cannot come from compress, so such input
                    // returns null.
                    boolean is_bit_for_byte = (b_val < 0) | (b_val > 0x000000ff);

                    if (is_bit_for_byte)
                    {
                        return null;
                    }

                    if (rz_index >= buf_capacity)
                    {
                        return null;
                    }

                    rz_bytes.set(rz_index, (byte)b_val);
                    rz_index++;

                }
            }
            // After each block, the next 4-bit selector is read; 15 ends the loop.
            int groups_count = 0x00000004;
            int g_value = 0;
            for (int i = 0; i < groups_count; i++)
            {
                if (segment_index >= buf_size)
                {
                    return null;
                }
                g_value = (g_value << 1) | byte_array1.get(segment_index) & 0xff;
                ++segment_index;
            }
            segment.count = g_value;
        }

        if (TERMINATOR != segment.count)
        {
            return null;
        }
        rz_bytes = new ArrayList(rz_bytes.subList(0, rz_index));

        // The position includes head_length, so the caller can continue reading right after this
        // stream.
        return new Pair<List<Byte>, Integer>(rz_bytes, segment_index + head_length);
    }

    /**
     * Statistics for up to four interleaved lanes. count is the number of lanes and length the
     * number of rows. residuals hold max minus min per lane, and bitWidths hold the smallest w
     * with 1<<w above the residual. All arrays have four slots, whatever count is.
     */
    static class Segment
    {
        int count;
        int length;
        byte[] minValues;
        byte[] residuals;
        int[] bitWidths;

        Segment(int count, int length)
        {
            this.count = count;
            this.length = length;
            minValues = new byte[4];
            residuals = new byte[4];
            bitWidths = new int[4];
        }

        /**
         * Copies all four slots of every array, so the copy shares no array with its source.
         */
        Segment copy()
        {
            Segment s = new Segment(this.count, this.length);

            for (int i = 0; i < 4; i++)
            {
                s.minValues[i] = this.minValues[i];
                s.residuals[i] = this.residuals[i];
                s.bitWidths[i] = this.bitWidths[i];
            }

            return s;
        }
    }
}
