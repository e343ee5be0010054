/*
 * Fills and clears the view fields of SettingFragment for ButterKnife. bind looks up each of the
 * twelve views by its layout id in the inflated source and casts it to the field's type, and
 * unbind sets the same twelve fields back to null. SettingFragment calls ButterKnife.bind in
 * onCreateView and ButterKnife.unbind in onDestroyView, and ButterKnife finds this class by its
 * name to do the work.
 */
package com.syvolin.xyreplypro.APPUI;

import butterknife.ButterKnife;

import com.syvolin.xyreplypro.R;

/**
 * The type parameter lets the same binder serve subclasses of SettingFragment, whose inherited
 * fields are filled the same way.
 */
public class SettingFragment$$ViewBinder<T extends SettingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView fails with an error naming the field, given as the last argument, when the
    // layout has no view with that id. castView then casts the found view to the field's declared
    // type, so a layout whose id belongs to another widget class fails here at bind time.
    target.mIdRemain = finder.castView(finder.findRequiredView(source, R.id.id_remain, "field 'mIdRemain'"), R.id.id_remain, "field 'mIdRemain'");
    target.mImgUserLogo = finder.castView(finder.findRequiredView(source, R.id.img_user_logo, "field 'mImgUserLogo'"), R.id.img_user_logo, "field 'mImgUserLogo'");
    target.mIdBtQuetion = finder.castView(finder.findRequiredView(source, R.id.id_bt_quetion, "field 'mIdBtQuetion'"), R.id.id_bt_quetion, "field 'mIdBtQuetion'");
    target.mIdBtShare = finder.castView(finder.findRequiredView(source, R.id.id_bt_share, "field 'mIdBtShare'"), R.id.id_bt_share, "field 'mIdBtShare'");
    target.mIdBtUpdate = finder.castView(finder.findRequiredView(source, R.id.id_bt_update, "field 'mIdBtUpdate'"), R.id.id_bt_update, "field 'mIdBtUpdate'");
    target.mIdPermission = finder.castView(finder.findRequiredView(source, R.id.id_permission, "field 'mIdPermission'"), R.id.id_permission, "field 'mIdPermission'");
    target.mIdServer = finder.castView(finder.findRequiredView(source, R.id.id_server, "field 'mIdServer'"), R.id.id_server, "field 'mIdServer'");
    target.mIdPrivate = finder.castView(finder.findRequiredView(source, R.id.id_private, "field 'mIdPrivate'"), R.id.id_private, "field 'mIdPrivate'");
    target.mIdBtExit = finder.castView(finder.findRequiredView(source, R.id.id_bt_exit, "field 'mIdBtExit'"), R.id.id_bt_exit, "field 'mIdBtExit'");
    target.mIdBtRencent = finder.castView(finder.findRequiredView(source, R.id.id_bt_rencent, "field 'mIdBtRencent'"), R.id.id_bt_rencent, "field 'mIdBtRencent'");
    target.mIdBtSave = finder.castView(finder.findRequiredView(source, R.id.id_bt_save, "field 'mIdBtSave'"), R.id.id_bt_save, "field 'mIdBtSave'");
    target.mIdBtBack = finder.castView(finder.findRequiredView(source, R.id.id_bt_back, "field 'mIdBtBack'"), R.id.id_bt_back, "field 'mIdBtBack'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets the views be collected once the fragment's view is destroyed while
    // the fragment itself lives on. Keep this list in step with bind, one line per bound view.
    target.mIdRemain = null;
    target.mImgUserLogo = null;
    target.mIdBtQuetion = null;
    target.mIdBtShare = null;
    target.mIdBtUpdate = null;
    target.mIdPermission = null;
    target.mIdServer = null;
    target.mIdPrivate = null;
    target.mIdBtExit = null;
    target.mIdBtRencent = null;
    target.mIdBtSave = null;
    target.mIdBtBack = null;
  }
}
