package app.wallpaper.providers;

import com.talnovex.androidacts.implement_module_widget.wallpaper.adapter.WiChargeDetailAdapter;

import inject.Generated;
import inject.ProviderFactory;
import inject.Qualified;
import inject.Singleton;

@Singleton
@Generated
@Qualified

public final class ChargeDetailProvider implements ProviderFactory<WiChargeDetailAdapter> {
    @Override
    public WiChargeDetailAdapter get() {
        return createAdapter();
    }

    public static WiChargeDetailAdapter createAdapter() {
        return new WiChargeDetailAdapter();
    }

    public static final class SingletonHolder {

        public static final ChargeDetailProvider instance = new ChargeDetailProvider();

        public static ChargeDetailProvider getInstance() {
            return instance;
        }
    }

    public static ChargeDetailProvider getInstance() {
        return SingletonHolder.getInstance();
    }
}
