package com.norroro.sdk.helper;

import android.content.Context;

/**
 * 获取资源id公共类
 */
public class ResourceHelper {

    /**
     * 通过资源名称获取  layout id
     *
     * @param context  上下文对象
     * @param idString layout对应的资产名称
     */
    public static int getLayoutId(Context context, String idString) {
        // getIdentifier returns 0 when no resource of that name and type exists. Callers must
        // check for 0 before using the id.
        return context.getResources().getIdentifier(idString, "layout",
                context.getPackageName());
    }

    /**
     * 通过string名字获取string id
     *
     * @param context 上下文
     * @param name    android:label="@string/name"中@string/后面的name
     */
    public static int getStringId(Context context, String name) {
        // Only the context's own package is searched, so resources of other packages are never
        // found by this class.
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }

    /**
     * 通过资源名称获取drawable id
     *
     * @param context  上下文对象
     * @param idString 加载的图片drawable的名称
     */
    public static int getDrawableId(Context context, String idString) {
        return context.getResources().getIdentifier(idString, "drawable",
                context.getPackageName());
    }

    /**
     * 通过资源名称获取style id
     *
     * @param context  上下文对象
     * @param idString 加载的style的名称
     */
    public static int getStyleId(Context context, String idString) {
        return context.getResources().getIdentifier(idString, "style",
                context.getPackageName());
    }


    /**
     * 通过资源名称获取id
     *
     * @param context  上下文对象
     * @param idString id的名称
     */
    public static int getId(Context context, String idString) {
        return context.getResources().getIdentifier(idString, "id",
                context.getPackageName());
    }

    public static int getXmlId(Context context, String idString) {
        return context.getResources().getIdentifier(idString, "xml",
                context.getPackageName());
    }

    public static int getArrayId(Context context, String arrayString) {
        return context.getResources().getIdentifier(arrayString, "array",
                context.getPackageName());
    }
}
