/*
 * Reads CPU time figures from the Linux /proc filesystem. The total of the first /proc/stat line
 * comes from its own parse. Per-process, per-app and per-thread user and system times all come
 * from stat files read through parseProcStat, which yields ThreadTimeInfo records in clock ticks.
 * getJiffiesUnit samples /proc/timer_list twice, one second apart, to estimate how many
 * milliseconds one jiffy lasts. Negative pids raise IllegalArgumentException, while missing or
 * unparsable files mostly give null or are skipped.
 */
package com.alibaba.doraemon.impl.health.Statistics.power;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.alibaba.doraemon.DoraemonLog;
import com.alibaba.doraemon.utils.CommonUtils;
import com.alibaba.doraemon.utils.IOUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CPUTimeUtils {

    private static final String TAG = "CPUTimeUtils";
    private static final String LINE_SEPERATOR = "\n";

    /**
     * Anchored at the line start; group 1 holds the number read by parseTimerList.
     */
    private static final Pattern NOW_AT_PATTERN = Pattern.compile("^now at (\\d+) nsecs");
    private static final Pattern JIFFIES_AT_PATTERN = Pattern.compile("^jiffies: (\\d+)");

    /**
     * Sums the values of the first line of /proc/stat.
     */
    public static long getCPUTotalTime() throws IllegalArgumentException, FileNotFoundException {
        // Splitting on single spaces leaves empty tokens where the line has double spaces, and
        // these are skipped; index 0 is the label. For a first line "cpu  10 20 30" the tokens are
        // cpu, empty, 10, 20, 30 and the total is 60.
        long total = 0l;
        File proStatFile = new File("/proc/stat");
        if (!proStatFile.exists()) {
            throw new IllegalArgumentException("/proc/stat is not exists !");
        }
        String totalStatStr = IOUtils.inputStreamToString(new FileInputStream(proStatFile));
        String[] totalStatArray = totalStatStr.split(LINE_SEPERATOR);
        String[] totalStat = null;
        if (totalStatArray.length > 0) {
            totalStat = (totalStatArray[0].split(" "));
        }

        if (totalStat != null && totalStat.length > 0) {
            for (int i = 1; i < totalStat.length; i++) {
                if (!TextUtils.isEmpty(totalStat[i])) {
                    total += Long.parseLong(totalStat[i]);
                }
            }
        }
        return total;
    }

    /**
     * Adds up the stat times of every running process that shares this app's uid. The result keeps
     * the tid and name of the first one found and is null when none could be read.
     * ThreadTimeInfo.add returns a new object, so no per-process record is changed.
     */
    public static ThreadTimeInfo getCPUTimeByApp(Context context) throws IllegalArgumentException {

        int processUid = android.os.Process.myUid();

        ActivityManager myActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfoList = myActivityManager.getRunningAppProcesses();
        ThreadTimeInfo info = null;

        if (runningAppProcessInfoList != null && runningAppProcessInfoList.size() > 0) {

            for (ActivityManager.RunningAppProcessInfo rapi : runningAppProcessInfoList) {
                if (rapi.uid == processUid) {
                    ThreadTimeInfo tInfo = getCPUTimeByPid(rapi.pid);
                    if (tInfo != null) {
                        if (info == null) {
                            info = tInfo;
                        } else {
                            info = info.add(tInfo);
                        }
                    }
                }
            }

        }
        return info;
    }

    /**
     * 根据pid查看进程运行的cpu时间，
     *
     * @throws IllegalArgumentException
     */
    public static ThreadTimeInfo getCPUTimeByPid(int pid) {
        // A negative pid throws, while a pid with no /proc entry is logged and gives null.
        if (pid < 0) {
            throw new IllegalArgumentException("pid must greater than 0");
        }

        File proStatFile = new File("/proc/" + pid + "/stat");

        if (!proStatFile.exists()) {
            DoraemonLog.outLogError(TAG, "pid is illegal, no process with pid " + pid);
            return null;
        }

        return parseProcStat(proStatFile);
    }

    /**
     * 根据进程id查询线程的时间，key为tid，value为线程的详细信息
     */
    public static SparseArray<ThreadTimeInfo> getThreadTimeByPid(int pid) throws IllegalArgumentException {
        // Keys are the tid parsed from each stat file. A thread that exits after the task folder
        // is listed has no stat file, so parseProcStat throws and that thread is skipped. Errors
        // from findTidByPid are not caught and reach the caller.
        SparseArray<ThreadTimeInfo> result = new SparseArray<ThreadTimeInfo>();

        File[] threadFiles = findTidByPid(pid);

        if (threadFiles != null) {

            ThreadTimeInfo tempInfo = null;
            for (File threadFile : threadFiles) {
                File threadStatFile = new File(threadFile, "stat");
                try {
                    tempInfo = parseProcStat(threadStatFile);
                } catch (IllegalArgumentException e) {
                    continue;
                }
                if (tempInfo != null) {
                    result.put(tempInfo.tid, tempInfo);
                }
            }
        }

        return result;
    }

    public static int getJiffiesUnit() {
        int ms = -1;
        try {
            JiffesPair mJiffesPairA = parseTimerList();
            Thread.sleep(1000);
            JiffesPair mJiffesPairB = parseTimerList();

            if (mJiffesPairA != null && mJiffesPairB != null) {
                // Nanoseconds per jiffy over the one-second gap: for a 1,000,000,000 ns gap and
                // 100 jiffies this is 10,000,000 ns. Equal jiffies readings divide by zero, which
                // the catch turns into the -1 result.
                long jiffesUnitNs = (mJiffesPairB.mJiffiesNow - mJiffesPairA.mJiffiesNow) /
                        (mJiffesPairB.mJiffesJiffes - mJiffesPairA.mJiffesJiffes);
                // Adds 300,000 ns before truncating to whole milliseconds. So 10,000,000 ns and
                // 9,800,000 ns both give 10 ms, while 9,600,000 ns gives 9.
                ms = (int) ((jiffesUnitNs + 300 * 1000L) / 1000 / 1000);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return ms;
    }

    private static JiffesPair parseTimerList() {
        JiffesPair result = null;

        BufferedReader mBufferReader = null;
        try {
            mBufferReader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/timer_list")), 1024);
            String line = null;

            long mNowNanoseconds = -1;
            long mJiffiesNow = -1;

            Matcher nowAtMatcher = null;
            Matcher jiffiesMathcer = null;
            while ((line = mBufferReader.readLine()) != null) {

                // Each value is matched only until it is found, so a later line matching the same
                // pattern cannot overwrite the first reading.
                if (-1 == mNowNanoseconds) {
                    nowAtMatcher = NOW_AT_PATTERN.matcher(line);
                    if (nowAtMatcher.find()) {
                        mNowNanoseconds = Long.parseLong(nowAtMatcher.group(1));
                    }
                }

                if (-1 == mJiffiesNow) {
                    jiffiesMathcer = JIFFIES_AT_PATTERN.matcher(line);
                    if (jiffiesMathcer.find()) {
                        mJiffiesNow = Long.parseLong(jiffiesMathcer.group(1));
                    }
                }

                // stop reading once both values are found
                if (-1 != mNowNanoseconds && -1 != mJiffiesNow) {
                    break;
                }

            }

            // A pair is built only when both values were found; otherwise, or on any read error,
            // null is returned. The "now at" nanoseconds go into mJiffiesNow and the jiffies count
            // into mJiffesJiffes.
            if (-1 != mNowNanoseconds && -1 != mJiffiesNow) {
                result = new JiffesPair();
                result.mJiffiesNow = mNowNanoseconds;
                result.mJiffesJiffes = mJiffiesNow;
            }
        } catch (Throwable t) {
            CommonUtils.printStackTrace(TAG, t);
        } finally {
            if (mBufferReader != null) {
                try {
                    mBufferReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    /**
     * find tid under the /proc/{pid}/task folder
     */
    private static File[] findTidByPid(int pid) throws IllegalArgumentException {
        if (pid < 0) {
            throw new IllegalArgumentException("pid must greater than 0");
        }

        File taskFile = new File("/proc/" + pid + "/task");

        if (!taskFile.exists()) {
            throw new IllegalArgumentException("pid is illegal, no process with pid " + pid);
        }

        // listFiles gives one folder per thread, or null if the folder cannot be listed, which
        // getThreadTimeByPid treats as no threads.
        return taskFile.listFiles();
    }

    /**
     * parse /proc/{pid}/stat file
     *
     * @param statFile /proc/{pid}/task/{tid}/stat file
     *                 eg:
     *                 <p/>
     *                 $ cat /proc/748/task/806/stat
     *                 806 (CVSyncJava) S 69 748 457 0 -1 1077956608 20490 152 0 0 46 0 0 0 20 0 28 0 16894 1873477632 56464 4294967295 32768 33897 3216007440 0 3215991756 1091741080 0 0 4225 1 1073775864 4294967295 0 0 17 0 0 0
     *                 <p/>
     *                 the content from <{@link CPUTimeUtils#getThreadTimeByPid(int)}
     * @return ThreadTimeInfo
     * @throws IllegalArgumentException
     */
    public static ThreadTimeInfo parseProcStat(File statFile) throws IllegalArgumentException {
        if (statFile == null || !statFile.exists()) {
            throw new IllegalArgumentException("proc stat File not found! statFile=" + statFile);
        }

        String statStr = null;
        String[] statArr = null;
        ThreadTimeInfo result = null;
        try {

            statStr = IOUtils.inputStreamToString(new FileInputStream(statFile));
            // Fields are counted from 0: 0 is the id, 1 is "(name)" with its parentheses, and
            // 13/14 are utime/stime in clock ticks. In the sample above, utime is 46 and stime is
            // 0. The name may contain spaces, so only the text after its last ')' is split.
            int nameStart = statStr.indexOf(" (");
            int nameEnd = statStr.lastIndexOf(')');
            // Starting two characters past the last ')' skips ") ", so index 0 is the state field
            // and the utime/stime fields land at 11 and 12.
            statArr = statStr.substring(nameEnd + 2).split(" ");

            result = new ThreadTimeInfo();
            result.tid = Integer.parseInt(statStr.substring(0, nameStart));
            // The name keeps its parentheses, giving "(CVSyncJava)" for the sample above.
            result.tName = statStr.substring(nameStart + 1, nameEnd + 1);
            result.utime = Long.parseLong(statArr[11]);
            result.stime = Long.parseLong(statArr[12]);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            result = null;
            e.printStackTrace();
        }

        return result;
    }

    public static class ThreadTimeInfo {
        public int tid;
        public String tName;
        public long utime;
        public long stime;

        /**
         * Sums user and system time into a new object and keeps this record's tid and name;
         * neither input is changed.
         */
        public ThreadTimeInfo add(ThreadTimeInfo info) {
            ThreadTimeInfo result = new ThreadTimeInfo();
            result.tid = this.tid;
            result.tName = this.tName;
            result.utime = this.utime + info.utime;
            result.stime = this.stime + info.stime;
            return result;
        }

        @Override
        public String toString() {
            return "[ThreadTimeInfo] tid=" + this.tid + " tName=" + this.tName + " utime=" + this.utime + " stime=" + this.stime;
        }
    }

    /**
     * "now at" nanoseconds and jiffies read from /proc/timer_list
     */
    static final class JiffesPair {
        /**
         * Both start at -1, the same marker parseTimerList uses for a value not yet found.
         */
        public long mJiffiesNow = -1;
        public long mJiffesJiffes = -1;

        /**
         * Private, so pairs are only created by parseTimerList.
         */
        private JiffesPair() {
        }
    }

}
