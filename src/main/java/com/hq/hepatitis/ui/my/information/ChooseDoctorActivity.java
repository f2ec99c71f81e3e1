/*
 * Lets the user pick a hospital and returns it to the caller as a result. The hospital list comes
 * from BindPresenter through setHosptials, is kept whole in datas, and is narrowed in the list as
 * the user types. Tapping a row returns its name and id, while the add button opens a dialog whose
 * non-empty text is returned as a name with an empty id. Cancel and Back finish without setting a
 * result.
 */
package com.hq.hepatitis.ui.my.information;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hq.hepatitis.R;
import com.hq.hepatitis.base.ToolbarActivity;
import com.hq.hepatitis.bean.DoctorBean;
import com.hq.hepatitis.ui.my.bind.BindConstract;
import com.hq.hepatitis.ui.my.bind.BindPresenter;
import com.hq.hepatitis.ui.my.information.adapter.HospitalAdapter;
import com.hq.hepatitis.viewmodel.HospitalModel;
import com.hq.hepatitis.widget.InputDialog;
import com.hq.library.widget.ProgressLayout;
import com.hyphenate.easeui.bean.CallBack;

import java.util.ArrayList;
import java.util.List;

public class ChooseDoctorActivity extends ToolbarActivity<BindPresenter> implements BindConstract.View {


    public static final int    FORM_PERSONINFO = 1;
    public static final String HOSPITAL_NAME   = "hospital_name";
    public static final String HOSPITAL_ID     = "hospital_id";
    /**
     * Intent extra key read into from, which gets -1 when the extra is absent.
     */
    public static final String FROM            = "form";

    @Bind(R.id.et_search)
    EditText       etSearch;
    @Bind(R.id.ll_search_pre)
    LinearLayout   llSearchPre;
    @Bind(R.id.ll_search)
    LinearLayout   llSearch;
    @Bind(R.id.llyt_empty)
    LinearLayout   llytEmpty;
    @Bind(R.id.lv)
    ListView       lv;
    /**
     * Collects a hospital name typed by the user; it is created in initViewAndEvents and dropped
     * in onDestroy.
     */
    InputDialog inputDialog;
    private InputMethodManager imm;

