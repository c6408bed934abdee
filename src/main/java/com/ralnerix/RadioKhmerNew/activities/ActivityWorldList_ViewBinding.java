/*
 * Looks up the playTrigger view under a root view and stores it in ActivityWorldList's trigger
 * field; the one-argument constructor uses the window's decor view as the root. unbind clears both
 * the field and the stored target, so calling it a second time throws IllegalStateException.
 */
package com.ralnerix.RadioKhmerNew.activities;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnerix.RadioKhmerNew.R;

public class ActivityWorldList_ViewBinding implements Unbinder {
    private ActivityWorldList target;

    public ActivityWorldList_ViewBinding(ActivityWorldList target) {
        // The layout has to be set before this runs, or playTrigger cannot be found under the
        // decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ActivityWorldList_ViewBinding(ActivityWorldList target, View source) {
        this.target = target;

        target.trigger = Utils.findRequiredViewAsType(source, R.id.playTrigger, "field 'trigger'", ImageButton.class);
    }

    @Override
    public void unbind() {
        ActivityWorldList target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.trigger = null;
    }
}
