/*
 * Loads typefaces from the app's bundled fonts asset folder by file name and caches each one in a
 * shared static map, so later requests for the same name return the same Typeface. The string
 * constants are file names to pass to loadFont.
 */
package app.date;

import android.content.Context;
import android.graphics.Typeface;

import androidx.collection.SimpleArrayMap;

public class FontLoader {
    public static final SimpleArrayMap<String, Typeface> fontCache = new SimpleArrayMap<>();
    public static final String FONT_GUANGLIANG = "guangliangjiu.ttf";
    public static final String FONT_BIAOXIAOZHI = "biaoxiaozhi.ttf";
    public static final String FONT_BAIWU = "baiwuchangnomal.ttf";

    public static final String FONT_KUAIKAN = "kuaikanshijieti.otf";
    public static final String FONT_6PX2BUS = "6px2bus.ttf";

    public static final String FONT_CHANGJI = "changji.otf";
    public static final String FONT_SHAYUFEI = "shayufei.ttf";
    public static final String FONT_UNIDREAM_LED = "UnidreamLED.ttf";
    public static final String FONT_KUAILE = "zhankukuaile.ttf";
    public static final String FONT_WENYI = "zhankuwenyi.ttf";


    public static Typeface loadFont(Context context, String fontFilePath) {
        synchronized (fontCache) {
            if (!fontCache.containsKey(fontFilePath)) {
                try {
                    // A blank name gives Typeface.DEFAULT without reading assets; any other name,
                    // for example "changji.otf", is read from the asset path fonts/changji.otf.
                    Typeface typeface = fontFilePath.isBlank() ? Typeface.DEFAULT : Typeface.createFromAsset(context.getAssets(), String.format("fonts/%s", fontFilePath));
                    fontCache.put(fontFilePath, typeface);
                    return typeface;
                } catch (RuntimeException e) {
                    // A failed load returns null and stores nothing, so the next call for the same
                    // name tries the asset again.
                    return null;
                }
            }
            return fontCache.get(fontFilePath);
        }
    }
}
