/*
 * Process-wide theme state for light, dark or system-following mode, held in static fields.
 * saveTheme records the chosen setting, resolves it to a concrete light or dark value, passes the
 * matching night mode to AppCompatDelegate, and rewrites the uiMode of the ResourceHelper context.
 * applyTheme and setTheme also forward the theme to an optional ThemeProvider. Resolving DEFAULT
 * reads systemUiMode, which only updateSystemUiMode changes, so that method must be called with
 * the current configuration before DEFAULT is saved. Chat background mode is delegated to an
 * optional provider, with GRAY as the fallback.
 */
package com.alibaba.android.dingtalkui.dark;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.support.annotation.StringDef;
import android.support.v7.app.AppCompatDelegate;
import android.text.TextUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.ChatBackgroundProvider;
import unnamed.ThemeProvider;
import unnamed.ResourceHelper;

public class ThemeHelper {

    public static final String LIGHT = "light";

    public static final String DARK = "dark";

    public static final String DEFAULT = "default";

    /**
     * API level compared against Build.VERSION.SDK_INT in isAndroidQOrLater.
     */
    public static final int Q_SDK_VERSION = 29;

    /**
     * Optional. When it is null, getThemeSetting falls back to themeSetting and applyTheme only
     * saves locally.
     */
    private static ThemeProvider themeProvider = null;

    private static ChatBackgroundProvider chatBackgroundProvider = null;


    public static void setThemeProvider(ThemeProvider themeProvider) {
        ThemeHelper.themeProvider = themeProvider;
    }

    public static void setChatBackgroundProvider(ChatBackgroundProvider chatBackgroundProvider) {
        ThemeHelper.chatBackgroundProvider = chatBackgroundProvider;
    }

    /**
     * 返回用户所选择的聊天背景模式
     *
     * @return 聊天背景模式
     */
    public static ChatBackgroundMode getChatBackgroundMode() {
        if (chatBackgroundProvider != null) {
            return chatBackgroundProvider.getChatBackgroundMode();
        }
        // Without a provider the mode is always GRAY, and setChatBackgroundMode does nothing.
        return ChatBackgroundMode.GRAY;
    }

    /**
     * 设置聊天背景模式
     *
     * @param mode 聊天背景模式
     */
    public static void setChatBackgroundMode(ChatBackgroundMode mode) {
        if (chatBackgroundProvider != null) {
            chatBackgroundProvider.setChatBackgroundMode(mode);
        }
    }

    /**
     * 用户设置的主题：{@link #LIGHT}、{@link #DARK} 或 {@link #DEFAULT}
     */
    private static String themeSetting = LIGHT;

    /**
     * 实际生效的主题，只会是 {@link #LIGHT} 或 {@link #DARK}
     */
    private static String resolvedTheme = LIGHT;

    /**
     * 用于运行时获取当前App实际使用的主题
     *
     * @return 当前主题
     * @see DarkTheme
     */
    public static String getResolvedTheme() {
        return resolvedTheme;
    }

    /**
     * 获取用户设置的主题
     * 注意：此值与系统主题无关，请注意调用时机
     *
     * @return 用户指定的主题模式
     * @see DarkTheme
     */
    public static String getThemeSetting() {
        // A registered provider's value is returned instead of the locally saved themeSetting.
        if (themeProvider != null) {
            return themeProvider.getTheme();
        }
        return themeSetting;
    }

    /**
     * 系统主题状态
     * <p>
     * 需要注意这里的值是上一次调用 {@link #updateSystemUiMode(Configuration)} 时记录下来的值
     */
    private static int systemUiMode;

    /**
     * 更新系统主题状态
     *
     * @param newConfig 通常来自 onConfigurationChanged(Configuration) 的参数
     */
    public static void updateSystemUiMode(Configuration newConfig) {
        if (newConfig != null) {
            // A null configuration leaves the previous value untouched. Until the first non-null
            // call the value is 0, which reads as night-undefined and so resolves DEFAULT to
            // light.
            systemUiMode = newConfig.uiMode;
        }
    }

    /**
     * 以供外部手动设置主题
     */
    public static void setTheme(@DarkTheme String theme) {
        applyTheme(theme, true);
    }

    /**
     * 以供外部手动设置主题
     *
     * @param theme            主题
     * @param forceApplyToUser 是否通知 provider 立即应用主题
     *
     * @see #setTheme(String)
     */
    public static void applyTheme(@DarkTheme String theme, boolean forceApplyToUser) {
        // Saving runs before the provider is told, so resolvedTheme and the app configuration are
        // already updated when the provider's setTheme and applyTheme run.
        saveTheme(theme);

        if (themeProvider != null) {
            themeProvider.setTheme(theme);
            if (forceApplyToUser) {
                themeProvider.applyTheme();
            }
        }
    }

    /**
     * 直接保存主题
     *
     * @param theme 要保存的主题
     */
    public static void saveTheme(@DarkTheme String theme) {
        // Order matters: resolveNightMode reads the new setting, then the app context is updated,
        // and the provider's onThemeSaved comes last.
        themeSetting = theme;

        resolveNightMode(themeSetting);

        applyThemeToApp(themeSetting);

        if (themeProvider != null) {
            themeProvider.onThemeSaved(theme);
        }
    }

