/*
 * Splits a reply held as hex digits into fixed-width fields by position and returns them through
 * getters. The constructor needs at least 40 characters or substring throws; type takes the first
 * 16 and the rest are two-digit pairs. getType, getNumber and getElequantity convert their digits
 * through DataConvert, while the other getters return the raw digits. proportion and aa are never
 * filled from the input, so they stay empty.
 */
package com.md.utils.command;

import com.md.utils.DataConvert;

public class ParseCommand_10 {


    private String length="";
    private String type="";
    private String number="";
    private String abnormal="";
    private String chargestatus="";
    private String elequantity="";
    private String timeon="";
    private String timeoff="";
    private String timing="";
    private String workhigh="";
    private String worklow="";
    private String lightingmode="";
    private String switchstatus="";
    private String proportion="";
    private String aa="";

    public ParseCommand_10(String str){
        type=str.substring(0,16);
        number=str.substring(16,18);
        abnormal=str.substring(18,20);
        chargestatus=str.substring(20,22);
        elequantity=str.substring(22,24);
        timeon=str.substring(24,26);
        timeoff=str.substring(26,28);
        timing=str.substring(28,30);
        // timing joins the two pairs at 28 to 32 into one four-digit field.
        timing+=str.substring(30,32);
        workhigh=str.substring(32,34);
        worklow=str.substring(34,36);
        lightingmode=str.substring(36,38);
        switchstatus=str.substring(38,40);
    }

    public String getType() {
        // Uses hexStringToStrings, unlike the single-pair getters, which use hexStringToString.
        return DataConvert.hexStringToStrings(type);
    }

    public String getNumber() {
        return DataConvert.hexStringToString(number);
    }

    public String getAbnormal() {
        return abnormal;
    }

    public String getChargestatus() {
        return chargestatus;
    }

    public String getElequantity() {
        return DataConvert.hexStringToString(elequantity);
    }

    public String getTimeon() {
        return timeon;
    }

    public String getTimeoff() {
        return timeoff;
    }

    public String getTiming() {
        return timing;
    }

    public String getWorkhigh() {
        return workhigh;
    }

    public String getWorklow() {
        return worklow;
    }

    public String getLightingmode() {
        return lightingmode;
    }

    public String getSwitchstatus() {
        return switchstatus;
    }

    public String getProportion() {
        return proportion;
    }

    public String getAa() {
        return aa;
    }
}
