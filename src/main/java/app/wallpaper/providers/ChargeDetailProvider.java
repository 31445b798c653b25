/*
 * Dagger factory with no scope: each get builds a new WiChargeDetailAdapter. The factory itself is
 * a single instance held in a nested holder class and created lazily.
 */
package app.wallpaper.providers;

import com.talnovex.androidacts.implement_module_widget.wallpaper.adapter.WiChargeDetailAdapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata

public final class ChargeDetailProvider implements Factory<WiChargeDetailAdapter> {
    @Override
    public WiChargeDetailAdapter get() {
        return createAdapter();
    }

    /**
     * get delegates here, so every request yields a distinct adapter.
     */
    public static WiChargeDetailAdapter createAdapter() {
        return new WiChargeDetailAdapter();
    }

    /**
     * The holder class is loaded only when getInstance first runs, so the JVM creates the instance
     * once, even under concurrent first calls.
     */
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