    /**
     * 将 {@link #themeSetting} 存储的值转换为 {@link AppCompatDelegate#setDefaultNightMode(int)} 可识别的值
     *
     * <p>{@link #LIGHT} -- {@link AppCompatDelegate#MODE_NIGHT_NO}
     *
     * <p>{@link #DARK} -- {@link AppCompatDelegate#MODE_NIGHT_YES}
     *
     * <p>{@link #DEFAULT} -- 按系统主题取 {@link AppCompatDelegate#MODE_NIGHT_NO} 或 {@link AppCompatDelegate#MODE_NIGHT_YES}
     */
    private static void resolveNightMode(String theme) {
        @AppCompatDelegate.NightMode int nightMode = AppCompatDelegate.MODE_NIGHT_NO;
        // A switch on a String throws NullPointerException for a null theme. An unrecognized
        // string keeps nightMode at NO and leaves resolvedTheme unchanged.
        switch (theme) {
            case DARK:
                nightMode = AppCompatDelegate.MODE_NIGHT_YES;
                resolvedTheme = DARK;
                break;
            case LIGHT:
                resolvedTheme = LIGHT;
                break;
            case DEFAULT:
                int currentUiMode = systemUiMode;
                // Example: a recorded uiMode of 0x21 masked with 0x30 gives 0x20 (night yes), so
                // DEFAULT resolves to DARK. A uiMode of 0x11 gives 0x10 and resolves to LIGHT.
                switch (currentUiMode & Configuration.UI_MODE_NIGHT_MASK) {
                    case Configuration.UI_MODE_NIGHT_YES:
                        resolvedTheme = DARK;
                        nightMode = AppCompatDelegate.MODE_NIGHT_YES;
                        break;
                    case Configuration.UI_MODE_NIGHT_NO:
                    case Configuration.UI_MODE_NIGHT_UNDEFINED:
                        resolvedTheme = LIGHT;
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }

        // Applied in every case, so an unrecognized theme sets MODE_NIGHT_NO.
        AppCompatDelegate.setDefaultNightMode(nightMode);
    }

    public static void applyThemeToApp(@DarkTheme String theme) {
        applyThemeToContext(ResourceHelper.getContext(), theme);
    }

    /**
     * 对 context 施加 theme mode
     *
     * @param context 要更新配置的 context
     * @param theme   主题
     */
    public static void applyThemeToContext(Context context, @DarkTheme String theme) {
        if (context == null) {
            return;
        }

        final Resources resources = context.getResources();
        if (resources == null) {
            return;
        }

        final Configuration configuration = resources.getConfiguration();
        if (configuration == null) {
            return;
        }

        // The night bits are cleared first so only the requested night flag remains. Other uiMode
        // bits, such as the UI type, are kept for DARK and LIGHT.
        int curUiModeValue = configuration.uiMode & ~Configuration.UI_MODE_NIGHT_MASK;
        switch (theme) {
            case DARK:
                curUiModeValue |= Configuration.UI_MODE_NIGHT_YES;
                break;
            case LIGHT:
                curUiModeValue |= Configuration.UI_MODE_NIGHT_NO;
                break;
            case DEFAULT: //换成系统主题
                // DEFAULT replaces the whole uiMode, not just the night bits, with the value last
                // recorded by updateSystemUiMode.
                curUiModeValue = getSystemUiMode();
                break;
            default:
                break;
        }

        configuration.uiMode = curUiModeValue;

        // Writes the modified Configuration back, so resources loaded from this context afterwards
        // use the new night mode.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * Limits annotated String parameters to the three theme constants for lint checks. It is kept
     * in source only.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({DARK, LIGHT, DEFAULT})
    public @interface DarkTheme {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ThemeMode {

    }

    /**
     * 判断App当前主题是否为 night theme
     */
    public static boolean isDarkTheme() {
        // Reads the resolved value, so under DEFAULT this reports dark only if the system was dark
        // when the theme was last saved.
        return TextUtils.equals(DARK, getResolvedTheme());
    }

    /**
     * 判断系统当前状态是否为 night mode
     */
    public static boolean isSystemInDarkMode() {
        return isDarkUiMode(systemUiMode);
    }

    public static int getSystemUiMode() {
        return systemUiMode;
    }

    public static boolean isAndroidQOrLater() {
        return Build.VERSION.SDK_INT >= Q_SDK_VERSION;
    }

    /**
     * 判断此值是否与系统模式不同
     *
     * @param mode 模式
     * @return true: 与系统当前模式不同
     */
    public static boolean differsFromSystemMode(int mode) {
        // Only night-yes counts as dark. For example, 0x21 against a recorded 0x11 returns true,
        // while an undefined 0x01 against 0x11 returns false.
        return isDarkUiMode(mode) != isDarkUiMode(systemUiMode);
    }

    /**
     * Note that only night yes will return true
     *
     * @param mode {@code Resource.Configuration#uiMode}
     * @return true if values equals to {@link Configuration#UI_MODE_NIGHT_YES},
     * else false
     */
    public static boolean isDarkUiMode(int mode) {
        // Only the night bits matter. Undefined and any unexpected value count as not dark.
        final int nightMode = mode & Configuration.UI_MODE_NIGHT_MASK;
        switch (nightMode) {
            case Configuration.UI_MODE_NIGHT_NO:
                return false;
            case Configuration.UI_MODE_NIGHT_YES:
                return true;
            case Configuration.UI_MODE_NIGHT_UNDEFINED:
            default:
                return false;
        }
    }


}
