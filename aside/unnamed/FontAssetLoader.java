/*
 * Loads font files from the app's assets and caches them at two levels: one map holds the raw
 * typeface per font family, the other holds the styled result per family and style. getTypeface
 * checks the styled cache first, otherwise loads the family through the family cache, derives the
 * style from it and stores the result. The asset manager comes from the callback's view context.
 */
package unnamed;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class FontAssetLoader {
    private final AssetManager assets;

    // Font name: Font style name
    private final FontCacheKey<String> lookupKey = new FontCacheKey<>();
    private final Map<FontCacheKey<String>, Typeface> typefaceCache = new HashMap<>();
    private final Map<String, Typeface> fontCache = new HashMap<>();

    private String extension = ".ttf";

    /**
     * When the callback is not a View, a warning is logged and no asset manager is kept.
     */
    public FontAssetLoader(Drawable.Callback callback, @Nullable FontDelegate delegate) {
        if (!(callback instanceof View)) {
            LottieLogger.warn("LottieDrawable must be inside of a view for images to work.");
            assets = null;
            return;
        }

        assets = ((View) callback).getContext().getAssets();
    }

    public void setDelegate(@Nullable FontDelegate delegate) {
    }

    public Typeface getTypeface(String fontFamily, String style) {
        // One key object is refilled on every call instead of allocating a new key per lookup.
        lookupKey.set(fontFamily, style);
        Typeface typeface = typefaceCache.get(lookupKey);
        if (typeface != null) {
            return typeface;
        }

        Typeface typefaceForStyle = loadFont(fontFamily);
        typefaceForStyle = applyStyle(typefaceForStyle, style);
        typefaceCache.put(lookupKey, typefaceForStyle);
        return typefaceForStyle;
    }

    private Typeface loadFont(String fontFamily) {
        Typeface typeface = fontCache.get(fontFamily);
        if (typeface != null) {
            return typeface;
        }
        // For the family "Title" this builds "fonts/Title.ttf" inside the assets folder.
        String path = "fonts/" + fontFamily + extension;
        typeface = Typeface.createFromAsset(assets, path);
        fontCache.put(fontFamily, typeface);
        return typeface;
    }

    private Typeface applyStyle(Typeface typeface, String style) {
        // The substring match is case-sensitive, so "Bold Italic" gives BOLD_ITALIC and "Regular"
        // gives NORMAL.
        boolean italic = style.contains("Italic");
        boolean bold = style.contains("Bold");
        int typefaceStyle = Typeface.NORMAL;
        if (italic && bold) {
            typefaceStyle = Typeface.BOLD_ITALIC;
        } else if (italic) {
            typefaceStyle = Typeface.ITALIC;
        } else if (bold) {
            typefaceStyle = Typeface.BOLD;
        }
        // The loaded typeface is reused when it already has the wanted style, so no derived
        // instance is created.
        if (typeface.getStyle() == typefaceStyle) {
            return typeface;
        }
        return Typeface.create(typeface, typefaceStyle);
    }
}
