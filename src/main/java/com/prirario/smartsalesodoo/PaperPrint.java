/*
 * Lays receipt text out in fixed-width columns and turns it into printer commands sent over
 * Bluetooth. A caller first sets the columns with SetColumnPaper, then calls SetTextPrint once per
 * column. For CPCL printers each call yields a "T" text command at the vertical position NumLine,
 * which grows by one row unless DupColumn keeps the next column on the same row; for ESC/POS it
 * yields space-padded text. SendDataPrinter then wraps the collected commands with a CPCL header
 * and PRINT, or with ESC/POS initialisation, and writes them. All layout values are static, so the
 * constructor's reset affects every instance.
 */
package com.prirario.smartsalesodoo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.zenrato.printer.ZenratoCmd;
import com.zenrato.printer.ZenratoImage;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Builds printer command text for CPCL printers (Zenrato, Zebra) and padded plain text for ESC/POS.
 * All layout state is static, so every instance shares the current line, column widths, printer
 * and font.
 */
public class PaperPrint {
    private static PaperType PPT;
    /**
     * Chosen by SetPrinter; it selects the branch taken in every text and send method.
     */
    private static PrinterType PT;
    /**
     * Null for Sewoo and ESC/POS, and read only on the CPCL path, where name and size go into the
     * command and width turns letters into dots.
     */
    private static PrinterFontName FontName;
    public static int TotalPaperWidthDot = 0;
    private static int TotalPaperWidth = 0;
    private static int TotalColumnUse = 0;
    private static int TotalColumnSpace = 0;
    /**
     * Vertical step added by EnterLine for each row, in the same units as the CPCL y coordinate.
     */
    private static int NumLineWidth = 30;
    /**
     * y position of the next CPCL text command; TotalNumLine also returns it as the label height
     * for SendDataPrinter.
     */
    private static int NumLine = 0;
    private static Common CM;

    /**
     * Indexed from 1 by PaperColumn.value with index 0 held at 0; widths are in letters and,
     * except for the last column, already reduced by the column spacing.
     */
    private static int ColumnWidth[];
    private static int TotalColumnWidth[];
    private static String StrSpace = " ";
    private static String StrSpaceColumn = "";
    private static String StrSpaceLetter = "";
    /**
     * These three hold the results of the latest CalculateLimitLetter call and are read right
     * after it by the text methods.
     */
    private static int _CountLetter = 0;
    private static int _TotalSpaceInColumn = 0;
    private static int _TotalCurrentLimitLetter = 0;
    private static int CurrentColumn = 0;
    private static int TotalSpaceLeft = 0;
    private static int TotalSpaceRight = 0;

    /**
     * SetFontName must follow SetPrinter because the font is chosen from PT.
     */
    public PaperPrint() {
        CM = new Common();
        ClearPaperVariable();
        SetPrinter(RBS.PrinterModel);
        SetFontName();
        SetPaperType(PaperType.Paper3Inc);
        SetPaperWidth(PaperType.Paper3Inc.value);
    }

    /**
     * Widths become null here, so SetColumnPaper must run again before any text method.
     */
    public void ClearPaperVariable() {
        NumLine = 0;
        TotalPaperWidth = 0;
        TotalColumnSpace = 0;
        ColumnWidth = null;
        TotalColumnWidth = null;
    }

    /**
     * Sewoo yields an empty string. With DupColumn true the row is not advanced, so the next
     * column call prints on the same line.
     */
    public String SetTextPrint(PaperColumn PC, String StrText, TextAlign TA, boolean DupColumn) {
        String TagCPCL = "";
        if (PrinterType.Zenrato.equals(PT)) {
            TagCPCL = SetTextCPCL(PC, StrText, NumLine, TA);
            if (!DupColumn) {
                EnterLine(1);
            }
        } else if (PrinterType.Zebra.equals(PT)) {
            TagCPCL = SetTextCPCL(PC, StrText, NumLine, TA);
            if (!DupColumn) {
                EnterLine(1);
            }
        } else if (PrinterType.Sewoo.equals(PT)) {
        } else if (PrinterType.ESCPOS.equals(PT)) {
            // ESC/POS rows are separated by CRLF rather than by a position, so the line counter
            // stays at 0.
            NumLine = 0;
            TagCPCL = SetTextESC(PC, StrText, TA);
            if (!DupColumn) {
                TagCPCL += CM.RepeatString("\r\n", 1);
            }
        }

        return TagCPCL;
    }

