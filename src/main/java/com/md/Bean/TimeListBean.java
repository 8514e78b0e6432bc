/*
 * Holds one schedule as plain fields with getters and setters and no logic of its own. Gson writes
 * and reads the fields by their names, so renaming a field leaves schedules already stored without
 * that value. TimeAdapter shows starttime, zhou, runtime and modename in a row, flips check from
 * the row's box, and hands the bean back to DataUtils.updataTime under DataUtils.ADD.
 */
package com.md.Bean;

/**
 * One weekly schedule, stored with Gson in the device's time list. zhou holds the weekday digits
 * 1 (Monday) to 7 (Sunday); starttime and runtime are "HH:mm"; levels are the shown level texts;
 * check is whether the schedule is enabled.
 */
public class TimeListBean {
    /**
     * TimeAdapter passes this to DataUtils.getTimeListNum when counting the other enabled
     * schedules, and sends it as the "id" extra to AddTimeListActivity, so it is what ties the row
     * to its stored entry.
     */
    private String id;

    /**
     * A primitive, so a stored entry without this field reads back as false, that is off.
     * TimeAdapter sets it only after the limit of 10 enabled schedules has let the change through.
     */
    private boolean check;

    private String starttime;

    /**
     * TimeAdapter.weekText skips every character outside '1' to '7' and shows "" for null. Stray
     * characters here are therefore hidden in the row rather than raising an error.
     */
    private String zhou;

    private String runtime;

    private String qdtime;

    private String stoptime;

    private String oiltype1;

    private String oiltype2;

    private String oiltype3;

    private String oiltype4;

    private String level1;

    private String level2;

    private String level3;

    private String level4;

    private String color;

    private String light;

    /**
     * Shown as it is in the row's preset name text.
     */
    private String modename;

    /**
     * Named getCheck rather than isCheck. This does not matter for storage, because Gson reads and
     * writes the field itself, not the accessor.
     */
    public boolean getCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getZhou() {
        return zhou;
    }

    public void setZhou(String zhou) {
        this.zhou = zhou;
    }

    public String getRuntime() {
        return runtime;
    }

    public void setRuntime(String runtime) {
        this.runtime = runtime;
    }

    public String getQdtime() {
        return qdtime;
    }

    public void setQdtime(String qdtime) {
        this.qdtime = qdtime;
    }

    public String getStoptime() {
        return stoptime;
    }

    public void setStoptime(String stoptime) {
        this.stoptime = stoptime;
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

    public String getOiltype4() {
        return oiltype4;
    }

    public void setOiltype4(String oiltype4) {
        this.oiltype4 = oiltype4;
    }

    public String getLevel1() {
        return level1;
    }

    public void setLevel1(String level1) {
        this.level1 = level1;
    }

    public String getLevel2() {
        return level2;
    }

    public void setLevel2(String level2) {
        this.level2 = level2;
    }

    public String getLevel3() {
        return level3;
    }

    public void setLevel3(String level3) {
        this.level3 = level3;
    }

    public String getLevel4() {
        return level4;
    }

    public void setLevel4(String level4) {
        this.level4 = level4;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getLight() {
        return light;
    }

    public void setLight(String light) {
        this.light = light;
    }

    public String getModename() {
        return modename;
    }

    public void setModename(String modename) {
        this.modename = modename;
    }
}
