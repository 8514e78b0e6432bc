/*
 * Builds command frames for a device as hex strings that are then turned into bytes by
 * DataConvert.toBytes. Every builder reads the address from DataUtils.ADD, keeps its first two
 * colon-separated parts, and wraps them with a fixed command code as "FEFE" + address + code +
 * checksum + "EF". Each builder returns null when the address is empty, shorter than five
 * characters or has no colon. makeChecksum adds the hex byte pairs and keeps the sum mod 256.
 */
package com.md.utils.command;

import android.text.TextUtils;

import com.md.utils.DataConvert;
import com.md.utils.DataUtils;

public class GetCommand {
    public static byte[] getSys10() {
        String s = DataUtils.ADD;
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        if (s.length() < 5) {
            return null;
        }
        // Only split[0] and split[1] are used, so "12:34:56" gives the address "1234" and the rest
        // is dropped.
        String[] split = s.split(":");
        if (split == null || split.length < 2) {
            return null;
        }
        s = split[0] + split[1];
        // The checksum covers everything before it, including "FEFE", and is placed just before
        // the closing "EF".
        s = "FEFE" + s + "00110110" + makeChecksum("FEFE" + s + "00110110") + "EF";
        return DataConvert.toBytes(s);
    }

    public static byte[] getSysff() {
        String s = DataUtils.ADD;
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        if (s.length() < 5) {
            return null;
        }
        String[] split = s.split(":");
        if (split == null || split.length < 2) {
            return null;
        }
        s = split[0] + split[1];
        s = "FEFE" + s + "001101FF" + makeChecksum("FEFE" + s + "001101FF") + "EF";
        return DataConvert.toBytes(s);
    }

    public static byte[] getSys32() {
        String s = DataUtils.ADD;
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        if (s.length() < 5) {
            return null;
        }
        String[] split = s.split(":");
        if (split == null || split.length < 2) {
            return null;
        }
        s = split[0] + split[1];
        s = "FEFE" + s + "00110132" + makeChecksum("FEFE" + s + "00110132") + "EF";
        return DataConvert.toBytes(s);
    }

    public static byte[] getOff() {
        String s = DataUtils.ADD;
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        if (s.length() < 5) {
            return null;
        }
        String[] split = s.split(":");
        if (split == null || split.length < 2) {
            return null;
        }
        s = split[0] + split[1];
        s = "FEFE" + s + "00200100" + makeChecksum("FEFE" + s + "00200100") + "EF";
        return DataConvert.toBytes(s);
    }

    public static byte[] getName(String name) {
        try {
            String s = DataUtils.ADD;
            if (TextUtils.isEmpty(s)) {
                return null;
            }
            if (s.length() < 5) {
                return null;
            }
            String[] split = s.split(":");
            if (split == null || split.length < 2) {
                return null;
            }
            s = split[0] + split[1];
            String nameHex = DataConvert.strTo16(name);
            // The length field counts bytes, not hex digits: four hex digits make a value of 2.
            String nameLength = DataConvert.toHexString(nameHex.length() / 2, 1);
            String frame = "FEFE" + s + "00AA" + nameLength + nameHex + makeChecksum("FEFE" + s + "00AA" + nameLength + nameHex) + "EF";
            return DataConvert.toBytes(frame);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /** A whole frame whose bytes were changed in place, with its checksum made anew before "EF". */
    public static byte[] withChecksum(CharSequence frame) {
        // Removes the last four characters, which are the two-digit checksum and "EF". A frame
        // shorter than four characters throws here, because nothing catches it.
        String body = frame.toString().substring(0, frame.length() - 4);
        return DataConvert.toBytes(body + makeChecksum(body) + "EF");
    }

    /**
     * 校验和 计算
     *
     * @param portionMessage 校验和消息
     */
    public static String makeChecksum(String portionMessage) {
        try {
            String result = "";
            if (portionMessage == null || portionMessage.equals("")) {
                return result;
            }
            int total = 0;
            int len = portionMessage.length();
            int num = 0;
            // Reads two hex digits per step. An odd length makes substring throw on the last step,
            // and non-hex text makes parseInt throw; both end in "1E".
            while (num < len) {
                String chDecimal = portionMessage.substring(num, num + 2);
                total = total + Integer.parseInt(chDecimal, 16);
                num = num + 2;
            }
            // For example, "FEFE" gives 254 + 254 = 508, and 508 % 256 = 252, which is "fc".
            result = Integer.toHexString(total % 256);
            if (result.length() < 2) {
                result = "0" + result;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return "1E";
        }
    }
}
