package com.zenrato.printer;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Turns a bitmap into ESC/POS raster bytes.
 */
public class ZenratoImage {

    /**
     * GS v 0 raster image of bmp placed x dots from the left and y dots from the top of the image
     * area, each pixel printed black when it is mostly opaque and darker than mid-grey.
     * Layout: GS v 0 m xL xH yL yH, then the rows, 8 dots a byte, most significant bit leftmost.
     */
    public static byte[] drawBitmap(int x, int y, Bitmap bmp) {
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        // The row width also covers the left offset x, rounded up to whole bytes. For example, x 3
        // and width 10 need 13 dots, which is 2 bytes.
        int bytesPerRow = (x + width + 7) / 8;
        // The top offset y is sent as blank rows at the top of the image.
        int rows = y + height;

        // 8 header bytes come first. A new byte array is all zeros, so the offsets and the light
        // pixels print white.
        byte[] out = new byte[8 + bytesPerRow * rows];
        out[0] = 0x1d; // GS
        out[1] = 0x76; // v
        out[2] = 0x30; // 0
        out[3] = 0x00; // m : normal size
        // Low byte first: 300 bytes per row gives xL 0x2C and xH 0x01. Both values must stay below
        // 65536.
        out[4] = (byte) (bytesPerRow & 0xFF);
        out[5] = (byte) ((bytesPerRow >> 8) & 0xFF);
        out[6] = (byte) (rows & 0xFF);
        out[7] = (byte) ((rows >> 8) & 0xFF);

        int[] row = new int[width];
        for (int py = 0; py < height; py++) {
            bmp.getPixels(row, 0, width, 0, py, width, 1);
            // Skips the 8 header bytes and the y blank rows.
            int offset = 8 + (y + py) * bytesPerRow;
            for (int px = 0; px < width; px++) {
                int color = row[px];
                // The weights add up to 1000, so luminance stays between 0 and 255. White gives
                // 255 and black gives 0.
                int luminance = (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000;
                if (Color.alpha(color) >= 128 && luminance < 128) {
                    int dot = x + px;
                    out[offset + dot / 8] |= (byte) (0x80 >> (dot % 8));
                }
            }
        }
        return out;
    }
}
