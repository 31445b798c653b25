/*
 * Dagger factory for HomePresenter, which has no dependencies: get delegates to the static create,
 * which builds a new presenter each call, while the factory itself is a single shared instance.
 */
package app.main;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MainModuleFactory implements Factory<HomePresenter> {
  public static MainModuleFactory getInstance() {
    return SingletonHolder.getInstance();
  }

  @Override
  public HomePresenter get() {
    return create();
  }

  /**
   * JVM class initialization builds INSTANCE once, on first use of getInstance.
   */
  public static final class SingletonHolder {
    public static final MainModuleFactory INSTANCE = new MainModuleFactory();

    public static MainModuleFactory getInstance(){
      return INSTANCE;
    }
  }

  public static HomePresenter create() {
    return new HomePresenter();
  }

}
