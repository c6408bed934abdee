package com.ralnerix.RadioKhmerNew.activities;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnerix.RadioKhmerNew.R;

/**
 * Binds the playTrigger view of an ActivityExtSub to its trigger field as an ImageButton and sends
 * its clicks to onClicked through a debouncing listener; unbind undoes both and works only once.
 */
public class ActivityExtSub_ViewBinding implements Unbinder {
  private ActivityExtSub target;

  private View triggerView;

  public ActivityExtSub_ViewBinding(ActivityExtSub target) {
    // Searches the whole window, from its decor view, for the bound views.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityExtSub_ViewBinding(final ActivityExtSub target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.playTrigger, "field 'trigger' and method 'onClicked'");
    target.trigger = Utils.castView(view, R.id.playTrigger, "field 'trigger'", ImageButton.class);
    // Kept so unbind can still detach the click listener after the field is cleared.
    triggerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityExtSub target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trigger = null;

    triggerView.setOnClickListener(null);
    triggerView = null;
  }
}