    /**
     * Variant that moves the text up for underline rows. For Zenrato the shift is subtracted from
     * the shared NumLine itself and persists for later rows, while for Zebra only the passed value
     * is shifted. With line 1 the shift is 15 dots on both; otherwise Zenrato shifts 25 and Zebra
     * 30.
     */
    public String SetTextPrint(PaperColumn PC, String StrText, TextAlign TA, boolean DupColumn,Boolean underline,Integer line) {
        String TagCPCL = "";
        if (PrinterType.Zenrato.equals(PT)) {

            if(underline) {
                // The shift is applied before EnterLine, so the next Zenrato row also starts 15
                // (or 25) higher than without underline.
                NumLine -=15;
                if (line == 1) {
                    TagCPCL = SetTextCPCL(PC, StrText, NumLine, TA);
                }else{
                    NumLine -=10;
                    TagCPCL = SetTextCPCL(PC, StrText, NumLine, TA);
                }
            }else{
                TagCPCL = SetTextCPCL(PC, StrText, NumLine, TA);
            }

            if (!DupColumn) {
                EnterLine(1);
            }
        } else if (PrinterType.Zebra.equals(PT)) {

            if(underline) {

                if (line == 1) {
                    TagCPCL = SetTextCPCL(PC, StrText, NumLine-15, TA);
                }else{
                    TagCPCL = SetTextCPCL(PC, StrText, NumLine-15-15, TA);
                }
            }else{
                TagCPCL = SetTextCPCL(PC, StrText, NumLine, TA);
            }

            if (!DupColumn) {
                EnterLine(1);
            }
        } else if (PrinterType.Sewoo.equals(PT)) {
        } else if (PrinterType.ESCPOS.equals(PT)) {
            NumLine = 0;
            TagCPCL = SetTextESC(PC, StrText, TA);
            if (!DupColumn) {
                TagCPCL += CM.RepeatString("\r\n", 1);
            }
        }

        return TagCPCL;
    }


    public String SetTextESC(PaperColumn PC, String StrText, TextAlign TA) {
        String StrResult;
        // Only the ESC/POS path trims, so surrounding spaces never count toward the column width.
        StrText = StrText.trim();
        CurrentColumn = PC.value;
        // A column beyond the configured count yields an empty string.
        if (CurrentColumn > TotalColumnUse) {
            return "";
        }
        CalculateLimitLetter(PC, StrText);
        //Check Text Over Limit
        if (_TotalSpaceInColumn < 0) {
            //over limit letter show current limit
            StrText = CM.SubStringText(StrText, _TotalCurrentLimitLetter);
            StrSpaceLetter = "";
            TotalSpaceLeft = 0;
            TotalSpaceRight = 0;
        } else if (_TotalSpaceInColumn >= 0) {
            //under limit letter pad with spaces
            StrSpaceLetter = CM.RepeatString(StrSpace, _TotalSpaceInColumn);
            // The padding is split with the extra space on the left: 5 spaces give 3 left and 2
            // right.
            TotalSpaceLeft = (int) Math.round((double) _TotalSpaceInColumn / 2);
            TotalSpaceRight = _TotalSpaceInColumn - TotalSpaceLeft;
        }

        // The gap follows every column except the last, which kept its full width in
        // CheckLimitLetterNoSpace.
        if (TotalColumnSpace > 0 && CurrentColumn != TotalColumnUse) {
            StrSpaceColumn = CM.RepeatString(StrSpace, TotalColumnSpace);
        } else {
            StrSpaceColumn = "";
        }

        // Example with widths [0,9,19,18] and spacing 1: "Milk" in column 1, left-aligned, becomes
        // "Milk" plus 5 padding spaces plus 1 gap, 10 characters in all.
        if (TA.equals(TextAlign.Left)) {
            StrResult = StrText + StrSpaceLetter + StrSpaceColumn;
        } else if (TA.equals(TextAlign.Center)) {
            StrResult = CM.RepeatString(StrSpace, TotalSpaceLeft) + StrText + CM.RepeatString(StrSpace, TotalSpaceRight) + StrSpaceColumn;
        } else if (TA.equals(TextAlign.Right)) {
            StrResult = StrSpaceLetter + StrText + StrSpaceColumn;
        } else {
            StrResult = StrText + StrSpaceLetter + StrSpaceColumn;
        }
        return StrResult;
    }

