/*
 * Shows the saved questions in a list and lets the user enlarge a question's image, edit it or
 * delete it. Each time the fragment resumes, or gets a FreshQuestionBean event while visible,
 * showData reads every question from QuestionBeanSqlUtil and installs a new QuestionAdapter, and a
 * delete reloads the list the same way. ButterKnife fills the view fields in onCreateView and
 * clears them in onDestroyView, and EventBus registration follows the same pair of calls, so the
 * view fields can only be used between them. A stored flag decides whether the help tip panel or
 * its small icon is shown, and a click on either one switches to the other.
 */
package com.syvolin.xyreplypro.APPUI;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cunoraz.gifview.library.GifView;
import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.syvolin.xyreplypro.Activity.ResultActivity;
import com.syvolin.xyreplypro.App.MyAD.ADSDK;
import com.syvolin.xyreplypro.App.MyApp;
import com.syvolin.xyreplypro.Bean.FreshQuestionBean;
import com.syvolin.xyreplypro.Bean.SQL.QuestionBean;
import com.syvolin.xyreplypro.Bean.SQL.QuestionBeanSqlUtil;
import com.syvolin.xyreplypro.R;
import com.syvolin.xyreplypro.Util.DataUtil;
import com.syvolin.xyreplypro.Util.DoJobUtils;
import com.syvolin.xyreplypro.Util.EditDialogUtil;
import com.syvolin.xyreplypro.Util.LayoutDialogUtil;
import com.syvolin.xyreplypro.Util.StateBarUtil;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.brabevel.yyviewsdklibrary.YYSDK;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lifecycle callbacks and list rows both use mContext: the Context constructor or onAttach sets
 * it.
 */
@SuppressLint("ValidFragment")
public class QuestionFragment extends Fragment {
    private static final String TAG = "QuestionFragment";

    @Bind(R.id.id_remain)
    LinearLayout mIdRemain;
    @Bind(R.id.id_title_bar)
    LmiotTitleBar mIdTitleBar;
    @Bind(R.id.id_tip_img)
    ImageView mIdTipImg;
    @Bind(R.id.id_tip)
    TextView mIdTip;
    @Bind(R.id.id_know)
    TextView mIdKnow;
    @Bind(R.id.id_tip_layout)
    LinearLayout mIdTipLayout;
    @Bind(R.id.id_listview)
    ListView mIdListview;
    @Bind(R.id.id_tip_ad)
    ImageView mIdTipAd;
    private Context mContext;

    /**
     * Reused for every launch of ResultActivity from a row's edit icon, so only the latest intent
     * is kept.
     */
    private Intent mIntent;

    /**
     * Holds the result of the last showData call, and the current adapter reads the same list
     * object.
     */
    private List<QuestionBean> mQuestionList;
    private QuestionAdapter mQuestionAdapter;
    /**
     * The rows show this search term in red. While it is null or empty they show plain text. Only
     * QuestionAdapter.setData assigns it.
     */
    private String mSearchName;

    @SuppressLint("ValidFragment")
    public QuestionFragment() {
    }

    @SuppressLint("ValidFragment")
    public QuestionFragment(Context context) {
        mContext = context;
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
        // The layout is inflated with no parent, so its root layout params do not come from
        // container.
        View contentView = inflater.inflate(R.layout.fragment_question, null);
        // Binding has to come first because the next lines read mIdRemain and mIdTitleBar.
        ButterKnife.bind(this, contentView);
        StateBarUtil.setPadding(mContext, mIdRemain);
        setTitle();

        // EventBus throws if the same subscriber registers twice, and this check avoids that when
        // the view is created again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return contentView;
    }

