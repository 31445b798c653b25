package app.wallpaper.providers;

import com.talnovex.androidacts.implement_module_widget.wallpaper.adapter.WiSkinDetailAdapter;

import inject.Generated;
import inject.ProviderFactory;
import inject.Qualified;
import inject.Singleton;

@Singleton
@Generated
@Qualified

public final class SkinDetailProvider implements ProviderFactory<WiSkinDetailAdapter> {
    @Override
    public WiSkinDetailAdapter get() {
        return createAdapter();
    }

    public static WiSkinDetailAdapter createAdapter() {
        return new WiSkinDetailAdapter();
    }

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