    /**
     * Always emits CPCL using the shared NumLine, whatever printer is set, and advances one row
     * unless DupColumn.
     */
    public String SetTextCPCL(PaperColumn PC, String StrText, TextAlign TA, boolean DupColumn) {
        String TagCPCL = SetTextCPCL(PC, StrText, NumLine, TA);
        if (!DupColumn) {
            EnterLine(1);
        }
        return TagCPCL;
    }

    /**
     * Positions are worked out in letters and then multiplied by the font width to get dots.
     * Example with widths [0,9,19,18], spacing 1, three columns, font width 12, 4 letters in
     * column 2: the sum is 28, DotLeft 9, DotRight 24, SpaceLenght 1, AmountSpace 1, so left x is
     * 120, right x is 300 and centre x is round(7.5)+9+1=18, i.e. 216.
     */
    public String SetTextCPCL(PaperColumn PC, String StrText, int NumLine, TextAlign TA) {
        String StrResult = "";

        CurrentColumn = PC.value;
        if (CurrentColumn > TotalColumnUse) {
            return "";
        }

        CalculateLimitLetter(PC, StrText);

        int AmountSpaceDot = TotalColumnUse - 1;
        int AmountSpace = 0;
        int AmountColumnWidth = SumColumnWidth(CurrentColumn);
        int AmountLetter = AmountColumnWidth - _CountLetter;
        // AmountSpace is still 0 here, so DotLeft is the number of letters in the columns before
        // this one.
        int DotLeft = AmountColumnWidth - ColumnWidth[CurrentColumn] + AmountSpace;
        int DotRight = AmountLetter;
        int DotCenter = 0;
        int SpaceLenght = 0;
        // For the last column one letter per earlier column is added, whatever TotalColumnSpace
        // is.
        if (CurrentColumn == TotalColumnUse) {
            DotLeft = DotLeft + AmountSpaceDot;
            DotCenter = DotCenter + AmountSpaceDot;
            DotRight = DotRight + AmountSpaceDot;
        } else if (CurrentColumn > 1 && CurrentColumn != TotalColumnUse) {
            SpaceLenght = CurrentColumn - 1;
            AmountSpace = (CurrentColumn - 1) * TotalColumnSpace;
        }

        // Centre starts halfway between the column start and the right-aligned start, plus the
        // spacing of earlier columns.
        DotCenter = (int) Math.round((double) (DotRight - DotLeft) / 2) + DotLeft + AmountSpace;
        if (TA.equals(TextAlign.Left)) {
            DotLeft = (DotLeft + SpaceLenght) * FontName.width;
            StrResult = "T " + FontName.name + " " + FontName.size + " " + DotLeft + " " + NumLine + " " + StrText + "\r\n";
        } else if (TA.equals(TextAlign.Center)) {
            DotCenter = DotCenter * FontName.width;
            StrResult = "T " + FontName.name + " " + FontName.size + " " + DotCenter + " " + NumLine + " " + StrText + "\r\n";
        } else if (TA.equals(TextAlign.Right)) {
            // DotRight is the column end minus the text length, so right-aligned text finishes at
            // the column edge.
            DotRight = (DotRight + SpaceLenght) * FontName.width;
            StrResult = "T " + FontName.name + " " + FontName.size + " " + DotRight + " " + NumLine + " " + StrText + "\r\n";
        }
        return StrResult;
    }

