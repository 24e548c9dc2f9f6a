/*
 * Plain record for one award log entry: an integer value plus the award type, business type and
 * add time. All three are kept as strings exactly as received, and none is parsed or validated.
 */
package com.dorvezo.reader.bean;

public class AwardLogInfo {

    private int value;
    private String awardtype;
    private String businesstype;
    private String addtime;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getAwardtype() {
        return awardtype;
    }

    public void setAwardtype(String awardtype) {
        this.awardtype = awardtype;
    }

    public String getBusinesstype() {
        return businesstype;
    }

    public void setBusinesstype(String businesstype) {
        this.businesstype = businesstype;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }
}
