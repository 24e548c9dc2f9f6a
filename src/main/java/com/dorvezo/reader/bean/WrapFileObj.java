/*
 * Public mutable fields tie a MappedByteBuffer and a File to a chapter index and a Chapters
 * object.
 */
package com.dorvezo.reader.bean;

import java.io.File;
import java.nio.MappedByteBuffer;

public class WrapFileObj {
    public MappedByteBuffer randomAccessFile;
    public int chapterIndex;
    public Chapters tempChapter;
    public File file;
}
