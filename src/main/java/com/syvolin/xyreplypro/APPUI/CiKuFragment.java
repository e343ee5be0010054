/*
 * Shows the saved reply notes in a grid and lets the user add, star, copy, edit and delete them,
 * and toggle a reply notification and a floating reply view. onCreateView binds the views, sets up
 * the title bar and registers for FreshNoteBean events. onResume syncs the tip, ad, notification
 * and float controls from stored settings, then reloads the grid through showData. showData always
 * reads every note from NoteBeanSqlUtil and installs a fresh NoteAdapter; changes made from a cell
 * either call showData again or update that cell in place. onDestroyView undoes the binding and
 * the event registration.
 */
package com.syvolin.xyreplypro.APPUI;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cunoraz.gifview.library.GifView;
import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.syvolin.intentsdklibrary.SDK.Action.ActionNormalSDK;
import com.syvolin.xyreplypro.Activity.HelpLibActivity;
import com.syvolin.xyreplypro.App.MyAD.ADSDK;
import com.syvolin.xyreplypro.App.MyApp;
import com.syvolin.xyreplypro.Bean.FreshNoteBean;
import com.syvolin.xyreplypro.Bean.SQL.NoteBean;
import com.syvolin.xyreplypro.Bean.SQL.NoteBeanSqlUtil;
import com.syvolin.xyreplypro.FloatView.FloatEnum;
import com.syvolin.xyreplypro.Notic.NoticEnum;
import com.syvolin.xyreplypro.Notic.NoticManager;
import com.syvolin.xyreplypro.R;
import com.syvolin.xyreplypro.Util.ClickUtils;
import com.syvolin.xyreplypro.Util.DataUtil;
import com.syvolin.xyreplypro.Util.EditDialogUtil;
import com.syvolin.xyreplypro.Util.LayoutDialogUtil;
import com.syvolin.xyreplypro.Util.StateBarUtil;
import com.syvolin.xyreplypro.Util.TimeUtils;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class CiKuFragment extends Fragment {

    @Bind(R.id.id_remain)
    LinearLayout mIdRemain;
    @Bind(R.id.id_title_bar)
    LmiotTitleBar mIdTitleBar;
    @Bind(R.id.id_tip)
    TextView mIdTip;
    @Bind(R.id.id_know)
    TextView mIdKnow;
    @Bind(R.id.id_tip_layout)
    LinearLayout mIdTipLayout;
    @Bind(R.id.id_show1)
    TextView mIdShow1;
    @Bind(R.id.id_fast_layout)
    LinearLayout mIdFastLayout;
    @Bind(R.id.id_notic_switch)
    SwitchCompat mIdNoticSwitch;
    @Bind(R.id.id_show2)
    TextView mIdShow2;
    @Bind(R.id.id_notic_layout)
    LinearLayout mIdNoticLayout;
    @Bind(R.id.id_float_switch)
    SwitchCompat mIdFloatSwitch;
    @Bind(R.id.id_show3)
    TextView mIdShow3;
    @Bind(R.id.id_float_layout)
    LinearLayout mIdFloatLayout;
    @Bind(R.id.id_gridview)
    GridView mIdGridview;
    /**
     * Used by the adapter cells, dialogs and Glide. It is set by the one-argument constructor and
     * replaced in onAttach.
     */
    private Context mContext;

    @SuppressLint("ValidFragment")
    public CiKuFragment(Context mContext) {
        this.mContext = mContext;
    }

    @SuppressLint("ValidFragment")
    public CiKuFragment() {
    }

    /**
     * The system rebuilds this fragment through the empty constructor after a rotation or a
     * process restore, so the activity it is attached to sets mContext.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ciku,null);
        // bind must follow inflation because it fills every @Bind field from this view. setTitle
        // and the resume logic rely on those fields being non-null.
        ButterKnife.bind(this, view);

        StateBarUtil.setPadding(mContext, mIdRemain);

        setTitle();
        // The guard is needed because EventBus throws when an already registered subscriber
        // registers again.
        if (!EventBus.getDefault().isRegistered(CiKuFragment.this)) {
            EventBus.getDefault().register(CiKuFragment.this);
        }
        return view;
    }

    /**
     * Delivered on the main thread, so it can touch the grid directly. While the fragment is not
     * visible the event is dropped, and onResume calls showData anyway when it returns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FreshNoteBean freshNoteBean) {
        if (isVisible()) {
            showData();
        }
    }

    private void setTitle() {
        mIdTitleBar.setOnItemClickListener(new LmiotTitleBar.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                // The title bar's back slot opens the help screen instead of navigating back;
                // title and menu clicks do nothing.
                mIntent = new Intent(mContext, HelpLibActivity.class);
                startActivity(mIntent);
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onMenuClick(View view) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The ad tip is hidden when ADSDK.mIsGDT is set and shown otherwise, and this is
        // re-checked on every resume.
        if (ADSDK.mIsGDT){
            mIdTipAd.setVisibility(View.GONE);
        }else {
            mIdTipAd.setVisibility(View.VISIBLE);
        }

        //显示提示
        if (DataUtil.getFirstKnowCikuTip(MyApp.getContext())) {
            // A true flag means the full tip layout is shown and the small tip image hidden.
            // onViewClicked writes the same flag when the user opens or dismisses the tip.
            mIdTipImg.setVisibility(View.GONE);
            mIdTipLayout.setVisibility(View.VISIBLE);
        } else {
            mIdTipImg.setVisibility(View.VISIBLE);
            mIdTipLayout.setVisibility(View.GONE);
        }
        // Both the switch and the notification follow the stored value, so they agree each time
        // the fragment resumes.
        if (NoticManager.getNoticValue(MyApp.getContext(), NoticEnum.ReplyNotic)) {
            mIdNoticSwitch.setChecked(true);
            NoticManager.getInstance().show(NoticEnum.ReplyNotic);
        } else {
            mIdNoticSwitch.setChecked(false);
            NoticManager.getInstance().hide(NoticEnum.ReplyNotic);
        }

        // The float switch and the floating view are restored from DataUtil, the same setting that
        // the float switch click writes.
        if (DataUtil.getShowReplyFloatView(mContext)) {
            mIdFloatSwitch.setChecked(true);
            FloatEnum.show(FloatEnum.ViewLibrary);
        } else {
            mIdFloatSwitch.setChecked(false);
            FloatEnum.hide(FloatEnum.ViewLibrary);
        }
        // Reloading on each resume picks up notes that were changed while this fragment was
        // paused.
        showData();
    }

    private List<NoteBean> mNoteList;
    private NoteAdapter mNoteAdapter;
    private Intent mIntent;
    private void showData() {
        // Replacing the adapter instead of updating the old one rebuilds every cell. mSearchName
        // lives on the fragment, so it survives the swap.
        mNoteList = NoteBeanSqlUtil.getInstance().searchAll();
        mNoteAdapter = new NoteAdapter(mNoteList);
        mIdGridview.setAdapter(mNoteAdapter);
    }


    /**
     * Grid cells are the notes in list order, followed by one extra add tile.
     */
    private class NoteAdapter extends BaseAdapter {
        private List<NoteBean> mList;

        /**
         * Swaps in a list and a search term to highlight, then redraws the grid. A null or empty
         * term turns highlighting off, because TextUtils.isEmpty treats both as empty.
         */
        public void setData(List<NoteBean> list, String searchName) {
            this.mList = list;
            mSearchName = searchName;
            notifyDataSetChanged();
        }

        public NoteAdapter(List<NoteBean> list) {
            this.mList = list;
        }

        @Override
        public int getCount() {
            // Returns one more than the list size to make room for the trailing add tile. For
            // example, 3 notes give 4 cells, and an empty list gives only the add tile.
            return mList.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            // Items are not exposed by position; getView reads mList directly.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh cell is inflated on every call and convertView is not reused. Listeners from
            // one position therefore never carry over to another.
            View view = View.inflate(mContext, R.layout.item_note, null);

            TextView name = view.findViewById(R.id.id_name);
            TextView detail = view.findViewById(R.id.id_detail);

            ImageView start = view.findViewById(R.id.id_start);
            ImageView copyView = view.findViewById(R.id.id_copy);
            ImageView delView = view.findViewById(R.id.id_del);

            LinearLayout mainLayout = view.findViewById(R.id.id_main_layout);
            RelativeLayout addLayout = view.findViewById(R.id.id_add_layout);

            // position == mList.size() is the extra cell counted by getCount; with 3 notes that is
            // position 3.
            if (position == mList.size()) {
                mainLayout.setVisibility(View.GONE);
                addLayout.setVisibility(View.VISIBLE);
                //添加词条
                addLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // TimeUtils.createID() makes the new note's id before the dialog opens,
                        // and the dialog passes it back as noteId.
                        EditDialogUtil.getInstance().editLib(mContext, R.layout.dialog_lib_layout,
                                TimeUtils.createID(), "添加词条", "",
                                "", "", new EditDialogUtil.EditMethodLib() {
                                    @Override
                                    public void edit(String noteId, String newName,
                                                     String newText, String imgPath) {
                                        // When the dialog returns an empty name, nothing is saved
                                        // and the result is silently dropped.
                                        if (!TextUtils.isEmpty(newName)) {
                                            NoteBeanSqlUtil.getInstance().add(new NoteBean(null
                                                    , noteId, "text", newName
                                                    , newText, imgPath, "", "", 0
                                                    , "", TimeUtils.getCurrentTime(), false));
                                            // showData rebuilds the adapter, so the new note
                                            // appears in the grid ahead of the add tile.
                                            showData();
                                        }
                                    }
                                },false);
                    }
                });
            } else {
                mainLayout.setVisibility(View.VISIBLE);
                addLayout.setVisibility(View.GONE);
                // Here position is below mList.size(), so get stays in range.
                final NoteBean noteBean = mList.get(position);
                // The name and text are captured once, when the cell is built. The edit dialog
                // below is prefilled from these values, not from later changes to noteBean.
                final String noteName = noteBean.getNoteName();
                final String noteText = noteBean.getNoteText();
                //是否标星
                if (noteBean.getIsStart()) {
                    Glide.with(mContext).load(R.drawable.started).into(start);
                } else {
                    Glide.with(mContext).load(R.drawable.start).into(start);
                }
                // The star toggles the flag on the bean instance the list holds, swaps the icon in
                // place and writes the bean back through add. The grid is not rebuilt.
                start.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClickUtils.onlyVibrate(mContext);
                        if (noteBean.getIsStart()) {
                            noteBean.setIsStart(false);
                            Glide.with(mContext).load(R.drawable.start).into(start);
                        } else {
                            noteBean.setIsStart(true);
                            Glide.with(mContext).load(R.drawable.started).into(start);
                        }
                        NoteBeanSqlUtil.getInstance().add(noteBean);
                    }
                });

                //复制词条
                copyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClickUtils.onlyVibrate(mContext);
                        // Copies the text currently on the bean, so an edit made earlier in this
                        // cell is included.
                        ActionNormalSDK.getInstance().setCopyText(mContext, noteBean.getNoteText());
                        ToastUtil.success("复制成功！");
                    }
                });

                // With a search term, every literal, case-sensitive occurrence is wrapped in a red
                // font tag and rendered through Html.fromHtml. For example, the name "tea and tea"
                // with the term "tea" shows two red "tea" runs around " and ". The detail text
                // below gets the same treatment.
                if (TextUtils.isEmpty(mSearchName)) {
                    name.setText(noteName);
                } else {
                    name.setText(Html.fromHtml(noteName.replace(mSearchName
                            , "<font color='#FF0000'>" + mSearchName + "</font>")));
                }
                if (TextUtils.isEmpty(mSearchName)) {
                    detail.setText(noteText);
                } else {
                    detail.setText(Html.fromHtml(noteText.replace(mSearchName
                            , "<font color='#FF0000'>" + mSearchName + "</font>")));
                }

                //编辑词条
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClickUtils.onlyVibrate(mContext);
                        // getImgPath is read from the bean at click time, while noteName and
                        // noteText come from the values captured when the cell was built.
                        EditDialogUtil.getInstance().editLib(mContext, R.layout.dialog_lib_layout, noteBean.getNoteID(), "编辑词条", noteName
                                , noteText, noteBean.getImgPath(), new EditDialogUtil.EditMethodLib() {
                                    @Override
                                    public void edit(String noteId, String newName, String newText, String imgPath) {
                                        // An empty new name discards the edit. Otherwise the bean,
                                        // the cell's text and the database are updated without
                                        // showData, and the cell gets plain text with no search
                                        // highlight.
                                        if (!TextUtils.isEmpty(newName)) {
                                            noteBean.setNoteName(newName);
                                            noteBean.setNoteText(newText);
                                            noteBean.setImgPath(imgPath);
                                            name.setText(newName);
                                            detail.setText(newText);
                                            NoteBeanSqlUtil.getInstance().add(noteBean);
                                        }
                                    }
                                },false);
                    }
                });

                //删除词条
                delView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClickUtils.onlyVibrate(mContext);
                        // Only the confirm answer (which true) deletes the note; the cell then
                        // disappears when the grid is rebuilt.
                        LayoutDialogUtil.showSureDialog(mContext, "温馨提示", "删除词条后，不可恢复，您确定要删除吗？", true, false
                                , "返回", "确认删除", new LayoutDialogUtil.OnResultClickListener() {
                                    @Override
                                    public void result(boolean which) {
                                        if (which) {
                                            // Any exception from the delete or the refresh is
                                            // printed and otherwise ignored, which leaves the grid
                                            // as it was.
                                            try {
                                                NoteBeanSqlUtil.getInstance().delByID(noteBean.getNoteID());
                                                showData();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                },false);
                    }
                });

            }
            return view;
        }
    }

    /**
     * The search term highlighted in cells. Only setData assigns it, and null or empty means plain
     * text.
     */
    private String mSearchName;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the bound fields are cleared, so nothing may touch them until
        // onCreateView binds again.
        ButterKnife.unbind(this);
        // onCreateView registers again when the view comes back.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The ids match the eight debounced listeners set up when the view is bound; clicks from any
     * other id fall through the switch untouched.
     */
    @OnClick({R.id.id_tip_ad,R.id.id_tip_img, R.id.id_know, R.id.id_show1, R.id.id_notic_switch, R.id.id_show2, R.id.id_float_switch, R.id.id_show3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_tip_img:
                // Writing true makes onResume show the full tip next time, which matches the state
                // set here. id_know writes false and restores the small image.
                DataUtil.setFirstKnowCikuTip(MyApp.getContext(), true);
                mIdTipLayout.setVisibility(View.VISIBLE);
                mIdTipImg.setVisibility(View.GONE);
                break;
            case R.id.id_know:
                DataUtil.setFirstKnowCikuTip(MyApp.getContext(), false);
                mIdTipLayout.setVisibility(View.GONE);
                mIdTipImg.setVisibility(View.VISIBLE);
                break;
            case R.id.id_show1:
                showGif(R.drawable.git10);
                break;
            case R.id.id_notic_switch:
                // A SwitchCompat toggles itself before the click listener runs, so isChecked is
                // already the new state. This branch only shows or hides the notification.
                if (mIdNoticSwitch.isChecked()) {
                    NoticManager.getInstance().show(NoticEnum.ReplyNotic);
                } else {
                    NoticManager.getInstance().hide(NoticEnum.ReplyNotic);
                }
                break;
            case R.id.id_show2:
                showGif(R.drawable.git11);
                break;
            case R.id.id_float_switch:
                if (mIdFloatSwitch.isChecked()) {
                    // The setting is stored before the view is shown or hidden, so onResume later
                    // restores the same state.
                    DataUtil.setShowReplyFloatView(MyApp.getContext(), true);
                    FloatEnum.show(FloatEnum.ViewLibrary);

                } else {
                    DataUtil.setShowReplyFloatView(MyApp.getContext(), false);
                    FloatEnum.hide(FloatEnum.ViewLibrary);
                }
                break;
            case R.id.id_show3:
                showGif(R.drawable.git12);
                break;
            case R.id.id_tip_ad:
                // The thank-you toast appears whatever value success reports.
                ADSDK.getInstance().showAD(mContext,false, new ADSDK.OnADFinishListener() {
                    @Override
                    public void result(boolean success) {
                        ToastUtil.success("感谢支持！");
                    }
                });
                break;
        }
    }

    /**
     * Bound the same way as the fields above even though it is declared down here; declaration
     * order does not affect binding.
     */
    @Bind(R.id.id_tip_img)
    ImageView mIdTipImg;

    /**
     * Builds the dialog_gif dialog and plays the given animation in it. Its sure button only
     * dismisses the dialog.
     */
    private void showGif(int id) {
        final Dialog dialog = LayoutDialogUtil.createDialog(mContext, R.layout.dialog_gif);
        GifView gifView = dialog.findViewById(R.id.gif1);
        gifView.setGifResource(id);
        TextView sureView = dialog.findViewById(R.id.tv_sure);
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Shown or hidden in onResume according to ADSDK.mIsGDT; clicking it starts an ad through
     * onViewClicked.
     */
    @Bind(R.id.id_tip_ad)
    ImageView mIdTipAd;


}
