/*
 * Hilt entry point installed in the activity component, through which that component fills a
 * MainActivity's injected fields.
 */
package app.main;

import com.elvivan.implement_module_app.MainActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MainActivity.class
)
@InstallIn(
    ActivityComponent.class
)
@GeneratedEntryPoint
public interface MainActivityInjector {
  /**
   * Sets the injected fields on the given activity in place.
   */
  void injectMainActivity(MainActivity mainActivity);
}
