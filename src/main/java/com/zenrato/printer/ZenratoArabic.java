/*
 * Prepares text that mixes Arabic and Latin for a printer by shaping Arabic letters into Unicode
 * presentation forms and laying the text out in visual order from the right. arabicAutomata splits
 * the text into Arabic runs, single spaces and other blocks. It writes the output from its end, so
 * chars and block order come out mirrored while each non-Arabic block keeps its inner order, and
 * it asks arabicEncode for each letter's form by its place in the run. The two methods share the
 * static lamAlefLigature and prevNonJoining flags, so a run's letters must be encoded in order.
 * encodePFB then packs each char into one byte, and encodeTTF into two.
 */
package com.zenrato.printer;

import java.util.Arrays;

/**
 * Automatic contextual character conversion for ZENRATO Arabic Printing
 */
public class ZenratoArabic {

    private static final String TAG = "ZenratoArabic";
    private static final boolean D = false;

    /**
     * Set by arabicEncode when a lam and the alef after it merge into one ligature glyph;
     * arabicAutomata reads it to skip the alef and clears it once the next position is handled.
     */
    private static boolean lamAlefLigature = false;
    /**
     * Whether the last letter shaped by arabicEncode does not join the letter after it; the next
     * letter's form depends on it.
     */
    private static boolean prevNonJoining = false;
    
    /**
     * Form requested for a letter by its place in an Arabic run: alone, last, first or middle.
     */
    private static final int ARABIC_SINGLE = 0;
    private static final int ARABIC_LAST = 1;
    private static final int ARABIC_FIRST = 2;
    private static final int ARABIC_MIDDLE = 3;

    //Unicode block for Arabic at 0x0600 - 0x06FF
    private static char[] arabicAutomata(String text)
    {
        // The output slot for logical index i is len - i + charPos - 1, so the text is laid out
        // from the end: with no ligatures, a 5-char text sends index 0 to slot 4 and index 4 to
        // slot 0. charPos counts chars swallowed by lam-alef ligatures, and each one shifts later
        // slots by one.
        int start = 0;
        int nextStart = 0;
        int end = 0;
        int len = text.length();
        char tempArray[] = text.toCharArray();
        char resultArray[] = new char[len + 1];

        int charPos = 0;
        while (start < len) // Process block by block
        {
            // Any char at or above 0x060C counts as Arabic here, including code points past the
            // Arabic block.
            if(tempArray[start] >= 0x060C)
            {
                end = start;
                while(end < len && tempArray[end] >= 0x060C)
                    end++;

                if (((end - 1) - start) != 0) // Avoid 1 Arabic char
                {
                    // Beginning char of Arabic block
                    resultArray[(len - start + charPos - 1)] = arabicEncode(tempArray, start, ARABIC_FIRST);
                    if (lamAlefLigature) 
                    {
                        start += 1;  // Lam-alef ligature takes 2 positions
                        charPos += 1;
                    }
                    nextStart = start + 1; // Normal Arabic Char
                    
                    // Chars strictly between the run's first and last positions get middle forms,
                    // except the one right after a ligature.
                    while ((nextStart < (end - 1)) && ((end - 1) != start)) 
                    {
                        if (lamAlefLigature) 
                        {
                            lamAlefLigature = false;
                            // Char following a lam-alef ligature starts a new joining run
                            resultArray[(len - nextStart + charPos - 1)] = arabicEncode(tempArray, nextStart, ARABIC_FIRST);
                        }
                        else
                            resultArray[(len - nextStart + charPos - 1)] = arabicEncode(tempArray, nextStart, ARABIC_MIDDLE);

                        if (lamAlefLigature) 
                        {
                            nextStart += 1;  // Lam-alef ligature takes 2 positions
                            charPos += 1;
                        }
                        nextStart += 1;
                    }

                    // False when the run ends with a lam-alef ligature, whose alef is the last char.
                    if (nextStart == end - 1) // Last char not yet written
                    {
                        if (lamAlefLigature) 
                        {
                            lamAlefLigature = false;
                            // A last char after a lam-alef ligature stands alone.
                            resultArray[(len - (end - 1) + charPos - 1)] = arabicEncode(tempArray, end - 1, ARABIC_SINGLE);
                        } 
                        else
                            resultArray[(len - (end - 1) + charPos - 1)] = arabicEncode(tempArray, nextStart, ARABIC_LAST);

                        if (lamAlefLigature)
                            lamAlefLigature = false;
                    }
                    // A middle ligature whose alef is the run's last char leaves the flag set
                    // after the loop; clearing it here keeps it from reaching the next run.
                    lamAlefLigature = false;
                } 
                else // 1 Arabic char,ie,(end - 1) - start)==0
                    resultArray[(len - (end - 1) + charPos - 1)] = tempArray[start];

                start = (end - 1);
            }
            else // Non Arabic
            {
                // Spaces are copied one by one
                if (tempArray[start] == ' ') 
                {
                    resultArray[(len - start + charPos - 1)] = tempArray[start];
                } 
                else 
                { // Send multiple non Arabic chars as a block
                  // E.g. In a multiline block each line should be continuous
                  end = start;
                  // A block is a stretch of chars strictly between 0x20 and 0xFF, so a space or an
                  // Arabic char ends it.
                  while (end < len && tempArray[end] > 0x0020 && tempArray[end] < 0x00FF)
                      end++;
                  // Any other char forms a block of its own
                  if (end == start)
                      end++;

                  // Char start + i goes to slot len - end + i + charPos, so the block keeps its
                  // left-to-right order while its position is mirrored. For example, with len 5
                  // and no ligatures, "AB" at indices 0-1 lands in slots 3 and 4.
                  for (int i = 0; i < (end - start); i++)
                      resultArray[(len - end + i + charPos)] = tempArray[start + i];

                  start = (end - 1);
                }
            } // Non Arabic
            
            // Each branch leaves start on its block's last char, so this step moves to the first
            // char after it.
            start += 1;
        }

        // Ligatures leave the slots below charPos unwritten, so the copy keeps only the filled
        // ones: a 4-char text with one ligature fills slots 1 to 3 and returns those 3 chars.
        return Arrays.copyOfRange(resultArray, charPos, len);
    }

