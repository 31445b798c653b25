/*
 * Dagger factory for HomeFunctionMultiItemAdapter, which has no dependencies; get delegates to the
 * static create, and the factory itself is one shared instance reached through a holder class.
 */
package app.home.functions;

import com.elvivan.implement_module_servicecenter.home.adapter.HomeFunctionMultiItemAdapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HomeFunctionAdapterFactory implements Factory<HomeFunctionMultiItemAdapter> {
    @Override
    public HomeFunctionMultiItemAdapter get() {
        return create();
    }

    public static HomeFunctionAdapterFactory getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * The holder is initialized by the JVM only on first access, so INSTANCE is built once, lazily
     * and without explicit locking.
     */
    public static final class SingletonHolder {
        public static final HomeFunctionAdapterFactory INSTANCE =
                new HomeFunctionAdapterFactory();

        public static HomeFunctionAdapterFactory getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Builds a new adapter on each call, so every get returns a distinct object.
     */
    public static HomeFunctionMultiItemAdapter create() {
        return new HomeFunctionMultiItemAdapter();
    }

}
