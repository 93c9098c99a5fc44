/*
 * A public-field cloud scan result. The four lists start empty rather than null, while rating has
 * no default.
 */
package com.obvivex.emmsdk.component.net.response.info;

import java.util.ArrayList;
import java.util.List;

/** A cloud scan report of the installed apps. */
public class CloundReport {
    public String scanId;
    public String report;
    public String reason;
    public String advice;
    public String note;
    public String reviews;
    public Rating rating;
    public List<SClass> sClassList = new ArrayList<>();
    public List<RClass> rClassList = new ArrayList<>();
    public List<DClass> dClassList = new ArrayList<>();
    public List<ScanedApkInfo> apkList = new ArrayList<>();
}
