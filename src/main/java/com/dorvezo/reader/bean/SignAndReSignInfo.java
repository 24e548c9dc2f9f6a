/*
 * Wraps one SignInfo in the rewards_info field, read and replaced through its getter and setter.
 */
package com.dorvezo.reader.bean;

public class SignAndReSignInfo {

    private SignInfo rewards_info;

    public SignInfo getRewards_info() {
        return rewards_info;
    }

    public void setRewards_info(SignInfo rewards_info) {
        this.rewards_info = rewards_info;
    }
}
