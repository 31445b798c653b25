package app.wallpaper.providers;

import com.talnovex.androidacts.implement_module_widget.wallpaper.adapter.WiPaperDetailAdapter;

import inject.Generated;
import inject.ProviderFactory;
import inject.Qualified;
import inject.Singleton;

@Singleton
@Generated
@Qualified

public final class PaperDetailProvider implements ProviderFactory<WiPaperDetailAdapter> {
    @Override
    public WiPaperDetailAdapter get() {
        return createAdapter();
    }

    public static WiPaperDetailAdapter createAdapter() {
        return new WiPaperDetailAdapter();
    }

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
