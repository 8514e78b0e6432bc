/*
 * Static converters between packed ARGB ints, hex colour strings and decimal component strings;
 * the methods share no state and do not call each other.
 */
package com.md.utils;

import android.graphics.Color;
import android.text.TextUtils;

public class ColorUtils {

    //将color的rgb值转为String
    public static String colorToRGBA(int color){
        // The unsigned shift keeps alpha in 0-255, e.g. 0x80FF0000 gives "128, 255, 0, 0".
        int a = color >>> 24;
        int r = (0x00ff0000 & color) >> 16;
        int g = (0x0000ff00 & color) >> 8;
        int b = (0x000000ff & color);
        return a + ", "+r+", "+g+", "+b;
    }
    /**
     * Returns only red, green and blue as decimal strings; alpha from an #AARRGGBB input is
     * dropped, and null comes back for empty or unparsable input.
     */
    public static String[] hexToRGBA(String colorStr){
        try {
            if (TextUtils.isEmpty(colorStr)) {
                return null;
            }
            // A bare value such as "ff8800" gets its '#' here and yields {"255", "136", "0"}.
            if (!colorStr.contains("#")) {
                colorStr = "#" + colorStr;
            }
            int color = Color.parseColor(colorStr);
            int r = (0x00ff0000 & color) >> 16;
            int g = (0x0000ff00 & color) >> 8;
            int b = (0x000000ff & color);
            return new String[]{r + "", g + "", b + ""};
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // 将rgb的值转为16进制
    public static String rgbToHex(int r, int g, int b) {
        // Expects each component in 0-255 and pads one-digit parts, e.g. (255, 8, 0) gives
        // "ff0800" with no leading '#'.
        String hexR = Integer.toHexString(r);
        String hexG = Integer.toHexString(g);
        String hexB = Integer.toHexString(b);
        StringBuilder stringBuilder = new StringBuilder();
        if (hexR.length() == 0){
            hexR = "00";
        }
        if (hexR.length() == 1){
            hexR = "0" + hexR;
        }
        if (hexG.length() == 0){
            hexG = "00";
        }
        if (hexG.length() == 1){
            hexG = "0" + hexG;
        }
        if (hexB.length() == 0){
            hexB = "00";
        }
        if (hexB.length() == 1){
            hexB = "0" + hexB;
        }
        stringBuilder.append(hexR).append(hexG).append(hexB);
        return stringBuilder.toString();
    }

    /**
     * Alpha is ignored and the result carries a '#', e.g. 0xFF0A0B0C gives "#0a0b0c".
     */
    public static String colorToHex(int color) {
        StringBuffer buffer = new StringBuffer();

        int red, green, blue;
        String hexR, hexG, hexB;

        red = Color.red(color);
        green = Color.green(color);
        blue = Color.blue(color);

        hexR = Integer.toHexString(red);
        hexG = Integer.toHexString(green);
        hexB = Integer.toHexString(blue);

        hexR = hexR.length() == 1 ? "0" + hexR : hexR;
        hexG = hexG.length() == 1 ? "0" + hexG : hexG;
        hexB = hexB.length() == 1 ? "0" + hexB : hexB;

        buffer.append("#").append(hexR).append(hexG).append(hexB);

        return buffer.toString();
    }

}
