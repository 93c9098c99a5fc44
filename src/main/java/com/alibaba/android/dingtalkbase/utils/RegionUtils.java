/*
 * Builds and queries a tree of Region nodes read from a raw text resource, where each node holds a
 * key, a display name and its child nodes. loadRegions parses the resource line by line into a
 * root whose children are top-level regions, with second- and third-level nodes nested below. The
 * other methods walk that tree. formatRegionName turns an underscore-joined key path into a
 * dash-joined display name. buildRegionKeyPath and buildFullRegionPath turn free-text level names
 * into key paths, and findRegion returns the node those names lead to. Matching by name uses
 * String.contains, so the first child in list order whose key occurs inside the given text wins.
 */
package com.alibaba.android.dingtalkbase.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.doraemon.performance.DDStringBuilder;
import com.alibaba.doraemon.performance.DDStringBuilderProxy;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import unnamed.R;

public class RegionUtils {

    /**
     * Compared against the first segment of a key path; isForeignRegion and isSegmentValid treat
     * this key, and the three keys below, specially.
     */
    private static final String CHINA_KEY = "中国";
    private static final String TAIWAN_KEY = "中国台湾";
    private static final String HONG_KONG_KEY = "中国香港";
    private static final String MACAU_KEY = "中国澳门";
    /**
     * split takes a regular expression, so the pipe must be escaped; a bare pipe is an alternation
     * of two empty patterns and would split between every character.
     */
    public static final String PIPE_PATTERN = "\\|";
    public static final String UNDERSCORE_SEPARATOR = "_";
    static final String DASH_SEPARATOR = "-";
    private static final int LEVEL_ONE = 1;
    /**
     * hasLevelCount yields this when every argument is null; it can never equal a list size, so
     * such a call fails the check.
     */
    private static final int NO_LEVEL = -1;
    private static final int ONE = 1;
    private static final int TWO = 2;
    private static final int THREE = 3;
    private static final int FOUR = 4;

    /**
     * Reads the raw regions resource into a fresh root Region whose own key and name stay null. An
     * IOException while reading is swallowed, so the caller gets whatever lines were parsed before
     * the failure. Only a failure while closing the stream escapes through the throws clause. An
     * IllegalArgumentException from a malformed line is not caught here.
     */
    @Deprecated
    public static Region loadRegions(Context context) throws IOException
    {
        Region regionRootRoot = new Region();
        InputStream stream = context.getResources()
            .openRawResource(R.raw.regions);
        try
        {
            InputStreamReader reader = new InputStreamReader(stream);
            parseRegionLines(regionRootRoot, reader);
        }
        catch (IOException ex)
        {
            // 读取失败时返回已解析的部分
        }
        finally
        {
            if (stream != null)
            {
                stream.close();
            }
        }
        return regionRootRoot;
    }

    /**
     * Each line must hold at least three pipe-separated fields as code|keyPath|name; the code
     * field is not stored. The number of underscore segments in keyPath gives the depth: 1 adds a
     * top-level node, 2 a child of the last top-level node read, 3 a child of the last
     * second-level node read. Lines must therefore come parents first, because a child attaches to
     * whatever parent was read most recently. For example, a line with keyPath A_B_C adds a node
     * keyed C under the last second-level node, whatever its key.
     */
    private static void parseRegionLines(Region regionRootRoot,
        InputStreamReader reader) throws IOException
    {
        BufferedReader bufferedReader = new BufferedReader(reader);
        Region currentPro = null;
        Region currentCity = null;
        String line = null;
        while ((line = bufferedReader.readLine()) != null)
        {
            String[] tail = line.split("\\|");// code | regionKeyPath | region
            // name
            String regionKeyPath = tail[1];
            String regionName = tail[2];
            String[] keys = regionKeyPath.split("_");
            int level = keys.length;
            if (level == LEVEL_ONE)
            {
                currentPro = new Region();
                // Only the last segment is stored as the node key; the rest of the path is implied
                // by the node's position in the tree.
                currentPro.key = keys[0];
                currentPro.displayName = regionName;
                regionRootRoot.addSubsidiary(currentPro);
            }
            else if (level == TWO)
            {
                currentCity = new Region();
                currentCity.key = keys[1];
                currentCity.displayName = regionName;
                currentPro.addSubsidiary(currentCity);
            }
            else if (level == THREE)
            {
                Region currentArea = new Region();
                currentArea.key = keys[2];
                currentArea.displayName = regionName;
                currentCity.addSubsidiary(currentArea);
            }
            else
            {
                // Four or more segments are rejected, so this parser never builds the fourth level
                // that buildFullRegionPath and findRegion can walk.
                throw new IllegalArgumentException("Can't parse line:" + line);
            }
        }

    }

