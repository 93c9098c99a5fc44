/*
 * Face-verification settings held in final fields and assembled through the nested Builder. A new
 * Builder starts from the package-level defaults: two actions, tutorial shown, recap threshold 82,
 * and skins read from assets. Its setters return the builder for chaining. build passes the
 * builder to the constructor, which takes over its values and turns the skin settings into a new
 * ALBiometricsConfig. newBuilder starts a builder from an existing config's action count, tutorial
 * flag and threshold.
 */
package com.alibaba.security.aligreenv2.model;

import com.alibaba.security.biometrics.theme.ALBiometricsConfig;

import java.io.Serializable;
import java.util.List;

/**
 * 刷脸识别配置
 *
 */
public class BiometricsConfig implements Serializable {
    /**
     * 最大动作数
     */
    public static final int MAX_ACTION_COUNT     = 2;
    /**
     * 默认动作数
     */
    static             int  DEFAULT_ACTION_COUNT = 2;
    /**
     * These defaults and DEFAULT_ACTION_COUNT above are not final, and they are read only when a
     * Builder is created, so changing them affects later builders, not existing ones.
     */
    static             boolean DEFAULT_SHOW_TUTORIAL = true;
    static             float   DEFAULT_RECAP_THRESHOLD = 82;
    final boolean showTutorial;
    // 防截屏识别对比阈值
    final float    recapThreshold;
    // 动作序列数量
    final int actionCount;
    // 动作序列
    private final int[]                 actionStrategy;
    private final ALBiometricsConfig     alBiometricsConfig ;
    private final String secret;

    /**
     * Yields a config that uses every Builder default.
     */
    private BiometricsConfig() {
        this(new Builder());
    }

    BiometricsConfig(Builder builder) {
        // Skin settings are not kept as fields; they live only in this ALBiometricsConfig, which
        // is built anew for each config.
        this.alBiometricsConfig = new ALBiometricsConfig.Builder()
                .setIsSkinInAssets(builder.skinInAssets)
                .setSkinPath(builder.skinPath)
                .build();

        this.actionCount = builder.actionCount;
        this.showTutorial = builder.showTutorial;
        this.recapThreshold = builder.recapThreshold;
        this.secret = builder.secret;
        // The array is stored as given, not copied, and getActionStrategy returns this same array;
        // setActionStrategy replaces the builder's array rather than filling it, so later builder
        // calls do not reach a built config.
        this.actionStrategy = builder.actionStrategy;

    }

    /**
     * 配置动作数
     *
     * @return 指定使用动作数
     */
    public int getActionCount() {
        return actionCount;
    }

    public ALBiometricsConfig getAlBiometricsConfig() {
        return alBiometricsConfig;
    }

    /**
     * 是否显示刷脸教程。默认true
     *
     * @return 是否显示教程
     */
    public boolean getShowTutorial() {
        return showTutorial;
    }

    /**
     * 获取防截屏对比阈值
     *
     * @return 防截屏对比阈值
     */
    public float getRecapThreshold() {
        return this.recapThreshold;
    }

    public Builder newBuilder() {
        return new Builder(this);
    }
    /**
     * 配置动作序列
     *
     * @return 动作序列,取值见 {@link ActionStrategy}。
     */
    public int[] getActionStrategy() {
        return this.actionStrategy;
    }

    public String getSecret() {
        return secret;
    }

    public static final class Builder {
        int     actionCount;
        boolean showTutorial;
        float   recapThreshold;
        int[] actionStrategy;
        String secret;
        boolean skinInAssets;
        String skinPath;

        public Builder() {
            this.actionCount = DEFAULT_ACTION_COUNT;
            this.showTutorial = DEFAULT_SHOW_TUTORIAL;
            this.recapThreshold = DEFAULT_RECAP_THRESHOLD;
            this.skinInAssets = true;
        }

        /**
         * Copies only the action count, tutorial flag and threshold. Secret, action strategy and
         * skin path stay null, and skinInAssets is false rather than true, so a derived config
         * loses those settings unless they are set again.
         */
        Builder(BiometricsConfig biometricsConfig) {
            this.actionCount = biometricsConfig.actionCount;
            this.showTutorial = biometricsConfig.showTutorial;
            this.recapThreshold = biometricsConfig.recapThreshold;
        }


        /**
         * 配置防截屏对比阈值
         *
         * @param threshold 防重放阈值，默认82
         * @return 识别配置
         */
        public final Builder setRecapThreshold(float threshold) {
            this.recapThreshold = threshold;
            return this;
        }
        /**
         * 配置动作序列数量。
         *
         * @param actionCount 动作序列个数。默认取值2。
         * @return 识别配置
         */
        public final Builder setActionCount(int actionCount) {
            this.actionCount = actionCount;
            return this;
        }

        /**
         * 指定外部皮肤资源路径。
         *
         * @param skinPath 指定外部资源目录路径({@link BiometricsConfig.Builder#setSkinInAssets(boolean)})
         */
        public final Builder setSkinPath(String skinPath) {
            this.skinPath = skinPath;
            return this;
        }

        /**
         * 配置动作序列。
         *
         * @param strategies 动作序列。
         * @return 识别配置
         */
        public final Builder setActionStrategy(List<ActionStrategy> strategies) {
            // A null list leaves any earlier strategy in place, and an empty list gives a
            // zero-length array; each entry is stored as its getAction() code in list order.
            if (strategies != null) {
                this.actionStrategy = new int[strategies.size()];
                for (int i = 0; i < strategies.size(); i++) {
                    this.actionStrategy[i] = strategies.get(i).getAction();
                }
            }
            return this;
        }

        /**
         * 是否显示刷脸教程。默认开启
         *
         * @param showTutorial 是否显示刷脸教程
         * @return 识别配置
         */
        public final Builder setShowTutorial(boolean showTutorial) {
            this.showTutorial = showTutorial;
            return this;
        }

        public final BiometricsConfig build() {
            // Each call produces a separate config, so one builder can yield several variants.
            return new BiometricsConfig(this);
        }

        public final Builder setSecret(String secret) {
            this.secret = secret;
            return this;
        }

        /**
         * 指定皮肤包路径类型，默认为assets(内部资源)。
         *
         * @param inAssets true表示使用内部资源，false表示使用外部指定资源
         * @return 识别配置
         */
        public final Builder setSkinInAssets(boolean inAssets) {
            this.skinInAssets = inAssets;
            return this;
        }


    }

}
