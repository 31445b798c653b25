/*
 * Hilt-generated entry point installed in the fragment component; calling its single method
 * injects MineFragment's dependencies into the given fragment instance, and the originating
 * element ties it to that class.
 */
package ui.mine;

import com.elvivan.implement_module_app.mine.fragment.MineFragment;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.InstallIn;

import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = MineFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MineActionHandler {
    void injectMineFragment(MineFragment fragment);
}
