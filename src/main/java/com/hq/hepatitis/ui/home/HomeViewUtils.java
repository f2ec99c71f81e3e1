/*
 * Builds the home screen's follow-up reminder area by inflating small layouts and appending them,
 * in call order, to a caller-supplied vertical LinearLayout. The public add* methods each take one
 * part of the HomeBean reminder data and add their rows, mostly through shared private helpers for
 * a section title, a text block, an advice row and a divider line. Nothing is removed or reused,
 * so the caller must clear the container before rebuilding it. Clicks open chat, doctor or advice
 * screens and send ZhugeUtils tracking events, and the static type field passes a code from
 * addNext to its click listener.
 */
package com.hq.hepatitis.ui.home;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hq.hepatitis.R;
import com.hq.hepatitis.bean.HomeBean;
import com.hq.hepatitis.ui.my.doctor.AttendingDoctorActiity;
import com.hq.hepatitis.utils.StringUtils;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.hyphenate.easeui.utils.PhotoHelper;
import com.hyphenate.easeui.utils.ZhugeUtils;
import com.hyphenate.util.DensityUtil;

public class HomeViewUtils {
    /**
     * Set by addNext and read by its listener only when the button is clicked, so a click reports
     * the value from the most recent addNext call; -1 means no next-step button has been built
     * yet.
     */
    private static int type = -1;

