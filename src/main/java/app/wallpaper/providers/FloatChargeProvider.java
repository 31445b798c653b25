/*
 * Unscoped Dagger factory: each get call constructs a fresh WiFloatChargeAdapter. One shared
 * factory instance lives in a nested holder and is created on first use.
 */
package app.wallpaper.providers;

import com.talnovex.androidacts.implement_module_widget.wallpaper.adapter.WiFloatChargeAdapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata

public final class FloatChargeProvider implements Factory<WiFloatChargeAdapter> {
    @Override
    public WiFloatChargeAdapter get() {
        return createAdapter();
    }

    /**
     * get calls this, so no two requests share an adapter.
     */
    public static WiFloatChargeAdapter createAdapter() {
        return new WiFloatChargeAdapter();
    }

    /**
     * Class initialization of this holder happens on the first getInstance call, which gives lazy
     * creation that the JVM runs exactly once.
     */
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
