package ui.mine;

import com.elvivan.implement_module_app.mine.fragment.MineFragment;

import component.FragmentScopeComponent;

import entry.GeneratedEntry;

import install.InstallTarget;

import target.ModuleTarget;

@ModuleTarget(topLevelClass = MineFragment.class)
@GeneratedEntry
@InstallTarget(FragmentScopeComponent.class)
public interface MineActionHandler {
    /**
     * Receives the MineFragment named as this interface's top-level class.
     */
    void onMineLoaded(MineFragment fragment);
}