    /**
     * Runs on the main thread because showData sets the ListView's adapter. A refresh that arrives
     * while the fragment is hidden is dropped, and onResume reloads the list anyway.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FreshQuestionBean refresh) {
        if(isVisible()){
            showData();
        }
    }

    /**
     * Only the back button does anything: it calls DoJobUtils.questionMethod. Menu and title
     * clicks are ignored.
     */
    private void setTitle() {
        mIdTitleBar.setOnItemClickListener(new LmiotTitleBar.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                DoJobUtils.questionMethod();
            }

            @Override
            public void onMenuClick(View view) {
            }

            @Override
            public void onTitleClick(View view) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The ad icon is hidden whenever ADSDK.mIsGDT is true.
        if (ADSDK.mIsGDT) {
            mIdTipAd.setVisibility(View.GONE);
        } else {
            mIdTipAd.setVisibility(View.VISIBLE);
        }
        // The stored flag is true while the tip panel is open, and then the panel shows and the
        // icon hides; otherwise it is the reverse. For example, a user taps the icon, which sets
        // the flag to true, leaves, and on return onResume opens the panel again.
        if (DataUtil.getFirstKnowQuestionTip(MyApp.getContext())) {
            mIdTipImg.setVisibility(View.GONE);
            mIdTipLayout.setVisibility(View.VISIBLE);
        } else {
            mIdTipImg.setVisibility(View.VISIBLE);
            mIdTipLayout.setVisibility(View.GONE);
        }
        // Reloading on every resume picks up questions that other screens, such as ResultActivity,
        // added or changed.
        showData();
    }

