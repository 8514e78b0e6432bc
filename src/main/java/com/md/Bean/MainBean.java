/*
 * Groups lighting, timing and on/off values with four oil-type and level pairs as plain fields,
 * each read and written by one getter and setter with no validation. A fresh instance has null
 * strings and zero ints. ModeBean holds the same kinds of values, but there the levels are strings
 * and can be null, while here they are ints.
 */
package com.md.Bean;

public class MainBean {
    private String light;

    private String color;
    /**
     * runsarttime and runtime are kept as raw strings; no time parsing or range check happens in
     * this class.
     */
    private String runsarttime;
    private String runtime;

    private String oiltype1;
    private String oiltype2;
    private String oiltype3;

    private String oiltype4;

    /**
     * level1 to level4 are ints, so an unset level reads as 0 rather than null, unlike the String
     * levels in ModeBean.
     */
    private int level1;

    private int level2;

    private int level3;

    private int level4;

    public String getModename() {
        return modename;
    }

    public void setModename(String modename) {
        this.modename = modename;
    }

    /**
     * modename, allon, coloron, timeon, type and id are declared among the accessors rather than
     * at the top of the class; their position has no effect on behaviour.
     */
    private String modename;

    public int getLevel3() {
        return level3;
    }

    public String getOiltype4() {
        return oiltype4;
    }

    public void setOiltype4(String oiltype4) {
        this.oiltype4 = oiltype4;
    }

    public int getLevel4() {
        return level4;
    }

    public void setLevel4(int level4) {
        this.level4 = level4;
    }

    public String getAllon() {
        return allon;
    }

    public void setAllon(String allon) {
        this.allon = allon;
    }

    public void setLevel3(int level3) {
        this.level3 = level3;
    }

    private String allon;

    public int getColoron() {
        return coloron;
    }

    public void setColoron(int coloron) {
        this.coloron = coloron;
    }

    public int getTimeon() {
        return timeon;
    }

    public void setTimeon(int timeon) {
        this.timeon = timeon;
    }

    /**
     * coloron and timeon are ints that default to 0 until set, while allon is a String that stays
     * null until set.
     */
    private int coloron;

    private int timeon;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private String type;

    private String id;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLight() {
        return light;
    }

    public void setLight(String light) {
        this.light = light;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getRunsarttime() {
        return runsarttime;
    }

    public void setRunsarttime(String runsarttime) {
        this.runsarttime = runsarttime;
    }

    public String getRuntime() {
        return runtime;
    }

    public void setRuntime(String runtime) {
        this.runtime = runtime;
    }

    public String getOiltype1() {
        return oiltype1;
    }

    public void setOiltype1(String oiltype1) {
        this.oiltype1 = oiltype1;
    }

    public String getOiltype2() {
        return oiltype2;
    }

    public void setOiltype2(String oiltype2) {
        this.oiltype2 = oiltype2;
    }

    public String getOiltype3() {
        return oiltype3;
    }

    public void setOiltype3(String oiltype3) {
        this.oiltype3 = oiltype3;
    }

    public int getLevel1() {
        return level1;
    }

    public void setLevel1(int level1) {
        this.level1 = level1;
    }

    public int getLevel2() {
        return level2;
    }

    public void setLevel2(int level2) {
        this.level2 = level2;
    }

}