    /**
     * Any exception makes the result false. Sewoo returns true without sending anything, and each
     * sleep blocks the calling thread after the write.
     */
    public boolean SendDataPrinter(BluetoothPrintService mPrintService, Section Section, int NumLine, String CmdPrinter) {
        String StrCmd = "";
        boolean St = false;
        String sStoreName = "CP874";
        try {
            byte[] ByteData;
            if (PT.equals(PrinterType.Zenrato)) {
                // CPCL header: offset 0, 200 by 200 resolution, label height taken from the
                // NumLine argument, one copy.
                StrCmd += "! 0 200 200 " + (NumLine) + " 1\r\n";
                StrCmd += "ON-FEED IGNORE\r\n";
                StrCmd += "LEFT\r\n";
                StrCmd += CmdPrinter;
                StrCmd += "PRINT\r\n";
                // The text is encoded as CP874 before it is sent.
                ByteData = StrCmd.getBytes(sStoreName);
                mPrintService.write(ByteData);
                Thread.sleep(1000);
                St = true;
            } else if (PT.equals(PrinterType.Zebra)) {
                StrCmd += "! 0 200 200 " + (NumLine) + " 1\r\n";
                StrCmd += "ON-FEED IGNORE\r\n";
                StrCmd += "LEFT\r\n";
                StrCmd += CmdPrinter;
                StrCmd += "PRINT\r\n";
                ByteData = StrCmd.getBytes(sStoreName);
                mPrintService.write(ByteData);
                Thread.sleep(2300);
                St = true;
            } else if (PT.equals(PrinterType.Sewoo)) {
                St = true;
            } else if (PT.equals(PrinterType.ESCPOS)) {

                // The buffer holds the whole command plus 1048 bytes of room for the printer
                // initialisation.
                byte[] bt_cmdPrint = CmdPrinter.getBytes("windows-874");
                ByteBuffer buf = ByteBuffer.allocate(1048 + bt_cmdPrint.length);
                buf.put(ZenratoCmd.initPrinter());
                buf.put(bt_cmdPrint);

                // The buffer's position marks the end of the written bytes, so only those are
                // copied out.
                byte[] out = new byte[buf.position()];
                ((Buffer) buf).position(0);
                buf.get(out);

                mPrintService.write(out);

                Thread.sleep(1000);
                St = true;

            }

            // StrCmd stays empty on the ESC/POS and Sewoo paths, so only CPCL commands appear in
            // this log.
            Log.d("BB", "StrCmd : " + StrCmd);
        } catch (Exception e) {
            St = false;
        }
        return St;
    }

    /**
     * Expects buf positioned just after its last written byte; the bytes from 0 up to that point
     * are sent, and afterwards the position is back at that end.
     */
    public void printBuffer(BluetoothPrintService mPrintService, ByteBuffer buf){

        byte[] out = new byte[buf.position()];
        ((Buffer) buf).position(0);
        buf.get(out);
        mPrintService.write(out);
    }

    public void sendImg(Context myActivity,BluetoothPrintService mPrintService,int x,int y , int id){
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Without density scaling the bitmap keeps the pixel size stored in the resource.
        options.inScaled = false;
        Bitmap bmp = BitmapFactory.decodeResource(myActivity.getResources(), id, options);
        if (bmp == null) {
            // A resource that cannot be decoded is skipped silently.
            return;
        }

        byte[] bt_image = ZenratoImage.drawBitmap(x,y, bmp);
        // The bitmap can be released because its content is already held in bt_image.
        bmp.recycle();

        mPrintService.write(bt_image);
    }

    /**
     * When the column lies outside the width array, both the space and the limit stay 0.
     */
    public void CalculateLimitLetter(PaperColumn PC, String StrText) {
        _CountLetter = CM.CountLetter(CM.ReplaceSpecialTag(StrText));
        _TotalSpaceInColumn = 0;
        _TotalCurrentLimitLetter = 0;
        if (PC.value < ColumnWidth.length) {
            _TotalSpaceInColumn = ColumnWidth[PC.value] - _CountLetter;
            _TotalCurrentLimitLetter = ColumnWidth[PC.value];
        }
    }

    /**
     * Inclusive of IndexColumn, and index 0 is 0, so [0,9,19,18] with index 2 gives 28.
     */
    public int SumColumnWidth(int IndexColumn){
        int Result = 0;
        for (int x = 0; x <= IndexColumn; x++) {
            Result += ColumnWidth[x];
        }
        return Result;
    }

    /**
     * Only the first ColumnUse widths are used and at most 8 are stored. Example: 3 columns,
     * spacing 1 and widths 10, 20, 18 end up as [0,9,19,18].
     */
    public void SetColumnPaper(int ColumnUse, int colSpace, int col1Width, int col2Width, int col3Width, int col4Width, int col5Width, int col6Width, int col7Width, int col8Width) {
        TotalColumnUse = ColumnUse;
        TotalColumnSpace = colSpace;
        TotalColumnWidth = new int[ColumnUse + 1];
        ColumnWidth = new int[ColumnUse + 1];
        if (ColumnUse >= 1) {
            TotalColumnWidth[0] = 0;
        }
        if (ColumnUse >= 1) {
            ColumnWidth[0] = 0;
        }
        if (ColumnUse >= 1) {
            ColumnWidth[1] = col1Width;
        }
        if (ColumnUse >= 2) {
            ColumnWidth[2] = col2Width;
        }
        if (ColumnUse >= 3) {
            ColumnWidth[3] = col3Width;
        }
        if (ColumnUse >= 4) {
            ColumnWidth[4] = col4Width;
        }
        if (ColumnUse >= 5) {
            ColumnWidth[5] = col5Width;
        }
        if (ColumnUse >= 6) {
            ColumnWidth[6] = col6Width;
        }
        if (ColumnUse >= 7) {
            ColumnWidth[7] = col7Width;
        }
        if (ColumnUse >= 8) {
            ColumnWidth[8] = col8Width;
        }
        CheckLimitLetterNoSpace();
    }

