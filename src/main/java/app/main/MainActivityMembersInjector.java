/*
 * Injects MainActivity's adapter field: injectMembers takes one MainTabAdapter from
 * adapterProvider and assigns it straight to the activity's mMainTabAdapter field.
 */
package app.main;

import com.elvivan.implement_module_app.MainActivity;
import com.elvivan.implement_module_app.MainTabAdapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class MainActivityMembersInjector implements MembersInjector<MainActivity> {
  public final Provider<MainTabAdapter> adapterProvider;

  public MainActivityMembersInjector(Provider<MainTabAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<MainTabAdapter> adapterProvider) {
    return new MainActivityMembersInjector(adapterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // The provider is asked once per injection, so whether activities share an adapter depends on
    // the provider's binding, not on this class.
    injectMainTabAdapter(instance, adapterProvider.get());
  }

  /**
   * Writes the field directly, so mMainTabAdapter must not be private; the annotation records the
   * field's fully qualified name.
   */
  @InjectedFieldSignature("com.elvivan.implement_module_app.MainActivity.mMainTabAdapter")
  public static void injectMainTabAdapter(MainActivity instance, MainTabAdapter mMainTabAdapter) {
    instance.mMainTabAdapter = mMainTabAdapter;
  }

}
