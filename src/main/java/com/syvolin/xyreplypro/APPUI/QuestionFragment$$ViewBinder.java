/*
 * Connects QuestionFragment's layout to its view fields and its click handler. bind looks up each
 * required view by ID in source, casts it to the field's type and stores it on target. The tip
 * image, the know button and the ad image also get listeners that all forward to the one
 * onViewClicked, which then picks a branch by view ID. unbind clears the same eight fields, so the
 * fragment keeps no views once its view is gone.
 */
package com.syvolin.xyreplypro.APPUI;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.syvolin.xyreplypro.R;

public class QuestionFragment$$ViewBinder<T extends QuestionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws if the ID is missing from the layout, and the quoted text names the
    // field in that error, so a missing view fails here instead of showing up later as a null
    // field.
    target.mIdRemain = finder.castView(finder.findRequiredView(source, R.id.id_remain, "field 'mIdRemain'"), R.id.id_remain, "field 'mIdRemain'");
    target.mIdTitleBar = finder.castView(finder.findRequiredView(source, R.id.id_title_bar, "field 'mIdTitleBar'"), R.id.id_title_bar, "field 'mIdTitleBar'");
    // The view is kept in a local so that one lookup both fills the field and receives the click
    // listener.
    View view = finder.findRequiredView(source, R.id.id_tip_img, "field 'mIdTipImg' and method 'onViewClicked'");
    target.mIdTipImg = finder.castView(view, R.id.id_tip_img, "field 'mIdTipImg'");
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mIdTip = finder.castView(finder.findRequiredView(source, R.id.id_tip, "field 'mIdTip'"), R.id.id_tip, "field 'mIdTip'");
    view = finder.findRequiredView(source, R.id.id_know, "field 'mIdKnow' and method 'onViewClicked'");
    target.mIdKnow = finder.castView(view, R.id.id_know, "field 'mIdKnow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mIdTipLayout = finder.castView(finder.findRequiredView(source, R.id.id_tip_layout, "field 'mIdTipLayout'"), R.id.id_tip_layout, "field 'mIdTipLayout'");
    target.mIdListview = finder.castView(finder.findRequiredView(source, R.id.id_listview, "field 'mIdListview'"), R.id.id_listview, "field 'mIdListview'");
    view = finder.findRequiredView(source, R.id.id_tip_ad, "field 'mIdTipAd' and method 'onViewClicked'");
    target.mIdTipAd = finder.castView(view, R.id.id_tip_ad, "field 'mIdTipAd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * QuestionFragment.onDestroyView triggers this through ButterKnife.unbind.
   */
  @Override
  public void unbind(T target) {
    target.mIdRemain = null;
    target.mIdTitleBar = null;
    target.mIdTipImg = null;
    target.mIdTip = null;
    target.mIdKnow = null;
    target.mIdTipLayout = null;
    target.mIdListview = null;
    target.mIdTipAd = null;
  }
}
