/*
 * An empty class with no fields or methods, so an instance carries no data.
 */
package com.dorvezo.reader.bean;

public class IPaynowOrderInfo {
}