    @OnClick({R.id.id_tip_img, R.id.id_know, R.id.id_tip_ad})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_tip_img:
                // Storing true keeps the panel open on later resumes; the know button stores false
                // and brings the icon back.
                DataUtil.setFirstKnowQuestionTip(MyApp.getContext(), true);
                mIdTipLayout.setVisibility(View.VISIBLE);
                mIdTipImg.setVisibility(View.GONE);
                break;
            case R.id.id_know:
                DataUtil.setFirstKnowQuestionTip(MyApp.getContext(), false);
                mIdTipLayout.setVisibility(View.GONE);
                mIdTipImg.setVisibility(View.VISIBLE);
                break;
            case R.id.id_tip_ad:
                // The callback shows the thank-you toast whatever isFinish reports.
                ADSDK.getInstance().showAD(mContext, false, new ADSDK.OnADFinishListener() {
                    @Override
                    public void result(boolean isFinish) {
                        ToastUtil.success("感谢支持！");
                    }
                });
                break;
        }
    }

    /**
     * Replaces both the list and the adapter rather than updating the old ones, so every row is
     * rebuilt from the database. It uses the bound mIdListview, so it only works while the view
     * exists.
     */
    private void showData() {
        mQuestionList = QuestionBeanSqlUtil.getInstance().searchAll();
        mQuestionAdapter = new QuestionAdapter(mQuestionList);
        mIdListview.setAdapter(mQuestionAdapter);
    }

    /**
     * Loads gifId into the dialog layout's GifView and makes the confirm text dismiss the dialog;
     * whether the dialog appears is up to LayoutDialogUtil.createDialog.
     */
    private void showGif(int gifId) {
        final Dialog dialog = LayoutDialogUtil.createDialog(mContext, R.layout.dialog_gif);
        GifView gifView = dialog.findViewById(R.id.gif1);
        gifView.setGifResource(gifId);
        TextView sureView = dialog.findViewById(R.id.tv_sure);

        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // From here until the next onCreateView the bound fields are null.
        ButterKnife.unbind(this);
        // onCreateView registers again when the view comes back.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds one row for each QuestionBean in mList. getItem and getItemId return the fixed values
     * null and 0, so each row finds its bean through position in getView.
     */
    private class QuestionAdapter extends BaseAdapter {
        private List<QuestionBean> mList;

        public QuestionAdapter(List<QuestionBean> list) {
            this.mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a new row and attaches new listeners, whose closures capture this
            // row's views and its bean.
            View view = View.inflate(mContext, R.layout.item_question, null);
            final TextView id_name = view.findViewById(R.id.id_name);
            final TextView id_detail = view.findViewById(R.id.id_detail);
            final RoundedImageView id_img = view.findViewById(R.id.id_img);
            final ImageView id_edit = view.findViewById(R.id.id_edit);
            final ImageView id_del = view.findViewById(R.id.id_del);

            final QuestionBean questionBean = mList.get(position);
            final String name = questionBean.getQuestionName();
            final String text = questionBean.getQuestionText();

            id_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only rows with an image path open the full-size viewer; the thumbnail keeps
                    // its picture.
                    if (!TextUtils.isEmpty(questionBean.getImgPath())) {
                        YYSDK.getInstance().showBigImg(mContext, id_img, questionBean.getImgPath(), true);
                    }
                }
            });

            // A null or empty path loads the built-in placeholder drawable instead.
            if (TextUtils.isEmpty(questionBean.getImgPath())) {
                Glide.with(mContext).load(R.drawable.stext).into(id_img);
            } else {
                Log.d(TAG, "questionBean:" + questionBean.getImgPath());
                Glide.with(mContext).load(questionBean.getImgPath()).into(id_img);
            }

            // For example, with name "how to pay" and mSearchName "pay", each match is wrapped in
            // a red font tag, so Html.fromHtml shows "how to " plainly and "pay" in red. The "" +
            // prefix shows a null name as the text null instead of failing. The detail text below
            // follows the same rule.
            if (TextUtils.isEmpty(mSearchName)) {
                id_name.setText("" + name);
            } else {
                id_name.setText(Html.fromHtml(name.replace(mSearchName, "<font color='#FF0000'>" + mSearchName + "</font>")));
            }
            if (TextUtils.isEmpty(mSearchName)) {
                id_detail.setText("" + text);
            } else {
                id_detail.setText(Html.fromHtml(text.replace(mSearchName, "<font color='#FF0000'>" + mSearchName + "</font>")));
            }


            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the row opens the edit dialog filled with this question's ID, name,
                    // text and image path.
                    EditDialogUtil.getInstance().editLib(mContext, R.layout.dialog_question_layout, questionBean.getQuestionID(), "编辑问题", name, text, questionBean.getImgPath(), new EditDialogUtil.EditMethodLib() {
                        @Override
                        public void edit(String id, String newName, String newContent, String imgPath) {
                            // An empty new name throws the edit away. Otherwise the bean, the
                            // row's two labels and the database are updated in place, and the list
                            // is not reloaded.
                            if (!TextUtils.isEmpty(newName)) {
                                questionBean.setQuestionName(newName);
                                questionBean.setQuestionText(newContent);
                                questionBean.setImgPath(imgPath);
                                id_name.setText(newName);
                                id_detail.setText(newContent);
                                QuestionBeanSqlUtil.getInstance().add(questionBean);
                            }
                        }
                    }, false);
                }
            });

            id_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The result screen edits this question's text beside its picture.
                    mIntent = new Intent(mContext, ResultActivity.class);
                    // ResultActivity reads these three extras by key.
                    mIntent.putExtra("questionID", questionBean.getQuestionID());
                    mIntent.putExtra("imgPath", questionBean.getImgPath());
                    mIntent.putExtra("result", questionBean.getQuestionText());
                    startActivity(mIntent);
                }
            });

            id_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LayoutDialogUtil.showSureDialog(mContext, "温馨提示", "删除问题后，不可恢复，您确定要删除吗？", true, false, "返回", "确认删除", new LayoutDialogUtil.OnResultClickListener() {
                        @Override
                        public void result(boolean isOk) {
                            // Only the confirm choice deletes, and the row then disappears because
                            // showData reloads the whole list. If the delete throws, the stack
                            // trace is printed and the list stays as it was.
                            if (isOk) {
                                try {
                                    QuestionBeanSqlUtil.getInstance().delByID(questionBean.getQuestionID());
                                    showData();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }, false);
                }
            });
            return view;
        }

        /**
         * Swaps in a new list and search term and redraws the rows. The search term is the
         * fragment's own field, so any adapter created later also highlights it.
         */
        public void setData(List<QuestionBean> questionBeanList, String name) {
            mList = questionBeanList;
            mSearchName = name;
            notifyDataSetChanged();
        }
    }
}
