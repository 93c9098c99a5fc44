// Stand-in for the face-liveness SDK's UI config (outside code): whether its skin comes from the
// app's assets, and the skin's path.
package com.alibaba.security.biometrics.theme;

import java.io.Serializable;

public class ALBiometricsConfig implements Serializable {

    private final boolean skinInAssets;
    private final String skinPath;

    private ALBiometricsConfig(Builder builder) {
        this.skinInAssets = builder.skinInAssets;
        this.skinPath = builder.skinPath;
    }

    public boolean isSkinInAssets() {
        return skinInAssets;
    }

    public String getSkinPath() {
        return skinPath;
    }

    public static final class Builder {
        private boolean skinInAssets;
        private String skinPath;

        public Builder setIsSkinInAssets(boolean skinInAssets) {
            this.skinInAssets = skinInAssets;
            return this;
        }

        public Builder setSkinPath(String skinPath) {
            this.skinPath = skinPath;
            return this;
        }

        public ALBiometricsConfig build() {
            return new ALBiometricsConfig(this);
        }
    }
}
