/*
 * Orders File objects by the integer in each name without its extension, so "2.png" sorts before
 * "10.png"; a name that is not a number makes compare throw NumberFormatException.
 */
package com.renlatix.ofdsignsdk.utils;

import java.io.File;
import java.util.Comparator;

final class FileNameComparator implements Comparator<Object> {
    public int compare(Object o1, Object o2) {
        File f1=(File) o1;
        File f2=(File) o2;

        return Integer.compare(Integer.parseInt(Utils.getFileNameNoEx(f1.getName())), Integer.parseInt(Utils.getFileNameNoEx(f2.getName())));
    }
}
