/*
 * Connects CiKuFragment's sixteen view fields to the views of an inflated layout and sends clicks
 * on eight of them to its onViewClicked handler. bind looks up each id in source through the
 * Finder, casts the view to the field's declared type and stores it on target. unbind later clears
 * the same sixteen fields. bind must run once the layout exists, and every id must be present in
 * it.
 */
package com.syvolin.xyreplypro.APPUI;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.syvolin.xyreplypro.R;

public class CiKuFragment$$ViewBinder<T extends CiKuFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup and cast reuses the local view, so the order of the blocks does not matter. The
   * click listeners are attached to the found view, not to the typed field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, and castView throws when the view
    // is not of the field's type. The quoted text names the field in either error message.
    view = finder.findRequiredView(source, R.id.id_remain, "field 'mIdRemain'");
    target.mIdRemain = finder.castView(view, R.id.id_remain, "field 'mIdRemain'");
    view = finder.findRequiredView(source, R.id.id_title_bar, "field 'mIdTitleBar'");
    target.mIdTitleBar = finder.castView(view, R.id.id_title_bar, "field 'mIdTitleBar'");
    view = finder.findRequiredView(source, R.id.id_tip, "field 'mIdTip'");
    target.mIdTip = finder.castView(view, R.id.id_tip, "field 'mIdTip'");
    // The description names both the field and the method because this view also gets a click
    // listener below. A missing id therefore breaks both bindings at once.
    view = finder.findRequiredView(source, R.id.id_know, "field 'mIdKnow' and method 'onViewClicked'");
    target.mIdKnow = finder.castView(view, R.id.id_know, "field 'mIdKnow'");
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the main
    // thread, and this holds across all debounced views. A rapid double tap therefore reaches
    // onViewClicked once, which tells the views apart by clickedView's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.id_tip_layout, "field 'mIdTipLayout'");
    target.mIdTipLayout = finder.castView(view, R.id.id_tip_layout, "field 'mIdTipLayout'");
    view = finder.findRequiredView(source, R.id.id_show1, "field 'mIdShow1' and method 'onViewClicked'");
    target.mIdShow1 = finder.castView(view, R.id.id_show1, "field 'mIdShow1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.id_fast_layout, "field 'mIdFastLayout'");
    target.mIdFastLayout = finder.castView(view, R.id.id_fast_layout, "field 'mIdFastLayout'");
    // The switches get the same debounced listener, so their checked state is read inside
    // onViewClicked rather than passed in.
    view = finder.findRequiredView(source, R.id.id_notic_switch, "field 'mIdNoticSwitch' and method 'onViewClicked'");
    target.mIdNoticSwitch = finder.castView(view, R.id.id_notic_switch, "field 'mIdNoticSwitch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.id_show2, "field 'mIdShow2' and method 'onViewClicked'");
    target.mIdShow2 = finder.castView(view, R.id.id_show2, "field 'mIdShow2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.id_notic_layout, "field 'mIdNoticLayout'");
    target.mIdNoticLayout = finder.castView(view, R.id.id_notic_layout, "field 'mIdNoticLayout'");
    view = finder.findRequiredView(source, R.id.id_float_switch, "field 'mIdFloatSwitch' and method 'onViewClicked'");
    target.mIdFloatSwitch = finder.castView(view, R.id.id_float_switch, "field 'mIdFloatSwitch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.id_show3, "field 'mIdShow3' and method 'onViewClicked'");
    target.mIdShow3 = finder.castView(view, R.id.id_show3, "field 'mIdShow3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.id_float_layout, "field 'mIdFloatLayout'");
    target.mIdFloatLayout = finder.castView(view, R.id.id_float_layout, "field 'mIdFloatLayout'");
    // The grid gets no listener here; its cells get their own listeners when the fragment's
    // adapter builds them.
    view = finder.findRequiredView(source, R.id.id_gridview, "field 'mIdGridview'");
    target.mIdGridview = finder.castView(view, R.id.id_gridview, "field 'mIdGridview'");
    view = finder.findRequiredView(source, R.id.id_tip_img, "field 'mIdTipImg' and method 'onViewClicked'");
    target.mIdTipImg = finder.castView(view, R.id.id_tip_img, "field 'mIdTipImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // This is the last of the eight clickable views; every one of them routes to the single
    // onViewClicked method.
    view = finder.findRequiredView(source, R.id.id_tip_ad, "field 'mIdTipAd' and method 'onViewClicked'");
    target.mIdTipAd = finder.castView(view, R.id.id_tip_ad, "field 'mIdTipAd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Only field references are cleared here; the click listeners installed by bind stay on their
   * views.
   */
  @Override public void unbind(T target) {
    target.mIdRemain = null;
    target.mIdTitleBar = null;
    target.mIdTip = null;
    target.mIdKnow = null;
    target.mIdTipLayout = null;
    target.mIdShow1 = null;
    target.mIdFastLayout = null;
    target.mIdNoticSwitch = null;
    target.mIdShow2 = null;
    target.mIdNoticLayout = null;
    target.mIdFloatSwitch = null;
    target.mIdShow3 = null;
    target.mIdFloatLayout = null;
    target.mIdGridview = null;
    target.mIdTipImg = null;
    target.mIdTipAd = null;
  }
}
