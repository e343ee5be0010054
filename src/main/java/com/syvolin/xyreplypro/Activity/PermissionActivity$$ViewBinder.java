/*
 * Wires PermissionActivity's views and click handlers from a source view hierarchy, and later
 * clears them. bind looks up each required view by resource id, casts it to the field's declared
 * type and stores it on the target. The four action buttons (id_as_bt, id_float_bt, id_other_bt,
 * id_xiaomi_bt) also get a listener that forwards to target.onViewClicked, which routes by the
 * clicked view's id. unbind nulls every field that bind set. The activity's fields are
 * package-private, which is what lets this class, in the same package, assign them.
 */
package com.syvolin.xyreplypro.Activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvolin.xyreplypro.R;

public class PermissionActivity$$ViewBinder<T extends PermissionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One view variable is reused for every lookup. The description string passed with each id
    // goes into the error the finder raises when that view is missing or has the wrong type.
    View view;
    view = finder.findRequiredView(source, R.id.id_yideng168_title_bar, "field 'mIdTitleBar'");
    target.mIdTitleBar = finder.castView(view, R.id.id_yideng168_title_bar, "field 'mIdTitleBar'");
    view = finder.findRequiredView(source, R.id.id_as_yes, "field 'mIdAsYes'");
    target.mIdAsYes = finder.castView(view, R.id.id_as_yes, "field 'mIdAsYes'");
    view = finder.findRequiredView(source, R.id.id_as_no, "field 'mIdAsNo'");
    target.mIdAsNo = finder.castView(view, R.id.id_as_no, "field 'mIdAsNo'");
    view = finder.findRequiredView(source, R.id.id_as, "field 'mIdAs'");
    target.mIdAs = finder.castView(view, R.id.id_as, "field 'mIdAs'");
    view = finder.findRequiredView(source, R.id.id_as_bt, "field 'mIdAsBt' and method 'onViewClicked'");
    target.mIdAsBt = finder.castView(view, R.id.id_as_bt, "field 'mIdAsBt'");
    // DebouncingOnClickListener ignores further clicks until the first one has been handled on the
    // main thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.id_float_yes, "field 'mIdFloatYes'");
    target.mIdFloatYes = finder.castView(view, R.id.id_float_yes, "field 'mIdFloatYes'");
    view = finder.findRequiredView(source, R.id.id_float_no, "field 'mIdFloatNo'");
    target.mIdFloatNo = finder.castView(view, R.id.id_float_no, "field 'mIdFloatNo'");
    view = finder.findRequiredView(source, R.id.id_float, "field 'mIdFloat'");
    target.mIdFloat = finder.castView(view, R.id.id_float, "field 'mIdFloat'");
    view = finder.findRequiredView(source, R.id.id_float_bt, "field 'mIdFloatBt' and method 'onViewClicked'");
    target.mIdFloatBt = finder.castView(view, R.id.id_float_bt, "field 'mIdFloatBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // id_other_bt has a click listener but no yes/no icons or label bound beside it, unlike the
    // three permission rows.
    view = finder.findRequiredView(source, R.id.id_other_bt, "field 'mIdOtherBt' and method 'onViewClicked'");
    target.mIdOtherBt = finder.castView(view, R.id.id_other_bt, "field 'mIdOtherBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.id_xiaomi_yes, "field 'mIdXiaomiYes'");
    target.mIdXiaomiYes = finder.castView(view, R.id.id_xiaomi_yes, "field 'mIdXiaomiYes'");
    view = finder.findRequiredView(source, R.id.id_xiaomi_no, "field 'mIdXiaomiNo'");
    target.mIdXiaomiNo = finder.castView(view, R.id.id_xiaomi_no, "field 'mIdXiaomiNo'");
    view = finder.findRequiredView(source, R.id.id_xiaomi, "field 'mIdXiaomi'");
    target.mIdXiaomi = finder.castView(view, R.id.id_xiaomi, "field 'mIdXiaomi'");
    view = finder.findRequiredView(source, R.id.id_xiaomi_bt, "field 'mIdXiaomiBt' and method 'onViewClicked'");
    target.mIdXiaomiBt = finder.castView(view, R.id.id_xiaomi_bt, "field 'mIdXiaomiBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.id_xiaomi_layout, "field 'mIdXiaomiLayout'");
    target.mIdXiaomiLayout = finder.castView(view, R.id.id_xiaomi_layout, "field 'mIdXiaomiLayout'");
    view = finder.findRequiredView(source, R.id.id_xiaomi_layout_line, "field 'mIdXiaomiLayoutLine'");
    // The divider is stored as a plain View, so no cast is needed and any view type in the layout
    // fits.
    target.mIdXiaomiLayoutLine = view;
    view = finder.findRequiredView(source, R.id.id_as_layout, "field 'mIdAsLayout'");
    target.mIdAsLayout = finder.castView(view, R.id.id_as_layout, "field 'mIdAsLayout'");
  }

  @Override
  public void unbind(T target) {
    // Only the target's references are dropped here; the listeners set in bind stay attached to
    // the views themselves.
    target.mIdTitleBar = null;
    target.mIdAsYes = null;
    target.mIdAsNo = null;
    target.mIdAs = null;
    target.mIdAsBt = null;
    target.mIdFloatYes = null;
    target.mIdFloatNo = null;
    target.mIdFloat = null;
    target.mIdFloatBt = null;
    target.mIdOtherBt = null;
    target.mIdXiaomiYes = null;
    target.mIdXiaomiNo = null;
    target.mIdXiaomi = null;
    target.mIdXiaomiBt = null;
    target.mIdXiaomiLayout = null;
    target.mIdXiaomiLayoutLine = null;
    target.mIdAsLayout = null;
  }
}
