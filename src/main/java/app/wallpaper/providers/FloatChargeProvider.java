package app.wallpaper.providers;

import com.talnovex.androidacts.implement_module_widget.wallpaper.adapter.WiFloatChargeAdapter;

import inject.Generated;
import inject.ProviderFactory;
import inject.Qualified;
import inject.Singleton;

@Singleton
@Generated
@Qualified

public final class FloatChargeProvider implements ProviderFactory<WiFloatChargeAdapter> {
    @Override
    public WiFloatChargeAdapter get() {
        return createAdapter();
    }

    public static WiFloatChargeAdapter createAdapter() {
        return new WiFloatChargeAdapter();
    }

    public static final class SingletonHolder {

        public static final FloatChargeProvider instance = new FloatChargeProvider();

        public static FloatChargeProvider getInstance() {
            return instance;
        }
    }

    public static FloatChargeProvider getInstance() {
        return SingletonHolder.getInstance();
    }
}