    // Reduces every column except the last by the column spacing
    private void CheckLimitLetterNoSpace() {
        // TotalColumnWidth keeps the widths as given before the spacing is taken off.
        for (int x = 0; x < ColumnWidth.length; x++) {
            TotalColumnWidth[x] = ColumnWidth[x];
            // The last column keeps its given width because no gap follows it.
            if (x == TotalColumnUse) {
                ColumnWidth[x] = TotalColumnWidth[x];
            } else if (x > 0) {
                ColumnWidth[x] = ColumnWidth[x] - TotalColumnSpace;
            }
        }
    }

    public PrinterType GetPrinterType() {
        return PT;
    }

    public void SetPaperType(PaperType PaperType) {
        PPT = PaperType;
    }

    public void SetPaperWidth(int PaperWidth) {
        TotalPaperWidth = PaperWidth;
    }

    /**
     * The argument is ignored and RBS.PrinterModel is read instead. A Zenrato printer using the
     * 4KHMER invoice format is driven as ESC/POS.
     */
    public void SetPrinter(String UserPrinterType) {
        if (RBS.PrinterModel.equals("Zenrato")) {
            if(RBS.Use_Print_Invoice_Format.equals("4KHMER")) {
                PT = PrinterType.ESCPOS;
            } else {
                PT = PrinterType.Zenrato;
            }
        } else if (RBS.PrinterModel.equals("Zebra")) {
            PT = PrinterType.Zebra;
        } else if (RBS.PrinterModel.equals("Sewoo")) {
            PT = PrinterType.Sewoo;
        } else {
            PT = PrinterType.ESCPOS;
        }
        Log.d("BB", "SetPrinter : " + PT);
    }

    /**
     * Must be called after SetPrinter; non-CPCL printers get no font.
     */
    public void SetFontName() {
        if (PrinterType.Zenrato.equals(PT)) {
            FontName = PrinterFontName.WName7;

        } else if (PrinterType.Zebra.equals(PT)) {
            FontName = PrinterFontName.ARIALUNI_CPF;
        } else if (PrinterType.Sewoo.equals(PT)) {
            FontName = null;

        } else if (PrinterType.ESCPOS.equals(PT)) {
            FontName = null;
        }
    }

    /**
     * Sets an absolute y position, unlike EnterLine, which is relative.
     */
    public void SetNewNumLine(int NumLineWidth) {
        NumLine = NumLineWidth;
    }

    /**
     * Example: from 60, EnterLine(2) moves to 120.
     */
    public void EnterLine(int AmountLine) {
        NumLine += (NumLineWidth * AmountLine);
    }

    public int TotalNumLine(){
        return NumLine;
    }

    public enum PrinterType {
        ESCPOS,Zenrato, Zebra, Sewoo
    }

    public enum Section {
        Header, Detail, Footer
    }

    /**
     * value is the 1-based index into the column width arrays.
     */
    public enum PaperColumn {
        Column1(1), Column2(2), Column3(3), Column4(4), Column5(5), Column6(6), Column7(7), Column8(8);

        public final int value;

        private PaperColumn(int value) {
            this.value = value;
        }
    }

    public enum PaperType {
        /**
         * value is what the constructor passes to SetPaperWidth.
         */
        None(0), Paper3Inc(48), Paper4Inc(54);

        public final int value;

        private PaperType(int value) {
            this.value = value;
        }
    }

    /**
     * A font with width 0 puts every text command at x 0, because positions are multiplied by it.
     */
    public enum PrinterFontName {
        WName0("0",0,8), WName1("1",0,0), WName2("2",0,20), WName4("4",0,0), WName5("5",0,0),
        WName6("6",0,28), WName7("7",0,12), SName7("7",0,12), ARIALUNI_CPF("ARIALUNI.CPF",0,12);
        public final String name;
        public final int size;
        public final int width;


        PrinterFontName(String name, int size, int width) {
            this.name = name;
            this.size = size;
            this.width = width;
        }
    }

    public enum TextAlign {
        Left, Center, Right
    }
}
