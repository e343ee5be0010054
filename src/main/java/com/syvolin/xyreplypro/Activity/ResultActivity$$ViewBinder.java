/*
 * Wires ResultActivity's views and handlers. bind finds ten views by id, casts them into the
 * target's fields, and hooks the copy, save, check and share buttons to target.onViewClicked
 * through debouncing listeners. unbind nulls all ten fields. Every lookup is required, so bind has
 * to run after a layout containing all these ids has been set, or it fails on the first missing
 * one.
 */
package com.syvolin.xyreplypro.Activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvolin.xyreplypro.R;

public class ResultActivity$$ViewBinder<T extends ResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_yideng168_title_bar, "field 'mIdTitleBar'");
    target.mIdTitleBar = finder.castView(view, R.id.id_yideng168_title_bar, "field 'mIdTitleBar'");
    view = finder.findRequiredView(source, R.id.id_result, "field 'mIdResult'");
    target.mIdResult = finder.castView(view, R.id.id_result, "field 'mIdResult'");
    view = finder.findRequiredView(source, R.id.id_result_layout, "field 'mIdResultLayout'");
    target.mIdResultLayout = finder.castView(view, R.id.id_result_layout, "field 'mIdResultLayout'");
    view = finder.findRequiredView(source, R.id.id_line, "field 'mIdLine'");
    // id_line is kept as a plain View without a cast, so it can be any view type in the layout.
    target.mIdLine = view;
    view = finder.findRequiredView(source, R.id.id_img, "field 'mIdImg'");
    target.mIdImg = finder.castView(view, R.id.id_img, "field 'mIdImg'");
    // For views that also carry a click method, the description names both the field and the
    // method, so a missing-view error points to the handler too.
    view = finder.findRequiredView(source, R.id.id_copy, "field 'mIdCopy' and method 'onViewClicked'");
    target.mIdCopy = finder.castView(view, R.id.id_copy, "field 'mIdCopy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.id_save, "field 'mIdSave' and method 'onViewClicked'");
    target.mIdSave = finder.castView(view, R.id.id_save, "field 'mIdSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.id_check, "field 'mIdCheck' and method 'onViewClicked'");
    target.mIdCheck = finder.castView(view, R.id.id_check, "field 'mIdCheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.id_share, "field 'mIdShare' and method 'onViewClicked'");
    target.mIdShare = finder.castView(view, R.id.id_share, "field 'mIdShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.id_layout02, "field 'mIdLayout02'");
    // id_layout02 is bound as a field only; it gets no click listener.
    target.mIdLayout02 = finder.castView(view, R.id.id_layout02, "field 'mIdLayout02'");
  }

  @Override
  public void unbind(T target) {
    // Clears every reference that bind set. The click listeners stay on the views.
    target.mIdTitleBar = null;
    target.mIdResult = null;
    target.mIdResultLayout = null;
    target.mIdLine = null;
    target.mIdImg = null;
    target.mIdCopy = null;
    target.mIdSave = null;
    target.mIdCheck = null;
    target.mIdShare = null;
    target.mIdLayout02 = null;
  }
}