    /**
     * Walks down the tree one key at a time and joins the kept segments with a dash. Once a key is
     * not found the walk stays at null, and that key and every later one are written raw.
     * isSegmentValid drops a found node keyed CHINA_KEY, and drops the second segment of a path
     * longer than two whose first key is not one of the four listed keys. For example, X_Y_Z with
     * all three found yields X's display name, a dash, then Z's display name.
     */
    public static String formatRegionName(Region root, String expectValue)
    {
        // Null or empty input is returned unchanged, so the result may be null.
        if (TextUtils.isEmpty(expectValue))
        {
            return expectValue;
        }
        String[] keys = expectValue.split(UNDERSCORE_SEPARATOR);
        // split drops trailing empty strings, so input made only of underscores gives an empty
        // array and is returned unchanged.
        if (keys.length == 0)
        {
            return expectValue;
        }
        DDStringBuilder regionName = DDStringBuilderProxy.getDDStringBuilder();
        for (int i = 0; i < keys.length; ++i)
        {
            String key = keys[i];
            if (root != null)
            {
                // Reusing the parameter makes it track the node for keys[i]; a miss sets it to
                // null for the rest of the loop.
                root = root.getSubsidiary(key);
            }

            if (isSegmentValid(keys, root, i))
            {
                // A dash goes only between kept segments, so a skipped first segment leaves no
                // leading dash.
                if (regionName.length() > 0)
                {
                    regionName.append(DASH_SEPARATOR);
                }
                if (root != null)
                {
                    regionName.append(root.displayName);
                }
                else
                {
                    regionName.append(key);
                }
            }
        }
        return regionName.toString();
    }

    /**
     * Only the first key decides: any first segment other than CHINA_KEY, including the keys of
     * the three listed regions, counts as foreign. Null, empty or underscore-only paths return
     * false.
     */
    public static boolean isForeignRegion(String regionKeyPath)
    {
        if (TextUtils.isEmpty(regionKeyPath))
        {
            return false;
        }
        String[] keys = regionKeyPath.split(UNDERSCORE_SEPARATOR);
        if (keys == null || keys.length == 0)
        {
            return false;
        }
        return !CHINA_KEY.equals(keys[0]);
    }

    /**
     * All three names are required, and every level must match; any miss returns null rather than
     * a partial path. Each level takes the first child whose key is a substring of the given name,
     * so a name such as XCity matches key X. Names matching keys P, C and A give P_C_A.
     */
    public static String buildRegionKeyPath(Region root, String pro, String city,
        String area)
    {

        if (root == null || root.list == null || root.list.isEmpty()
            || TextUtils.isEmpty(pro) || TextUtils.isEmpty(city)
            || TextUtils.isEmpty(area))
        {
            return null;
        }

        DDStringBuilder regionKeyPath = DDStringBuilderProxy.getDDStringBuilder();
        Region pRegion = null;
        Iterator<Region> proIterator = root.list.iterator();
        while (proIterator.hasNext())
        {
            Region candidate = proIterator.next();
            if (candidate == null || TextUtils.isEmpty(candidate.key))
            {
                continue;
            }
            if (pro.contains(candidate.key))
            {
                pRegion = candidate;
                regionKeyPath.append(pRegion.key);
                break;
            }
        }
        // A matched first-level node with no children also ends the lookup with null.
        if (pRegion == null || pRegion.list == null || pRegion.list.size() == 0)
        {
            return null;
        }
        // The separator is appended before the next level is searched; if that search fails, the
        // builder is discarded by the null return.
        regionKeyPath.append(UNDERSCORE_SEPARATOR);

        Region cRegion = null;
        Iterator<Region> cityIterator = pRegion.list.iterator();
        while (cityIterator.hasNext())
        {
            Region candidate = cityIterator.next();
            if (candidate == null || TextUtils.isEmpty(candidate.key))
            {
                continue;
            }
            if (city.contains(candidate.key))
            {
                cRegion = candidate;
                regionKeyPath.append(cRegion.key);
                break;
            }
        }
        if (cRegion == null || cRegion.list == null || cRegion.list.size() == 0)
        {
            return null;
        }

        regionKeyPath.append(UNDERSCORE_SEPARATOR);
        Region arRegion = null;
        Iterator<Region> areaIterator = cRegion.list.iterator();
        while (areaIterator.hasNext())
        {
            Region candidate = areaIterator.next();
            if (candidate == null || TextUtils.isEmpty(candidate.key))
            {
                continue;
            }
            if (area.contains(candidate.key))
            {
                arRegion = candidate;
                regionKeyPath.append(arRegion.key);
                break;
            }
        }
        if (arRegion == null)
        {
            return null;
        }

        return regionKeyPath.toString();
    }