    /**
     * The switch sets the base value to the letter's isolated presentation form and nowNonJoining
     * to whether the letter cannot join the next one. The branches below add 1, 2 or 3 for the
     * final, initial or medial form, depending on the position and on prevNonJoining from the
     * previous call, or fall back to the base letter when it joins neither side.
     */
    private static char arabicEncode(char[] inChar, int pos, int indexForm)
    {
        int arabicUnicode = 0;
        boolean nowNonJoining = false;

        switch (inChar[pos]) {
            case 0x0622: //alef with madda
                arabicUnicode = 0xFE81;
                nowNonJoining = true;
                break;
            case 0x0623: //alef with hamza above
                arabicUnicode = 0xFE83;
                nowNonJoining = true;
                break;
            case 0x0624: //waw with hamza
                arabicUnicode = 0xFE85;
                nowNonJoining = true;
                break;
            case 0x0625: //alef with hamza below
                arabicUnicode = 0xFE87;
                nowNonJoining = true;
                break;
            case 0x0626: //yeh with hamza
                arabicUnicode = 0xFE89;
                break;
            case 0x0627: //alef
                arabicUnicode = 0xFE8D;
                nowNonJoining = true;
                break;
            case 0x0628: //Beh
                arabicUnicode = 0xFE8F;
                break;
            case 0x0629: //teh_marbuta
                arabicUnicode = 0xFE93;
                nowNonJoining = true;
                break;
            case 0x062A: //teh
                arabicUnicode = 0xFE95;
                break;
            case 0x062B: //theh
                arabicUnicode = 0xFE99;
                break;
            case 0x062C: //jeem
                arabicUnicode = 0xFE9D;
                break;
            case 0x062D: //hah
                arabicUnicode = 0xFEA1;
                break;
            case 0x062E: //khah
                arabicUnicode = 0xFEA5;
                break;
            case 0x062F: //dal
                arabicUnicode = 0xFEA9;
                nowNonJoining = true;
                break;
            case 0x0630: //thal
                arabicUnicode = 0xFEAB;
                nowNonJoining = true;
                break;
            case 0x0631: //ra2
                arabicUnicode = 0xFEAD;
                nowNonJoining = true;
                break;
            case 0x0632: //za2
                arabicUnicode = 0xFEAF;
                nowNonJoining = true;
                break;
            case 0x0633: //seen
                arabicUnicode = 0xFEB1;
                break;
            case 0x0634: //sheen
                arabicUnicode = 0xFEB5;
                break;
            case 0x0635: //sad
                arabicUnicode = 0xFEB9;
                break;
            case 0x0636: //dad
                arabicUnicode = 0xFEBD;
                break;
            case 0x0637: //tah
                arabicUnicode = 0xFEC1;
                break;
            case 0x0638: //zah
                arabicUnicode = 0xFEC5;
                break;
            case 0x0639: //ain
                arabicUnicode = 0xFEC9;
                break;
            case 0x063A: //ghein
                arabicUnicode = 0xFECD;
                break;
            case 0x0641: //feh
                arabicUnicode = 0xFED1;
                break;
            case 0x0642: //qaf
                arabicUnicode = 0xFED5;
                break;
            case 0x0643: //kaf
                arabicUnicode = 0xFED9;
                break;
            case 0x0644: //lam
                arabicUnicode = 0xFEDD;
                break;
            case 0x0645: //meem
                arabicUnicode = 0xFEE1;
                break;
            case 0x0646: //noon
                arabicUnicode = 0xFEE5;
                break;
            case 0x0647: //heh
                arabicUnicode = 0xFEE9;
                break;
            case 0x0648: //waw
                arabicUnicode = 0xFEED;
                nowNonJoining = true;
                break;
            case 0x0649: //yeh_without_two_dots
                arabicUnicode = 0xFEEF;
                nowNonJoining = true;
                break;
            case 0x064A: //yeh
                arabicUnicode = 0xFEF1;
                break;
            default: // No presentation form (hamza, digits, marks...): passed through as itself
                // Returning here also leaves prevNonJoining as the previous letter set it.
                return inChar[pos];

        }

        // Only a lam in first or middle position checks the next char; both positions always have
        // another char in the same run, so pos + 1 stays in bounds.
        if ((inChar[pos] == 0x0644) && (indexForm != ARABIC_SINGLE) && (indexForm != ARABIC_LAST)) 
        {
            switch (inChar[pos + 1]) 
            {
                case 0x0622:
                    arabicUnicode = 0xFEF5;
                    lamAlefLigature = true;
                    break;
                case 0x0623:
                    arabicUnicode = 0xFEF7;
                    lamAlefLigature = true;
                    break;
                case 0x0625:
                    arabicUnicode = 0xFEF9;
                    lamAlefLigature = true;
                    break;
                case 0x0627:
                    arabicUnicode = 0xFEFB;
                    lamAlefLigature = true;
                    break;
            }

            if (lamAlefLigature) 
            {
                // Adding 1 picks the joined ligature form, e.g. 0xFEFB becomes 0xFEFC. The ligature
                // never joins the letter after it, so as the first char it stays isolated.
                if (indexForm == ARABIC_MIDDLE && !prevNonJoining) {
                    // include tatweel preceding Alef
                    arabicUnicode++;
                }

                // prevNonJoining takes the lam's value, false, although arabicAutomata shapes the
                // char after a ligature as a first or lone letter.
                prevNonJoining = nowNonJoining;
                return (char)arabicUnicode;
            }
        }

        // Example: beh 0xFE8F at a run's end becomes 0xFE90 after a joining letter; after a letter
        // that does not join, it stays the base 0x0628.
        if (indexForm == ARABIC_LAST) 
        {
            if (nowNonJoining) 
            {
                if (prevNonJoining) // if previous is non-joining char
                    arabicUnicode = inChar[pos]; // No tatweel before
                else
                    arabicUnicode++; // Tatweel before
            } 
            else 
            {
                if (prevNonJoining) // Tatweel after if its there.
                    arabicUnicode = inChar[pos]; // No tatweel after
                else
                    arabicUnicode++; // Tatweel after
            }
        } 
        else if (indexForm == ARABIC_FIRST) 
        {
            // A letter that does not join the next one has no initial form, so in first position
            // it stays the base letter.
            if (nowNonJoining) 
            {
                // No tatweel before/after
                arabicUnicode = inChar[pos];

            } 
            else // Tatweel after
                arabicUnicode += 2; // Tatweel after
        }
        else if ((indexForm == ARABIC_MIDDLE)) 
        {
            // Example: beh in the middle becomes 0xFE92 after a joining letter and 0xFE91 after
            // one that does not; alef becomes 0xFE8E or stays 0x0627.
            if (nowNonJoining) // No tatweel before
            {
                if (prevNonJoining) {
                    arabicUnicode = inChar[pos];
                } else
                    arabicUnicode++; // Tatweel after
            } 
            else // tatweel_after,tatweel_before
            {
                if (prevNonJoining) {
                    arabicUnicode += 2; // Tatweel After
                } else
                    arabicUnicode += 3;
            }
        }
        prevNonJoining = nowNonJoining;
        return (char)arabicUnicode;
    }

