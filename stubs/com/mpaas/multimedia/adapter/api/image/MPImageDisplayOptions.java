// Stand-in for the media platform adapter's image display options (outside code; short member
// names as its callers use them): d() the placeholder, a() and b() the width and height to show
// (0: as the image is), a(placeholder) these options with another placeholder; built by a_2.
package com.mpaas.multimedia.adapter.api.image;

import android.graphics.drawable.Drawable;

public class MPImageDisplayOptions {
    private final Drawable placeholder;
    private final int width;
    private final int height;

    private MPImageDisplayOptions(Drawable placeholder, int width, int height) {
        this.placeholder = placeholder;
        this.width = width;
        this.height = height;
    }

    public Drawable d() {
        return placeholder;
    }

    public int a() {
        return width;
    }

    public int b() {
        return height;
    }

    public MPImageDisplayOptions a(Drawable placeholder) {
        return placeholder == null ? this : new MPImageDisplayOptions(placeholder, width, height);
    }

    /** The builder. */
    public static class a_2 {
        private Drawable placeholder;
        private int width;
        private int height;

        public a_2 a(Drawable placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        public a_2 a(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public MPImageDisplayOptions a() {
            return new MPImageDisplayOptions(placeholder, width, height);
        }
    }
}