    /**
     * 根据四级地区字符串，构通一个地址路径
     */
    public static String buildFullRegionPath(Region root, String pro, String city,
        String area, String street)
    {
        // Unlike buildRegionKeyPath, only the first name is required, and the result is the
        // longest prefix that matched. The walk stops at the first level whose name is empty,
        // whose search fails, or whose node has no children, and it returns the keys gathered so
        // far. If the first level itself has no match, the builder is still empty when it is
        // returned.
        if (root == null || root.list == null || root.list.isEmpty()
            || TextUtils.isEmpty(pro))
        {
            return null;
        }

        DDStringBuilder regionKeyPath = DDStringBuilderProxy.getDDStringBuilder();
        Region pRegion = null;
        Iterator<Region> proIterator = root.list.iterator();
        while (proIterator.hasNext())
        {
            Region candidate = proIterator.next();
            if (candidate == null || TextUtils.isEmpty(candidate.key))
            {
                continue;
            }
            if (pro.contains(candidate.key))
            {
                pRegion = candidate;
                regionKeyPath.append(pRegion.key);
                break;
            }
        }
        if (pRegion == null || pRegion.list == null || pRegion.list.size() == 0
            || TextUtils.isEmpty(city))
        {
            return regionKeyPath.toString();
        }

        Region cRegion = null;
        Iterator<Region> cityIterator = pRegion.list.iterator();
        while (cityIterator.hasNext())
        {
            Region candidate = cityIterator.next();
            if (candidate == null || TextUtils.isEmpty(candidate.key))
            {
                continue;
            }
            if (city.contains(candidate.key))
            {
                cRegion = candidate;
                // The separator is added only after a match, so a stopped walk never leaves a
                // trailing underscore.
                regionKeyPath.append(UNDERSCORE_SEPARATOR);
                regionKeyPath.append(cRegion.key);
                break;
            }
        }

        if (cRegion == null || cRegion.list == null || cRegion.list.size() == 0
            || TextUtils.isEmpty(area))
        {
            return regionKeyPath.toString();
        }

        Region arRegion = null;
        Iterator<Region> areaIterator = cRegion.list.iterator();
        while (areaIterator.hasNext())
        {
            Region candidate = areaIterator.next();
            if (candidate == null || TextUtils.isEmpty(candidate.key))
            {
                continue;
            }
            if (area.contains(candidate.key))
            {
                arRegion = candidate;
                regionKeyPath.append(UNDERSCORE_SEPARATOR);
                regionKeyPath.append(arRegion.key);
                break;
            }
        }
        if (arRegion == null || arRegion.list == null || arRegion.list.size() == 0
            || TextUtils.isEmpty(street))
        {
            return regionKeyPath.toString();
        }

        Region stRegion = null;
        Iterator<Region> streetIterator = arRegion.list.iterator();
        while (streetIterator.hasNext())
        {
            Region candidate = streetIterator.next();
            if (candidate == null || TextUtils.isEmpty(candidate.key))
            {
                continue;
            }
            if (street.contains(candidate.key))
            {
                stRegion = candidate;
                regionKeyPath.append(UNDERSCORE_SEPARATOR);
                regionKeyPath.append(stRegion.key);
                break;
            }
        }

        // Both branches return the same contents; a street miss leaves the path at three keys.
        if (stRegion == null)
        {
            return regionKeyPath.toString();
        }

        return regionKeyPath.toString();
    }

