/*
 * Holds one mode's settings as strings plus a nullable check flag, and implements Parcelable so an
 * instance can be passed between Android components in a Parcel. writeToParcel writes the fifteen
 * strings and then one byte for check, and the Parcel constructor reads them back in exactly that
 * order. Parcel values are read by position, so the two sequences must be changed together; a
 * mismatch would shift every later field.
 */
package com.md.Bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ModeBean implements Parcelable {
    private String id;

    private String name;

    private String light;

    private String brightness;

    private String color;

    private String runsarttime;

    private String runtime;

    private String oiltype1;

    private String oiltype2;

    private String oiltype3;

    private String oiltype4;

    /**
     * level1 to level4 are strings here, not ints as in MainBean, so they can be null and are
     * written to the parcel that way.
     */
    private String level1;

    private String level2;

    private String level3;

    private String level4;

    /**
     * check is a Boolean object, so it has three states, null, true and false, and writeToParcel
     * keeps all three distinct.
     */
    private Boolean check;

    public String getBrightness() {
        return brightness;
    }

    public void setBrightness(String brightness) {
        this.brightness = brightness;
    }

    /**
     * Leaves every field null, including check; writing such an instance produces fifteen null
     * strings followed by a 0 byte.
     */
    public ModeBean() {

    }

    /**
     * Called by CREATOR to rebuild an instance, reading the fields in the same order that
     * writeToParcel writes them.
     */
    protected ModeBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        light = in.readString();
        brightness = in.readString();
        color = in.readString();
        runsarttime = in.readString();
        runtime = in.readString();
        oiltype1 = in.readString();
        oiltype2 = in.readString();
        oiltype3 = in.readString();
        oiltype4 = in.readString();
        level1 = in.readString();
        level2 = in.readString();
        level3 = in.readString();
        level4 = in.readString();
        // 0 = null, 1 = true, 2 = false
        byte tmpCheck = in.readByte();
        // A byte of 2 gives false, and so does any byte other than 0 or 1.
        check = tmpCheck == 0 ? null : tmpCheck == 1;
    }

    /**
     * CREATOR is the static field Android looks up to unparcel this type; newArray supplies typed
     * arrays when a list of ModeBean is unparcelled.
     */
    public static final Creator<ModeBean> CREATOR = new Creator<ModeBean>() {
        @Override
        public ModeBean createFromParcel(Parcel in) {
            return new ModeBean(in);
        }

        @Override
        public ModeBean[] newArray(int size) {
            return new ModeBean[size];
        }
    };

    public String getOiltype4() {
        return oiltype4;
    }

    public void setOiltype4(String oiltype4) {
        this.oiltype4 = oiltype4;
    }

    public String getLevel4() {
        return level4;
    }

    public void setLevel4(String level4) {
        this.level4 = level4;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Boolean getCheck() {
        return check;
    }

    public void setCheck(Boolean check) {
        this.check = check;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getLevel3() {
        return level3;
    }

    public void setLevel3(String level3) {
        this.level3 = level3;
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

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(light);
        dest.writeString(brightness);
        dest.writeString(color);
        dest.writeString(runsarttime);
        dest.writeString(runtime);
        dest.writeString(oiltype1);
        dest.writeString(oiltype2);
        dest.writeString(oiltype3);
        dest.writeString(oiltype4);
        dest.writeString(level1);
        dest.writeString(level2);
        dest.writeString(level3);
        dest.writeString(level4);
        // Encodes check as 0 for null, 1 for true and 2 for false; for example, Boolean.FALSE
        // writes 2, which the constructor reads back as false.
        dest.writeByte((byte) (check == null ? 0 : check ? 1 : 2));
    }
}
