package unnamed;

import android.graphics.Typeface;
import android.text.TextUtils;

/**
 * The icon font (assets/iconfont.ttf) and the conversion of glyph codes written as "&#xe62f;" into
 * their characters.
 */
public final class IconFontUtils {

    private static final String FONT_ASSET = "iconfont.ttf";

    private static Typeface typeface;

    private IconFontUtils() {
    }

    /**
     * The icon font for a text; an empty text keeps the default typeface.
     */
    public static synchronized Typeface getTypeface(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return Typeface.DEFAULT;
        }
        if (typeface == null) {
            typeface = Typeface.createFromAsset(ResourceHelper.getContext().getAssets(), FONT_ASSET);
        }
        return typeface;
    }

    public static CharSequence convertText(CharSequence text) {
        if (text == null) {
            return null;
        }
        String value = text.toString();
        StringBuilder out = new StringBuilder();
        int i = 0;
        while (i < value.length()) {
            int end = value.indexOf(';', i);
            if (value.startsWith("&#x", i) && end > i + 3) {
                try {
                    out.appendCodePoint(Integer.parseInt(value.substring(i + 3, end), 16));
                    i = end + 1;
                    continue;
                } catch (NumberFormatException e) {
                    // not a glyph code: kept as written
                }
            }
            out.append(value.charAt(i++));
        }
        return out.toString();
    }
}
