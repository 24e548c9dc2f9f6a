/*
 * Mutable holder for one public int theme value, zero by default.
 */
package com.dorvezo.reader.bean.support;

public class ReadTheme {

    public int theme;

}
