/*
 * Text and number helpers. ReplaceSpecialTag drops every character listed in ArrAsciiThaiSpecial,
 * and SubStringText uses that stripped length to decide whether to cut a string to a column width.
 * NumberInt, NumberDouble and NumberFormat all test CountLetter, which is the plain string length,
 * so empty text yields 0 or "0.00" without parsing.
 */
package com.prirario.smartsalesodoo;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.text.ParseException;

public class Common {

    private int[] ArrAsciiThaiSpecial = new int[] { 3640,3641,3638,3633,3661,3637,3658,3657,3655,3656,3659,3636,3642,3639,3660 };
    /**
     * Static, so every Common instance shares it. It groups thousands and shows exactly two
     * decimals, so 1234.5 formats as "1,234.50". NumberInt and NumberDouble also parse with it.
     */
    private static DecimalFormat DeF = new DecimalFormat("#,###,##0.00");
    private static DecimalFormat InF = new DecimalFormat("#,###,##0");

    public enum FormatType {
        Double(0), Integer(1);
        public final int value;

        FormatType(int value) {
            this.value = value;
        }
    }

    /**
     * Example with limit 3: "abcde" has a stripped length of 5, which is not below 3, so the loop
     * keeps a, b and c and stops at d, giving "abc". "ab" is returned whole.
     */
    public String SubStringText(String StrText, int LimitSpaceInColumn) {

        String StrResult = "";
        String s = StrText.trim();
        int IndexChar = 0;

        // The length is measured without table characters, so they never push a string over the
        // limit. A length equal to the limit goes to the loop, which then keeps every character.
        if (Common.this.ReplaceSpecialTag(s).length() < LimitSpaceInColumn) {
            StrResult = s;
        } else {

            try {

                byte[] _bytes = s.getBytes("CP874");
                for (int i = 0; i < _bytes.length; i++) {

                    boolean st = false;
                    char _char = s.charAt(i);
                    int _ascii = _char;

                    for (int x=0; x < ArrAsciiThaiSpecial.length; x++) {
                        if (_ascii == ArrAsciiThaiSpecial[x]) {
                            st = true;
                            break;
                        }
                    }

                    // Thai combining marks take no column space, so they are not counted
                    if (st) {
                        StrResult = StrResult + Character.toString(_char);
                    } else {

                        // Table characters after the last counted one are still appended, because
                        // the loop ends only at the next counted character.
                        if (IndexChar < LimitSpaceInColumn) {
                            IndexChar += 1;
                            StrResult = StrResult + Character.toString(_char);
                        } else {
                            break;
                        }
                    }
                }

            } catch (UnsupportedEncodingException e) {
                StrResult = s;
            }
        }

        return StrResult;

    }

    /**
     * Returns StrValue without any character found in ArrAsciiThaiSpecial, or "" if CP874 is
     * unavailable.
     */
    public String ReplaceSpecialTag(String StrValue) {

        String StrNewValue = "";

        try {
            byte[] _bytes = StrValue.getBytes("CP874");
            for (int i = 0; i < _bytes.length; i++) {
                boolean st = false;
                char _char = StrValue.charAt(i);
                int _ascii = _char;

                for (int x=0; x < ArrAsciiThaiSpecial.length; x++) {
                    if (_ascii == ArrAsciiThaiSpecial[x]) {
                        st = true;
                        break;
                    }
                }

                if (!st) {
                    StrNewValue = StrNewValue + Character.toString(_char);
                }
            }

        } catch (UnsupportedEncodingException e) {
            StrNewValue = "";
            e.printStackTrace();
        }

        return StrNewValue;

    }

    /**
     * DeF parses the leading number and intValue truncates it, so "1,234.56" gives 1234. Text that
     * DeF cannot parse returns 0.
     */
    public int NumberInt(Object Vals) {
        int Result = 0;

        if(Common.this.CountLetter(Vals.toString()) == 0) {
            Result = 0;
        } else {
            try {
                Number num = DeF.parse(Vals.toString());
                Result = num.intValue();
            } catch (ParseException e) {
                Result = 0;
                e.printStackTrace();
            }
        }

        return Result;
    }

    public double NumberDouble(Object Vals) {
        double Result = 0;

        if(Common.this.CountLetter(Vals.toString()) == 0) {
            Result = 0;
        } else {
            try {
                Number num = DeF.parse(Vals.toString());
                Result = num.doubleValue();
            } catch (ParseException e) {
                Result = 0;
                e.printStackTrace();
            }
        }

        return Result;
    }

    /**
     * Empty text gives "0.00" even for Integer. Double reparses through NumberDouble, so "1234.5"
     * becomes "1,234.50". Integer passes Vals straight to InF.format, which needs a Number and
     * throws IllegalArgumentException otherwise.
     */
    public String NumberFormat(FormatType Types, Object Vals) {

        String StrResult = "0.00";

        if(Common.this.CountLetter(Vals.toString()) == 0) {
            StrResult = "0.00";
        } else {
            if(Types.equals(Common.FormatType.Double)) { StrResult = DeF.format(NumberDouble(Vals)); }
            else if(Types.equals(Common.FormatType.Integer)) { StrResult = InF.format(Vals); }
        }

        return StrResult;
    }

    public int CountLetter(String StrValue) {

        int StrLenght  = StrValue.length();
        return StrLenght;

    }

    /**
     * For example, ("ab", 3) gives "ababab", and zero or negative Max gives "".
     */
    public String RepeatString(Object StrValue, int Max) {
        String StrResult = "";
        if (Max>0) {
            for (int i=1; i<=Max; i++) {
                StrResult += StrValue;
            }
        } else {
            StrResult = "";
        }
        return StrResult;
    }

}
