/*
 * Dagger factory for MainTabAdapter; being a Provider, it is the kind of object
 * MainActivityMembersInjector takes, and each get or create returns a new adapter.
 */
package app.main;

import com.elvivan.implement_module_app.MainTabAdapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MainTabAdapterFactory implements Factory<MainTabAdapter> {
  @Override
  public MainTabAdapter get() {
    return create();
  }

  public static MainTabAdapterFactory getInstance() {
    return SingletonHolder.getInstance();
  }

  /**
   * Lazy holder: the JVM initializes this class once, on first use, so INSTANCE needs no locking.
   */
  public static final class SingletonHolder {
    public static final MainTabAdapterFactory INSTANCE = new MainTabAdapterFactory();

    public static MainTabAdapterFactory getInstance(){
      return INSTANCE;
    }
  }

  /**
   * Static so callers can build an adapter without first getting the factory instance.
   */
  public static MainTabAdapter create() {
    return new MainTabAdapter();
  }

}
