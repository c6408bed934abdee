/*
 * Binds ActivityWorld's trigger field to its playTrigger ImageButton, using the window's decor
 * view when no root is given. unbind sets the field and the target to null, and a second call
 * throws IllegalStateException.
 */
package com.ralnerix.RadioKhmerNew.activities;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnerix.RadioKhmerNew.R;

public class ActivityWorld_ViewBinding implements Unbinder {
    private ActivityWorld target;

    public ActivityWorld_ViewBinding(ActivityWorld target) {
        this(target, target.getWindow().getDecorView());
    }

    public ActivityWorld_ViewBinding(ActivityWorld target, View source) {
        this.target = target;

        // Fails with a message naming field 'trigger' when the id is missing or the view is not an
        // ImageButton.
        target.trigger = Utils.findRequiredViewAsType(source, R.id.playTrigger, "field 'trigger'", ImageButton.class);
    }

    @Override
    public void unbind() {
        ActivityWorld target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.trigger = null;
    }
}