    /**
     * Returns a node only when the walk ends on a leaf. After the last non-blank level is matched,
     * that node is returned if it has no children and null otherwise. A level whose name matches
     * no child also yields null. With only pro and city given, the city's node is returned when it
     * has no children, and null is returned when it holds areas.
     */
    public static Region findRegion(Region root, String pro, String city, String area,
        String street)
    {
        if (root == null || root.list == null || root.list.isEmpty()
            || isBlank(pro))
        {
            return null;
        }

        // This rejects argument lists with a null gap, such as pro, null, area. The walk below
        // stops at blank names rather than null ones, so an empty city with a non-null area passes
        // here but stops after the first level.
        if (!hasLevelCount(pro, city, area, street))
        {
            // 非法路径
            return null;
        }

        Region pRegion = null;
        Iterator<Region> proIterator = root.list.iterator();
        while (proIterator.hasNext())
        {
            Region candidate = proIterator.next();
            if (candidate == null || isBlank(candidate.key))
            {
                continue;
            }
            if (pro.contains(candidate.key))
            {
                pRegion = candidate;
                break;
            }
        }

        if (isBlank(city) || pRegion == null)
        {
            return pRegion == null
                || pRegion.list == null
                || pRegion.list.size() == 0 ? pRegion : null;
        }

        Region cRegion = null;
        Iterator<Region> cityIterator = pRegion.list.iterator();
        while (cityIterator.hasNext())
        {
            Region candidate = cityIterator.next();
            if (candidate == null || isBlank(candidate.key))
            {
                continue;
            }
            if (city.contains(candidate.key))
            {
                cRegion = candidate;
                break;
            }
        }

        if (isBlank(area) || cRegion == null)
        {
            return cRegion == null
                || cRegion.list == null
                || cRegion.list.size() == 0 ? cRegion : null;
        }

        Region arRegion = null;
        Iterator<Region> areaIterator = cRegion.list.iterator();
        while (areaIterator.hasNext())
        {
            Region candidate = areaIterator.next();
            if (candidate == null || isBlank(candidate.key))
            {
                continue;
            }
            if (area.contains(candidate.key))
            {
                arRegion = candidate;
                break;
            }
        }

        if (isBlank(street) || arRegion == null)
        {
            return arRegion == null
                || arRegion.list == null
                || arRegion.list.size() == 0 ? arRegion : null;
        }

        Region stRegion = null;
        Iterator<Region> streetIterator = arRegion.list.iterator();
        while (streetIterator.hasNext())
        {
            Region candidate = streetIterator.next();
            if (candidate == null || isBlank(candidate.key))
            {
                continue;
            }
            if (street.contains(candidate.key))
            {
                stRegion = candidate;
                break;
            }
        }

        // The street level is the deepest one handled, so its match is returned whether or not it
        // has children; a miss gives null.
        return stRegion;
    }

    private static boolean isBlank(String str)
    {
        return str == null || str.length() == 0;
    }

    /**
     * The expected count is the position of the deepest non-null argument, and the actual count is
     * how many arguments are non-null. They agree only when the non-null arguments form an
     * unbroken run starting at pro. For pro, city, null, street the expected count is 4 and the
     * actual count is 3, so the result is false.
     */
    private static boolean hasLevelCount(String pro, String city, String area, String street)
    {
        int expectCount = street != null
            ? FOUR
            : area != null
                ? THREE
                : city != null ? TWO : pro != null ? ONE : NO_LEVEL;
        List<String> paths = new ArrayList<String>();
        if (pro != null)
        {
            paths.add(pro);
        }
        if (city != null)
        {
            paths.add(city);
        }
        if (area != null)
        {
            paths.add(area);
        }
        if (street != null)
        {
            paths.add(street);
        }
        return expectCount == paths.size();
    }

    /**
     * Decides whether formatRegionName prints the segment at index for the node found there. A
     * null region, meaning the key was not found, is always printed raw. A node keyed CHINA_KEY is
     * never printed. When the first key is none of the four listed keys and the path has at least
     * three segments, index 1 is hidden; a two-segment path X_Y keeps both segments.
     */
    private static boolean isSegmentValid(String[] keys, Region region, int index)
    {
        // 无需处理key为"中国"的key
        if (keys.length > 0 && region != null)
        {
            if (CHINA_KEY.equals(region.key))
            {
                return false;
            }
            // 非中国地区跳过第二级, 台湾、香港、澳门地区需要返回省份
            else if (!CHINA_KEY.equals(keys[0])
                && !TAIWAN_KEY.equals(keys[0])
                && !HONG_KONG_KEY.equals(keys[0])
                && !MACAU_KEY.equals(keys[0]))
            {
                if (keys.length > TWO && index == 1)
                {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * One node of the tree. key is the node's own segment of a key path, displayName is the text
     * formatRegionName prints, and list holds the children in insertion order, staying null until
     * the first addSubsidiary. parseRegionLines never fills code.
     */
    public static class Region implements Serializable
    {

        public String key;
        public String displayName;
        public List<Region> list;
        public String code;

        public void addSubsidiary(Region region)
        {
            if (list == null)
            {
                list = new LinkedList<>();
            }
            list.add(region);
        }

        /**
         * Linear scan by exact key equality, unlike the substring matching used by the path
         * builders. Children with null or empty keys are skipped, and a miss or an absent list
         * returns null.
         */
        public Region getSubsidiary(String key)
        {
            if (list != null)
            {
                for (Region r : list)
                {
                    if (r == null || TextUtils.isEmpty(r.key))
                    {
                        continue;
                    }
                    if (r.key.equals(key))
                    {
                        return r;
                    }
                }
            }
            return null;
        }

        /**
         * Lets callers iterate children without a null check. The empty list from Collections is
         * immutable, so children must be added through addSubsidiary.
         */
        public List<Region> list()
        {
            return list == null ? Collections.<Region>emptyList() : list;
        }

        @Override
        public String toString()
        {
            return key + "=>" + displayName;
        }
    }
}
