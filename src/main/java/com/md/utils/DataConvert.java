package com.md.utils;

import java.nio.charset.StandardCharsets;

/**
 * Conversions between hex text and bytes for the diffuser's frames. Hex output is uppercase with
 * no separators; hex input may be either case.
 */
public class DataConvert {

    /**
     * "FEfe01" gives {0xFE, 0xFE, 0x01}. Null gives null; a trailing odd digit is ignored.
     */
    public static byte[] toBytes(String hex) {
        if (hex == null) {
            return null;
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    /**
     * {0xFE, 0x0A} gives "FE0A"; null gives "".
     */
    public static String byte2HexStr(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    /**
     * The value's low byteCount bytes as 2 * byteCount uppercase hex digits: (90, 2) gives "005A".
     */
    public static String toHexString(int value, int byteCount) {
        long mask = byteCount >= 4 ? 0xFFFFFFFFL : (1L << (8 * byteCount)) - 1;
        String hex = Long.toHexString(value & mask).toUpperCase();
        StringBuilder sb = new StringBuilder();
        for (int i = hex.length(); i < byteCount * 2; i++) {
            sb.append('0');
        }
        return sb.append(hex).toString();
    }

    /**
     * The hex number as decimal text: "0A" gives "10", "005A" gives "90". Empty or non-hex input
     * gives "".
     */
    public static String hexStringToString(String hex) {
        if (hex == null || hex.isEmpty()) {
            return "";
        }
        try {
            return String.valueOf(Long.parseLong(hex, 16));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * The hex bytes read as UTF-8 text, with padding zero bytes and spaces trimmed:
     * "4D44313000000000" gives "MD10".
     */
    public static String hexStringToStrings(String hex) {
        byte[] bytes = toBytes(hex);
        if (bytes == null) {
            return "";
        }
        return new String(bytes, StandardCharsets.UTF_8).trim();
    }

    /**
     * The text's UTF-8 bytes as uppercase hex: "AB" gives "4142".
     */
    public static String strTo16(String text) {
        return byte2HexStr(text.getBytes(StandardCharsets.UTF_8));
    }
}