    /**
     * Turns shaped text into one byte per char, so the output length equals the input length.
     */
    private static byte[] convertUnicode2ArabicPFB(char[] inArray) 
    {
        byte[] outArray;
        outArray = new byte[inArray.length];
        int inums = 0;

        // Chars from 0xFE80 to 0xFEFC keep their low byte, 0x80 to 0xFC, so shaped letters never
        // collide with ASCII below 0x80. ASCII passes through as itself, and anything else,
        // including Latin-1 chars that arabicAutomata let through, becomes 0x3f.
        for (inums = 0; inums < inArray.length; inums++) 
        {
            if (inArray[inums] >= 0x060C && inArray[inums] <= 0x064A) 
            {
                // Each letter that arabicEncode shapes gets the low byte of the isolated form
                // given there; for example, 0x0628 becomes 0x8f to match 0xFE8F. Code points in
                // this range with no case get 0x3f.
                switch (inArray[inums]) {
                    case 0x060C:
                        outArray[inums] = 0x2c;
                        break;
                    case 0x061B:
                        outArray[inums] = 0x3b;
                        break;
                    case 0x061F:
                        outArray[inums] = 0x3f;
                        break;
                    default:
                        outArray[inums] = 0x3f;
                        break;
                    case 0x0621:
                        outArray[inums] = (byte) 0x80;
                        break; // hamza
                    case 0x0622:
                        outArray[inums] = (byte) 0x81;
                        break; // alef with madda
                    case 0x0623:
                        outArray[inums] = (byte) 0x83;
                        break; // alef with hamza above
                    case 0x0624:
                        outArray[inums] = (byte) 0x85;
                        break; // waw with hamza
                    case 0x0625:
                        outArray[inums] = (byte) 0x87;
                        break; // alef with hamza below
                    case 0x0626:
                        outArray[inums] = (byte) 0x89;
                        break; // yeh with hamza
                    case 0x0627:
                        outArray[inums] = (byte) 0x8d;
                        break; // alef
                    case 0x0628:
                        outArray[inums] = (byte) 0x8f;
                        break; // Beh
                    case 0x0629:
                        outArray[inums] = (byte) 0x93;
                        break; // teh_marbuta
                    case 0x062A:
                        outArray[inums] = (byte) 0x95;
                        break; // teh
                    case 0x062B:
                        outArray[inums] = (byte) 0x99;
                        break; // theh
                    case 0x062C:
                        outArray[inums] = (byte) 0x9d;
                        break; // jeem
                    case 0x062D:
                        outArray[inums] = (byte) 0xa1;
                        break; // hah
                    case 0x062E:
                        outArray[inums] = (byte) 0xa5;
                        break; // khah
                    case 0x062F:
                        outArray[inums] = (byte) 0xa9;
                        break; // dal
                    case 0x0630:
                        outArray[inums] = (byte) 0xab;
                        break; // thal
                    case 0x0631:
                        outArray[inums] = (byte) 0xad;
                        break; // ra2
                    case 0x0632:
                        outArray[inums] = (byte) 0xaf;
                        break; // za2
                    case 0x0633:
                        outArray[inums] = (byte) 0xb1;
                        break; // seen
                    case 0x0634:
                        outArray[inums] = (byte) 0xb5;
                        break; // sheen
                    case 0x0635:
                        outArray[inums] = (byte) 0xb9;
                        break; // sad
                    case 0x0636:
                        outArray[inums] = (byte) 0xbd;
                        break; // dad
                    case 0x0637:
                        outArray[inums] = (byte) 0xc1;
                        break; // tah
                    case 0x0638:
                        outArray[inums] = (byte) 0xc5;
                        break; // zah
                    case 0x0639:
                        outArray[inums] = (byte) 0xc9;
                        break; // ain
                    case 0x063A:
                        outArray[inums] = (byte) 0xcd;
                        break; // ghein
                    case 0x0641:
                        outArray[inums] = (byte) 0xd1;
                        break; // feh
                    case 0x0642:
                        outArray[inums] = (byte) 0xd5;
                        break; // qaf
                    case 0x0643:
                        outArray[inums] = (byte) 0xd9;
                        break; // kaf
                    case 0x0644:
                        outArray[inums] = (byte) 0xdd;
                        break; // lam
                    case 0x0645:
                        outArray[inums] = (byte) 0xe1;
                        break; // meem
                    case 0x0646:
                        outArray[inums] = (byte) 0xe5;
                        break; // noon
                    case 0x0647:
                        outArray[inums] = (byte) 0xe9;
                        break; // heh
                    case 0x0648:
                        outArray[inums] = (byte) 0xed;
                        break; // waw
                    case 0x0649:
                        outArray[inums] = (byte) 0xef;
                        break; // yeh_without_two_dots
                    case 0x064A:
                        outArray[inums] = (byte) 0xf1;
                        break; // yeh
                }
            }
            else if (inArray[inums] >= 0xFE80 && inArray[inums] <= 0xFEFC) // Ligatures
                outArray[inums] = (byte) (inArray[inums] & 0xFF);
            else if (inArray[inums] < 0x0080) // Latin
                outArray[inums] = (byte) (inArray[inums] & 0xFF);
            else
                outArray[inums] = (byte) 0x3f; // other than those
        }

        return outArray;
    }

