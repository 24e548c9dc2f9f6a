/*
 * Holds the app's custom permission names as string constants, grouped in the nested permission
 * class, so other code can refer to them without repeating the literal strings.
 */
package com.dorvezo.reader;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.dorvezo.reader.permission.JPUSH_MESSAGE";

    public static final String MIPUSH_RECEIVE = "com.dorvezo.reader.permission.MIPUSH_RECEIVE";

    public static final String PROCESS_PUSH_MSG = "com.dorvezo.reader.permission.PROCESS_PUSH_MSG";

    public static final String PUSH_PROVIDER = "com.dorvezo.reader.permission.PUSH_PROVIDER";

    public static final String PUSH_WRITE_PROVIDER = "com.dorvezo.reader.permission.PUSH_WRITE_PROVIDER";
  }
}
