/*
 * An empty Serializable class with no fields, so a serialized instance carries no data.
 */
package com.dorvezo.reader.bean;

import java.io.Serializable;

public class ReceiveBookBean implements Serializable {
}