    private int            from;
    private HospitalAdapter hospitalAdapter;
    /**
     * Full hospital list from the last non-empty setHosptials call. filter reads it without
     * changing it and does nothing while it is null or empty.
     */
    List<HospitalModel> datas;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_hospital;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new BindPresenter(mContext, this);
    }

    @Override
    protected void initViewAndEvents() {
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        from = getIntent().getIntExtra(FROM, -1);
        // Starts with the search bar shown and focused, and the keyboard forced open.
        setSearchLayoutSate(true);
        inputDialog = new InputDialog(this, new CallBack() {
            @Override
            public void callback(Object data) {
                // An empty entry sets no result, so the activity stays open.
                if (!TextUtils.isEmpty(data.toString())) {
                    Intent mData = new Intent();
                    mData.putExtra(HOSPITAL_NAME, data.toString());
                    mData.putExtra(HOSPITAL_ID,"");
                    setResult(RESULT_OK, mData);
                    finish();
                }
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-filters on every edit, including clearing the text, which restores the full
                // list.
                filter(s);
            }
        });
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.requestFocus();
                imm.showSoftInput(etSearch, InputMethodManager.SHOW_FORCED);
            }
        });
        hospitalAdapter = new HospitalAdapter(this);
        lv.setAdapter(hospitalAdapter);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is taken from the adapter, so the position refers to the rows the
                // adapter currently holds.
                HospitalModel hospital = (HospitalModel) hospitalAdapter.getItem(position);
                Intent mData = new Intent();
                mData.putExtra(HOSPITAL_NAME, hospital.name);
                mData.putExtra(HOSPITAL_ID, hospital.id);
                setResult(RESULT_OK, mData);
                finish();
            }
        });
        // The list arrives later through setHosptials.
        mPresenter.getHosptials();
    }

    /**
     * Builds a ranked list in which each hospital is added once. Names containing a longer prefix
     * of the text come first, then names containing any single character of it. For the text
     * "abc", the first pass tries "abc" then "ab" and the second tries "a", "b", "c", so the names
     * "xabcx", "ab" and "c1" come out in that order.
     */
    private void filter(Editable s) {
        if(datas==null||datas.size()==0){
            return;
        }
        List<HospitalModel> filterData;
        filterData = new ArrayList<>();
        //模糊匹配，首先先进行全词匹配
        //优先级高
        if (TextUtils.isEmpty(s) || s.length() == 0) {
            filterData.addAll(datas);
        } else {
            int length= s.length();
            for (int i=length;i>1;i--){
                CharSequence cs = s.subSequence(0,i);
                for (HospitalModel hospital : datas) {
                    if(!filterData.contains(hospital)){
                        if (hospital.name.contains(cs)) {
                            filterData.add(hospital);
                        }
                    }
                }
            }
            //去匹配每一个词
            //优先级低
            for (int i=0;i<length;i++){
                String index = String.valueOf(s.charAt(i));
                for (HospitalModel hospital : datas) {
                    if(!filterData.contains(hospital)){
                        if (hospital.name.contains(index)) {
                            filterData.add(hospital);
                        }
                    }
                }
            }
        }

        // With no match, the empty view is shown and the adapter keeps its old rows, only hidden.
        // Otherwise the list is refilled and scrolled to the top.
        if (filterData.size() == 0) {
            llytEmpty.setVisibility(View.VISIBLE);
            lv.setVisibility(View.GONE);
        } else {
            lv.setVisibility(View.VISIBLE);
            llytEmpty.setVisibility(View.GONE);
            hospitalAdapter.setHospitals(filterData);
            lv.setSelection(0);
        }
    }

    @Override
    protected ProgressLayout getLoadingView() {
        return ButterKnife.findById(this, R.id.progress);
    }


    @OnClick({R.id.ll_search_pre, R.id.tv_cancel, R.id.tv_choose_hospital_add})
    public void viewClick(View view) {
        switch (view.getId()) {
            // The search placeholder is bound for clicks but does nothing here.
            case R.id.ll_search_pre:
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_choose_hospital_add:
                inputDialog.show();
                break;
            default:
                break;
        }

    }


    /**
     * 搜索布局隐藏或显示
     */
    private void setSearchLayoutSate(boolean state) {
        // True shows the search bar, clears and focuses the field and forces the keyboard up.
        // False shows the placeholder, makes the bar invisible while it keeps its space, clears
        // the field and hides the keyboard, ignoring any exception from that call.
        llSearchPre.setVisibility(state ? View.GONE : View.VISIBLE);
        llSearch.setVisibility(state ? View.VISIBLE : View.INVISIBLE);
        if (state) {
            etSearch.setText(null);
            etSearch.requestFocus();
            imm.showSoftInput(etSearch, InputMethodManager.SHOW_FORCED);
        } else {
            etSearch.setText(null);
            etSearch.clearFocus();
            try {
                imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the Back key on its down press, so the same goBack path as onBackPressed runs
        // once.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    private void goBack() {
        hideSoftKeyboard();
        finish();
    }

    @Override
    public void setHosptials(List<HospitalModel> datas) {
        // Null or empty input is ignored, so datas stays as it was and any earlier list remains
        // shown.
        if (datas == null || datas.size() == 0) {
            return;
        }
        this.datas = datas;
        if (datas.size() > 0) {
            llytEmpty.setVisibility(View.GONE);
        }
        hospitalAdapter.setHospitals(datas);
    }

    /**
     * These empty methods only satisfy BindConstract.View; this screen uses setHosptials alone.
     */
    @Override
    @Deprecated
    public void setInfectionsList(List<DoctorBean> infections) { }

    @Override
    @Deprecated
    public void setGynecologysList(List<DoctorBean> gynecologys) {    }

    @Override
    @Deprecated
    public void setPediatricsList(List<DoctorBean> pediatricss) {    }

    @Override
    public void bindSuccess(String s) { }

    @Override
    @Deprecated
    public void showProgressDialog() { }
    @Override
    @Deprecated
    public void hideProgressDialog() {    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the dialog reference so it is not kept past the activity.
        inputDialog=null;
    }
}
