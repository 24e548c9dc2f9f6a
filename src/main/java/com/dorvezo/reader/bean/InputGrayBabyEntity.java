package com.dorvezo.reader.bean;

/**
 * 开关接口的结果；与 GrayBabyEntity 同形，调用方按 GrayBabyEntity 取用。
 */
public class InputGrayBabyEntity extends GrayBabyEntity {
}
