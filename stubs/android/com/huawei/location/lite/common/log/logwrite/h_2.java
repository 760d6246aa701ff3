/*
 * Stand-in for HMS Location kit's log-file settings (not served here): folder, file name, largest
 * file size in bytes and how many files are kept.
 */
package com.huawei.location.lite.common.log.logwrite;

public class h_2 {
    public String a;
    public String b;
    public long c;
    public int d;
}
