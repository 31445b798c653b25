/*
 * Dagger factory without scoping that returns a new WiPaperDetailAdapter from every get. Its
 * single factory instance sits in a nested holder class and is created lazily.
 */
package app.wallpaper.providers;

import com.talnovex.androidacts.implement_module_widget.wallpaper.adapter.WiPaperDetailAdapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata

public final class PaperDetailProvider implements Factory<WiPaperDetailAdapter> {
    @Override
    public WiPaperDetailAdapter get() {
        return createAdapter();
    }

    /**
     * get delegates here, so callers never receive a previously built adapter.
     */
    public static WiPaperDetailAdapter createAdapter() {
        return new WiPaperDetailAdapter();
    }

    /**
     * This holder is initialized only when getInstance first touches it, so the instance is
     * created once, on demand, by JVM class loading.
     */
    public static final class SingletonHolder {

        public static final PaperDetailProvider instance = new PaperDetailProvider();

        public static PaperDetailProvider getInstance() {
            return instance;
        }
    }

    public static PaperDetailProvider getInstance() {
        return SingletonHolder.getInstance();
    }
}
