/*
 * One log entry with add time, business type and money type as strings and an int value. The class
 * only holds these fields through getters and setters.
 */
package com.dorvezo.reader.bean;

public class CustomerLogInfo {

    private String addtime;
    private String businesstype;
    private String moneytype;
    /**
     * The only numeric field; the other three are kept as raw strings and are not parsed here.
     */
    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getMoneytype() {
        return moneytype;
    }

    public void setMoneytype(String moneytype) {
        this.moneytype = moneytype;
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