    /**
     * Adds one fixed-height doctor card, or nothing when the doctor bean is null; the card and its
     * contact button open different screens.
     */
    public static void addDoctor(LinearLayout container, final HomeBean.TrackRemindersBean.MainDoctorBean trackReminders) {
        if (trackReminders == null) return;
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        // Inflated without a parent, so the layout's root params are dropped and the explicit
        // params passed to addView below set the size instead.
        View itemView = inflater.inflate(R.layout.layout_home_doctor_item, null);
        ImageView ivLogo = itemView.findViewById(R.id.iv_doctor_avter);
        TextView tvName = itemView.findViewById(R.id.tv_doctor_name);
        TextView tvHospital = itemView.findViewById(R.id.tv_doctor_title);
        Button btnChat = itemView.findViewById(R.id.btn_contact);

        // data
        PhotoHelper.setCircleImageView(ivLogo, trackReminders.getPhoto(), R.drawable.avter);
        tvName.setText(StringUtils.getS(trackReminders.getName()));
        tvHospital.setText(StringUtils.getS(trackReminders.getRemark()));
        // Opens a single chat whose peer id is the doctor's phone, with the logged-in user name
        // and a titled doctor name, then logs the tracking event.
        btnChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatActivity.startActivity(v.getContext(), ChatActivity.CHATTYPE_SINGLE,
                        trackReminders.getPhone(),
                        DemoHelper.getInstance().getCurrentUsernName(),
                        trackReminders.getName() + " (主治医生)");
                ZhugeUtils.getInstance().setTrack("跟踪提醒-点击联系医生");
            }
        });
        // Tapping anywhere else on the card opens the attending-doctor screen with argument 0.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AttendingDoctorActiity.startActivity(v.getContext(), 0);
                ZhugeUtils.getInstance().setTrack("跟踪提醒-点击医生信息");
            }
        });

        // The card height is given in dp and converted to pixels for the current density, so it
        // looks the same size on any screen.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(container.getContext(), 82.5f));
        container.addView(itemView, lp);
    }

    /**
     * Each section follows the same pattern: a title row, its text, then a divider. A null bean
     * skips the whole section, title included.
     */
    public static void addVisitTime(LinearLayout container, HomeBean.TrackRemindersBean.VisitTimeBean bean) {
        if (bean == null) return;
        // 随访时间
        addItemTitle(container, "随访时间");
        addItemContent(container, bean.getContent());
        addItemLine(container);
    }

    public static void addVisitContent(LinearLayout container, HomeBean.TrackRemindersBean.VisitRemindBean bean) {
        if (bean == null) return;
        // 随访内容
        addItemTitle(container, "随访内容");
        addItemContent(container, bean.getContent());
        addItemLine(container);
    }

    /**
     * Lists abnormal results in groups (mother, then up to three babies). Each group prints its
     * label only on its first row and adds a divider only if it printed any row. The free-text
     * advice and a closing divider come last.
     */
    public static void addVisitAdvise(LinearLayout container, HomeBean.TrackRemindersBean.SuggestionBean bean) {
        if (bean == null) return;
        // 诊疗建议
        addItemTitle(container, "诊疗建议", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdviceActivity.startActivity(v.getContext());
                ZhugeUtils.getInstance().setEvent("诊疗建议更多");
            }
        });
        // Each flag stays true until its group writes a row, so later rows in that group get an
        // empty label and line up under the first one.
        boolean needMomLabel = true;
        boolean needBabyOneLabel = true;
        boolean needBabyTwoLabel = true;
        boolean needBabyThreeLabel = true;
        if (StringUtils.noEmpty(bean.getDnaDesc())) {
            addAdviceItem(container, "母亲", "HBV-DNA 异常");
            needMomLabel = false;
        }
        if (StringUtils.noEmpty(bean.getLiverDesc())) {
            // Example: with both DNA and liver findings the mother gets two rows, "母亲 / HBV-DNA
            // 异常" and then an empty label with "肝脏B超 异常", followed by one divider.
            addAdviceItem(container, needMomLabel ? "母亲" : "", "肝脏B超 异常");
            needMomLabel = false;
        }
        if (StringUtils.noEmpty(bean.getHbsagDesc())) {
            addAdviceItem(container, needMomLabel ? "母亲" : "", "乙肝五项 " + StringUtils.getS(bean.getHbsagDesc()));
            needMomLabel = false;
        }
        // The divider is drawn only when the flag was cleared, so a group with no findings leaves
        // no extra line.
        if (!needMomLabel) {
            addItemLine(container);
        }

        // babyOne
        if (StringUtils.noEmpty(bean.getBabyOneDnaDesc())) {
            // Each baby group follows the mother's pattern, with its label taken from getBabyName.
            addAdviceItem(container, getBabyName(bean, "宝宝1"), "HBV-DNA 异常");
            needBabyOneLabel = false;
        }
        if (StringUtils.noEmpty(bean.getBabyOneHbsagDesc())) {
            addAdviceItem(container, needBabyOneLabel ? getBabyName(bean, "宝宝1") : "", "乙肝五项 " + StringUtils.getS(bean.getBabyOneHbsagDesc()));
            needBabyOneLabel = false;
        }
        if (!needBabyOneLabel) {
            addItemLine(container);
        }

        // babyTwo
        if (StringUtils.noEmpty(bean.getBabyTwoDnaDesc())) {
            addAdviceItem(container, getBabyName(bean, "宝宝2"), "HBV-DNA 异常");
            needBabyTwoLabel = false;
        }
        if (StringUtils.noEmpty(bean.getBabyTwoHbsagDesc())) {
            addAdviceItem(container, needBabyTwoLabel ? getBabyName(bean, "宝宝2") : "", "乙肝五项 " + StringUtils.getS(bean.getBabyTwoHbsagDesc()));
            needBabyTwoLabel = false;
        }
        if (!needBabyTwoLabel) {
            addItemLine(container);
        }

        // babyThree
        if (StringUtils.noEmpty(bean.getBabyThreeDnaDesc())) {
            addAdviceItem(container, getBabyName(bean, "宝宝3"), "HBV-DNA 异常");
            needBabyThreeLabel = false;
        }
        if (StringUtils.noEmpty(bean.getBabyThreeHbsagDesc())) {
            addAdviceItem(container, needBabyThreeLabel ? getBabyName(bean, "宝宝3") : "", "乙肝五项 " + StringUtils.getS(bean.getBabyThreeHbsagDesc()));
            needBabyThreeLabel = false;
        }
        if (!needBabyThreeLabel) {
            addItemLine(container);
        }

        // The text block is skipped when the advice text is empty, but the closing divider is
        // always added.
        if (StringUtils.noEmpty(bean.getContent())) {
            addItemContent(container, bean.getContent());
        }
        addItemLine(container);
    }

    /**
     * When the record's baby count reads "1", the label is the plain word with no number;
     * otherwise the numbered name passed in is kept, e.g. "宝宝1". A null count goes through
     * StringUtils.getS before the comparison.
     */
    @NonNull
    public static String getBabyName(HomeBean.TrackRemindersBean.SuggestionBean bean, String name) {
        return "1".equals(StringUtils.getS(bean.getBabyNumber())) ? "宝宝" : name;
    }

    /**
     * The notice has no title row, only its text and a divider.
     */
    public static void addNotice(LinearLayout container, HomeBean.TrackRemindersBean.RemindBean bean) {
        if (bean == null) return;
        addItemContent(container, StringUtils.getS(bean.getContent()));
        addItemLine(container);
    }

    /**
     * Adds the static assay prompt block; no click handler is attached here.
     */
    public static void addAsay(LinearLayout container) {
        // check asay
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        View itemView = inflater.inflate(R.layout.layout_home_asay, null);
        TextView btnCheck = itemView.findViewById(R.id.tv_check_asay);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        container.addView(itemView, lp);
    }

    /**
     * bean must not be null, because its getters are called without a check. Returns without
     * adding anything when none of the three buttons is present.
     */
    public static void addNext(LinearLayout container, HomeBean.TrackRemindersBean bean, final View.OnClickListener listener) {
        String content;
        // The order sets the priority: delivery wins over pregnancy, which wins over adding baby
        // info.
        if (bean.getDeliveryButton() != null) {
            type = 10;
            content = "宝宝出生了？点这里";
        } else if (bean.getPregnancyButton() != null) {
            type = 0;
            content = "怀孕了？点这里";
        } else {
            if (bean.getAddBabyInfoButtion() == null) return;
            // Example: babyNumber 2 gives type 12.
            type = bean.getAddBabyInfoButtion().babyNumber + 10;
            content = "补充宝宝信息";
        }
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        View itemView = inflater.inflate(R.layout.layout_home_next_item, null);
        TextView btnCheck = itemView.findViewById(R.id.tv_label);
        btnCheck.setText(content);
        btnCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The code is stored as the view's tag just before it is forwarded, so the
                    // caller's listener reads it with v.getTag() as an Integer.
                    v.setTag(type);
                    listener.onClick(v);
                }
            }
        });

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        container.addView(itemView, lp);
    }

    /**
     * One advice row: label on the left, finding on the right, with the label possibly empty for
     * follow-on rows.
     */
    private static void addAdviceItem(LinearLayout container, String name, String content) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        View itemView = inflater.inflate(R.layout.layout_home_advice_item, null);
        TextView tvName = itemView.findViewById(R.id.tv_label);
        TextView tvContent = itemView.findViewById(R.id.tv_value);
        tvName.setText(name);
        tvContent.setText(content);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        container.addView(itemView, lp);
    }

    private static void addItemTitle(LinearLayout container, String title) {
        addItemTitle(container, title, null);
    }

    /**
     * The more link is set visible only when a listener is given; otherwise it keeps whatever
     * visibility the layout declares.
     */
    private static void addItemTitle(LinearLayout container, String title, View.OnClickListener listener) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        View itemView = inflater.inflate(R.layout.layout_home_item_label, null);
        TextView tvName = itemView.findViewById(R.id.tv_title);
        tvName.setText(StringUtils.getS(title));
        if (listener != null) {
            View tvMore = itemView.findViewById(R.id.tv_more);
            tvMore.setOnClickListener(listener);
            tvMore.setVisibility(View.VISIBLE);
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        container.addView(itemView, lp);
    }

    private static void addItemContent(LinearLayout container, String content) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        View itemView = inflater.inflate(R.layout.layout_home_item_content, null);
        TextView tvContent = itemView.findViewById(R.id.tv_content);
        tvContent.setText(StringUtils.getS(content));

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        container.addView(itemView, lp);
    }

    /**
     * The divider is its own inflated view, so each call adds a new line to the container.
     */
    private static void addItemLine(LinearLayout container) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        View itemView = inflater.inflate(R.layout.layout_home_item_line, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        container.addView(itemView, lp);
    }
}
