/*
 * Holds one device status record as six plain string fields. Each field is set and read through
 * its own setter and getter with no checks or conversion, so any formatting or parsing happens in
 * the calling code.
 */
package com.md.Bean;

public class AroSyn0x11 {

    //设备类型
    private String type;

    //设备编号
    private String number;

    //是否异常
    private String abnormal;

    //充电状态
    private String chargestate;

    //电量
    private String Elequantity;

    //开关状态
    private String switchstatus;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getAbnormal() {
        return abnormal;
    }

    public void setAbnormal(String abnormal) {
        this.abnormal = abnormal;
    }

    public String getChargestate() {
        return chargestate;
    }

    public void setChargestate(String chargestate) {
        this.chargestate = chargestate;
    }

    public String getElequantity() {
        return Elequantity;
    }

    /**
     * Assigns the capitalised field Elequantity directly; the parameter name differs from it only
     * in case, so no this qualifier is needed.
     */
    public void setElequantity(String elequantity) {
        Elequantity = elequantity;
    }

    public String getSwitchstatus() {
        return switchstatus;
    }

    public void setSwitchstatus(String switchstatus) {
        this.switchstatus = switchstatus;
    }
}
