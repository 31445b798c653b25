/*
 * Applies one Typeface to the text of Android views and menus. Views are handled by setting the
 * typeface on their TextView children. Menu items instead get a span over their whole title, and
 * navigation views and submenus go through the same item-by-item menu walk. One shared instance is
 * created on the first getInstance call.
 */
package app.date;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toolbar;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.talnovex.androidacts.implement_module_widget.widget.utils.WiMenuItemTypefaceSpan;

public class TypefaceSetter {
    public static TypefaceSetter instance;

    /**
     * Creates the instance on first use and returns the same object afterwards.
     */
    public static TypefaceSetter getInstance() {
        if (instance == null) {
            instance = new TypefaceSetter();
        }
        return instance;
    }

    public void applyToView(View view, Typeface typeface) {
        if (view instanceof TextView) {
            TextView v = (TextView) view;
            v.setTypeface(typeface);
        }
    }

    public void applyToToolbar(Toolbar toolbar, Typeface typeface) {
        // Stops at the first TextView child, so later TextViews in the toolbar keep their
        // typeface.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View v = toolbar.getChildAt(i);
            if (v instanceof TextView) {
                TextView tv = (TextView) v;
                tv.setTypeface(typeface);
                return;
            }
        }
    }

    public void applyToTabLayout(TabLayout navigationTabStrip, Typeface typeface) {
        // Expects the first child to be a ViewGroup of per-tab ViewGroups, or the casts throw
        // ClassCastException; only direct TextView children of each tab change.
        ViewGroup vg = (ViewGroup) navigationTabStrip.getChildAt(0);
        for (int j = 0, count = vg.getChildCount(); j < count; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            for (int i = 0, tabChildCount = vgTab.getChildCount(); i < tabChildCount; i++) {
                View tabChildAt = vgTab.getChildAt(i);
                if (tabChildAt instanceof TextView) {
                    TextView tabTextView = (TextView) tabChildAt;
                    tabTextView.setTypeface(typeface);
                }
            }
        }
    }

    public void applyToNavigationView(NavigationView navigationView, Typeface typeface) {
        Menu menu = navigationView.getMenu();
        applyToMenu(menu, typeface);
    }

    public void applyToSubMenu(SubMenu subMenu, Typeface typeface) {
        for (int i = 0; i < subMenu.size(); i++) {
            MenuItem mi = subMenu.getItem(i);
            SubMenu smenu = mi.getSubMenu();
            // Walks one level of nesting, the same as applyToMenu.
            if (smenu != null && smenu.size() > 0) {
                for (int j = 0; j < smenu.size(); j++) {
                    MenuItem smi = smenu.getItem(j);
                    applyToMenuItem(smi, typeface);
                }
            }
            applyToMenuItem(mi, typeface);
        }
    }

    public void applyToMenu(Menu menu, Typeface typeface) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem mi = menu.getItem(i);
            SubMenu smenu = mi.getSubMenu();
            // Items of a submenu are styled, but a submenu nested inside them is not walked.
            if (smenu != null && smenu.size() > 0) {
                for (int j = 0; j < smenu.size(); j++) {
                    MenuItem smi = smenu.getItem(j);
                    applyToMenuItem(smi, typeface);
                }
            }
            applyToMenuItem(mi, typeface);
        }
    }

    public final void applyToMenuItem(MenuItem mi, Typeface typeface) {
        SpannableString mNewTitle = new SpannableString(mi.getTitle());
        // The span covers the whole title and is inclusive at both ends, so text inserted at
        // either end also takes the typeface.
        mNewTitle.setSpan(new WiMenuItemTypefaceSpan("", typeface), 0, mNewTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mi.setTitle(mNewTitle);
    }

    public void applyToRadioGroup(RadioGroup rg, Typeface typeface) {
        for (int i = 0; i < rg.getChildCount(); i++) {
            View v = rg.getChildAt(i);
            // Only direct children are checked; RadioButton extends TextView, so buttons placed
            // directly in the group are covered.
            if (v instanceof TextView) {
                TextView tv = (TextView) v;
                applyToView(tv, typeface);
            }
        }
    }

}
