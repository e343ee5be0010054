/*
 * Binds OcrResultActivity's annotated fields to views from its layout, wires both buttons to its
 * click handler and clears the fields again on unbind.
 */
package com.syvolin.xyreplypro.YYSDK.OCRSDK;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvolin.xyreplypro.R;

public class OcrResultActivity$$ViewBinder<T extends OcrResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView is used for every id, so a layout missing any of them fails binding instead
    // of leaving a field null.
    view = finder.findRequiredView(source, R.id.id_yideng168_title_bar, "field 'mIdTitleBar'");
    target.mIdTitleBar = finder.castView(view, R.id.id_yideng168_title_bar, "field 'mIdTitleBar'");
    view = finder.findRequiredView(source, R.id.id_result, "field 'mIdResult'");
    target.mIdResult = finder.castView(view, R.id.id_result, "field 'mIdResult'");
    view = finder.findRequiredView(source, R.id.id_result_layout, "field 'mIdResultLayout'");
    target.mIdResultLayout = finder.castView(view, R.id.id_result_layout, "field 'mIdResultLayout'");
    view = finder.findRequiredView(source, R.id.bt_copy, "field 'mBtCopy' and method 'onViewClicked'");
    target.mBtCopy = finder.castView(view, R.id.bt_copy, "field 'mBtCopy'");
    // Copy and save share one handler, which branches on the clicked view's id; the debouncing
    // listener drops repeated clicks that arrive before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_save, "field 'mBtSave' and method 'onViewClicked'");
    target.mBtSave = finder.castView(view, R.id.bt_save, "field 'mBtSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields keeps the activity from holding on to its views after unbinding.
    target.mIdTitleBar = null;
    target.mIdResult = null;
    target.mIdResultLayout = null;
    target.mBtCopy = null;
    target.mBtSave = null;
  }
}
