/*
 * Dagger factory with no scope that builds a fresh WiSkinDetailAdapter on every get. The factory's
 * single instance is held in a nested holder class and created on first use.
 */
package app.wallpaper.providers;

import com.talnovex.androidacts.implement_module_widget.wallpaper.adapter.WiSkinDetailAdapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata

public final class SkinDetailProvider implements Factory<WiSkinDetailAdapter> {
    @Override
    public WiSkinDetailAdapter get() {
        return createAdapter();
    }

    /**
     * get delegates here, so adapters are never shared between requests.
     */
    public static WiSkinDetailAdapter createAdapter() {
        return new WiSkinDetailAdapter();
    }

    /**
     * Loading this holder waits for the first getInstance call, so JVM class initialization
     * creates the instance lazily, exactly once.
     */
    public static final class SingletonHolder {

        public static final SkinDetailProvider instance = new SkinDetailProvider();

        public static SkinDetailProvider getInstance() {
            return instance;
        }
    }

    public static SkinDetailProvider getInstance() {
        return SingletonHolder.getInstance();
    }
}