    /*
        ----------------------------------
        Algorithm for PFB file
        ----------------------------------
        1. It shall have Latin character set
        2. It shall have Arabic character set at 0x80 - 0xF1
        | 0xc0 - 0xff         | Arabic Presentation Form-B |
        | 0x80 - 0xbf         | Arabic Presentation Form-B |
        -------------------------------------
     */
    public static byte[] encodePFB(String strBuf) 
    {
        // Shaping and reordering come first, because the byte mapping only handles base letters,
        // presentation forms and ASCII.
        return convertUnicode2ArabicPFB(arabicAutomata(strBuf));
    }

    /*
        -----------------------------------------
        Algorithm for TTF
        -----------------------------------------
        Each char is sent as two bytes, high byte first
        -----------------------------------------
     */
    public static byte[] encodeTTF(String strBuf) 
    {
        // Uses the same shaped, visually ordered chars as encodePFB.
        char[] inArray = arabicAutomata(strBuf);
        byte[] outArray;
        outArray = new byte[inArray.length * 2];
        int inums = 0;

        for (inums = 0; inums < inArray.length; inums++) 
        {
            // Each char becomes two bytes, high byte first: 0xFE92 gives 0xFE, 0x92 and 'A' gives
            // 0x00, 0x41.
            outArray[2 * inums] = (byte) ((inArray[inums] & 0xFF00) >> 8);
            outArray[2 * inums + 1] = (byte) (inArray[inums] & 0xFF);
        }

        return outArray;
    }    
}
