package app.main;

import com.elvivan.implement_module_app.MainActivity;

@codegen.OriginatingElement(
    topLevelClass = MainActivity.class
)
@installation.InstallIn(
    components.ActivityComponent.class
)
@entrypoint.GeneratedEntryPoint
public interface MainActivityInjector {
  /**
   * Fills the given activity's injected fields.
   */
  void inject(MainActivity mainActivity);
}
