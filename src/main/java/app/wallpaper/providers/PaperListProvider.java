package app.wallpaper.providers;

import com.talnovex.androidacts.implement_module_widget.wallpaper.adapter.WiPaperListAdapter;

import inject.Generated;
import inject.ProviderFactory;
import inject.Qualified;
import inject.Singleton;

@Singleton
@Generated
@Qualified

public final class PaperListProvider implements ProviderFactory<WiPaperListAdapter> {
    @Override
    public WiPaperListAdapter get() {
        return createAdapter();
    }

    public static WiPaperListAdapter createAdapter() {
        return new WiPaperListAdapter();
    }

    public static final class SingletonHolder {

        public static final PaperListProvider instance = new PaperListProvider();

        public static PaperListProvider getInstance() {
            return instance;
        }
    }

    public static PaperListProvider getInstance() {
        return SingletonHolder.getInstance();
    }
}
