/*
 * Cuts a 32-character hex string into eight four-digit groups, paired as time_k and time_g for
 * slots 1 to 4. Each getter converts its group through DataConvert.hexStringToString. Shorter
 * input makes the constructor throw.
 */
package com.md.utils.command;

import com.md.utils.DataConvert;

public class ParseCommand_10time {


    private String time_k1 = "";
    private String time_g1 = "";
    private String time_k2 = "";
    private String time_g2 = "";
    private String time_k3 = "";
    private String time_g3 = "";
    private String time_k4 = "";
    private String time_g4 = "";


    /**
     * The groups run k1, g1, k2, g2 and so on, so slot n starts at character 8 × (n − 1); slot 3
     * starts at 16.
     */
    public ParseCommand_10time(String str){
        time_k1=str.substring(0,4);
        time_g1=str.substring(4,8);
        time_k2=str.substring(8,12);
        time_g2=str.substring(12,16);
        time_k3=str.substring(16,20);
        time_g3=str.substring(20,24);
        time_k4=str.substring(24,28);
        time_g4=str.substring(28,32);
    }

    public String getTime_k1() {
        return DataConvert.hexStringToString(time_k1);
    }

    public String getTime_g1() {
        return DataConvert.hexStringToString(time_g1);
    }

    public String getTime_k2() {
        return DataConvert.hexStringToString(time_k2);
    }

    public String getTime_g2() {
        return DataConvert.hexStringToString(time_g2);
    }

    public String getTime_k3() {
        return DataConvert.hexStringToString(time_k3);
    }

    public String getTime_g3() {
        return DataConvert.hexStringToString(time_g3);
    }

    public String getTime_k4() {
        return DataConvert.hexStringToString(time_k4);
    }

    public String getTime_g4() {
        return DataConvert.hexStringToString(time_g4);
    }





}
