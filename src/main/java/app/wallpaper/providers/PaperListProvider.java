/*
 * Unscoped Dagger factory producing a new WiPaperListAdapter on each get call. A single factory
 * instance is kept in a nested holder and created only when first requested.
 */
package app.wallpaper.providers;

import com.talnovex.androidacts.implement_module_widget.wallpaper.adapter.WiPaperListAdapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata

public final class PaperListProvider implements Factory<WiPaperListAdapter> {
    @Override
    public WiPaperListAdapter get() {
        return createAdapter();
    }

    /**
     * get calls this, so every request gets its own adapter.
     */
    public static WiPaperListAdapter createAdapter() {
        return new WiPaperListAdapter();
    }

    /**
     * The JVM initializes this holder on the first getInstance call, creating the instance lazily
     * and only once.
     */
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
