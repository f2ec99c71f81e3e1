/*
 * Stores the signed-in user's session and profile in app preferences through SPUtil, using one
 * shared instance built on the application object. Each string getter reads its stored value
 * lazily and caches it in a field. Each setter updates that field and writes it with putAndApply.
 * Setting the token, id or phone also passes the value to chat, crash-report or analytics helpers.
 * The patient profile lives in a static field saved as JSON under one key, so saveUser must follow
 * setUser before a change reaches storage and the chat contact.
 */
package com.hq.hepatitis.common;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hq.hepatitis.bean.AssayBean;
import com.hq.hepatitis.bean.PatientBaseInfoBean;
import com.hq.hepatitis.bean.request.RequestPatientBean;
import com.hq.hepatitis.ui.HApplication;
import com.hq.hepatitis.utils.StringUtils;
import com.hq.library.utils.SPUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.PreferenceManager;
import com.hyphenate.easeui.utils.ZhugeUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据存储
 */
public class LocalStorage {
    /**
     * Created on the first getInstance call with whatever HApplication.getInstance() returns at
     * that moment, which is set in the application's onCreate.
     */
    private static LocalStorage instance;
    private HApplication context;

    /**
     * Shared serializer for most reads and writes here; getHistoryData and getUser each build
     * their own.
     */
    private final Gson gson = new Gson();
    private static final String USER = "user";
    private static final String LOCAL_USER = "LOCAL_USER";

    public static final String GETASSAYLIST = "getAssayList";
    private static final String HISTORY = "history";

    private static final String TOKEN = "token";
    private static final String PROLICY = "prolicy";
    private static final String ID = "id";
    private static final String PHONE = "phone";
    private static final String IS_LOGIN = "isLogin";
    private static final String GROUP_ID = "group_id";

    public static LocalStorage getInstance() {
        if (instance == null) {
            synchronized (LocalStorage.class) {
                if (null == instance) {
                    instance = new LocalStorage(HApplication.getInstance());
                }
            }
        }
        return instance;
    }

    public LocalStorage(HApplication context) {
        this.context = context;
    }

    /**
     * In-memory caches of the stored values; null or empty means the getter will read preferences.
     */
    private String token;
    private String prolicy;
    private String id;
    private String phone;
    private boolean isLogin = false;

    public String getToken() {
        // An empty cached token is read again from preferences on each call, so after clearData
        // stores "" every call goes back to storage.
        if (this.token == null || this.token.equals("")) {
            this.token = (String) SPUtil.get(context, TOKEN, "");
        }
        return this.token;
    }

    public void setToken(String token) {
        // Null is ignored, so clearing is done by passing "" as clearData does; the value is also
        // copied into PreferenceManager for the chat module.
        if (token == null)
            return;
        this.token = token;
        SPUtil.putAndApply(context, TOKEN, this.token);
        PreferenceManager.getInstance().setToken(this.token);
    }

    public String getProlicy() {
        if (this.prolicy == null || this.prolicy.equals("")) {
            this.prolicy = (String) SPUtil.get(context, PROLICY, "");
        }
        return this.prolicy;

    }

    public void setProlicy(String prolicy) {
        if (prolicy == null)
            return;
        this.prolicy = prolicy;
        SPUtil.putAndApply(context, PROLICY, this.prolicy);
    }

    public String getId() {
        if (this.id == null || this.id.equals("")) {
            this.id = (String) SPUtil.get(context, ID, "");
        }
        return this.id;
    }

    public void setId(String id) {
        // A null id is ignored; a non-null id is stored and registered as the analytics user with
        // no properties.
        if (id == null) return;
        this.id = id;
        SPUtil.putAndApply(context, ID, this.id);
        ZhugeUtils.getInstance().setUser(this.id, null);
    }

    public String getPhone() {
        // Only null triggers a read here, so an empty phone, once loaded, stays cached.
        if (phone == null) {
            phone = (String) SPUtil.get(context, PHONE, "");

        }
        return phone;
    }

    public void setPhone(String phone) {
        // The phone is stored even when null or empty, but only a non-empty value goes to the
        // crash reporter and chat helper; an exception from either is printed, and the stored
        // value stays.
        this.phone = phone;
        SPUtil.putAndApply(context, PHONE, this.phone);
        try {
            if (StringUtils.noEmpty(phone))
                CrashReport.setUserId(phone);
            if (StringUtils.noEmpty(phone))
                DemoHelper.getInstance().setCurrentUserName(phone);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isLogin() {
        // Only false triggers a read, so true stays cached once seen, while false rechecks
        // preferences on each call.
        if (this.isLogin == false) {
            isLogin = (boolean) SPUtil.get(context, IS_LOGIN, false);
        }
        return isLogin;
    }

    public void setLogin(boolean isLogin) {
        this.isLogin = isLogin;
        SPUtil.putAndApply(context, IS_LOGIN, this.isLogin);
    }

    /**
     * 获取历史记录数据
     */
    public LinkedList<String> getHistoryData() {
        // Returns null, not an empty list, when nothing is stored, after clearHistoryData, or when
        // the JSON fails to parse.
        String historyString = (String) SPUtil.get(context, HISTORY, "");
        if (!TextUtils.isEmpty(historyString)) {
            Gson gson = new Gson();
            try {
                return gson.fromJson(historyString, new TypeToken<LinkedList<String>>() {
                }.getType());
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }

    public void addHistoryData(LinkedList<String> string) {
        // A null list is stored as the JSON text null, which reads back as null.
        String tempString = gson.toJson(string);
        SPUtil.putAndApply(context, HISTORY, tempString);
    }

    public void clearHistoryData() {
        SPUtil.putAndApply(context, HISTORY, "");
    }

    public void updateLocalRequestPatientBean(RequestPatientBean bean) {
        // A null bean is ignored and leaves the previously stored value in place.
        if (bean != null) {
            String str = gson.toJson(bean);
            SPUtil.putAndApply(context, LOCAL_USER, str);
        }
    }

    public RequestPatientBean getLocalRequestPatientBean() {
        String str = (String) SPUtil.get(context, LOCAL_USER, "");
        // Before any save or after clearLocalRequestPatientBean the stored text is empty, and Gson
        // returns null for it; malformed text is not caught here.
        return gson.fromJson(str, RequestPatientBean.class);
    }

    public void clearLocalRequestPatientBean() {
        SPUtil.putAndApply(context, LOCAL_USER, "");
    }

    public static boolean isHasDoctor() {
        // False when no profile is stored; the first getUser call may read preferences.
        return LocalStorage.getUser() != null && LocalStorage.getUser().isIs_Select_Doctor();
    }

    /**
     * Shared profile; setUser changes only this field, and saveUser writes it out.
     */
    public static PatientBaseInfoBean user;

    public static PatientBaseInfoBean getUser() {
        // Read only while null. An empty or unparsable stored string leaves it null, with the
        // exception swallowed, so the next call tries again.
        if (user == null) {
            try {
                String str = (String) SPUtil.get(HApplication.getInstance(), USER, "");
                user = new Gson().fromJson(str, PatientBaseInfoBean.class);
            } catch (Exception e) {
            }
        }
        return user;
    }

    public static void setUser(PatientBaseInfoBean user) {
        LocalStorage.user = user;
    }

    public void saveUser() {
        if (user == null)
            return;
        // The profile JSON is written before the try block, so it persists even if a later chat or
        // analytics step throws.
        String str = gson.toJson(user);
        SPUtil.putAndApply(context, USER, str);

        try {
            PreferenceManager.getInstance().setCurrentUserNick(LocalStorage.user.getFull_Name());
            PreferenceManager.getInstance().setCurrentUserAvatar(LocalStorage.user.getInfo_Photo());
            EaseUI.getInstance().addIncludeChatIDs(LocalStorage.user.getPhone() + ",zxys");
            // The major doctor is set only when the profile phone is non-empty.
            if (StringUtils.noEmpty(LocalStorage.user.getPhone())) {
                EaseUI.getInstance().setMajorDoctorUserName(LocalStorage.user.getPhone());
                PreferenceManager.getInstance().setMajorDoctor(LocalStorage.user.getPhone());
            }
            // The contact is keyed by the stored phone from getPhone, not by the profile phone.
            // This local name hides the static field, which is why later lines name
            // LocalStorage.user explicitly.
            EaseUser user = new EaseUser(getPhone());
            user.setAvatar(LocalStorage.user.getInfo_Photo());
            user.setNick(LocalStorage.user.getFull_Name());
            DemoHelper.getInstance().saveContact(user);
            if (DemoHelper.getInstance().isLoggedIn()) {
                // The concatenation makes the nick non-null; a null name becomes the text "null".
                final String nick = "" + LocalStorage.user.getFull_Name();
                // The nick update runs on its own thread, and only while the chat client is logged
                // in, so the caller does not wait on it.
                new Thread() {
                    @Override
                    public void run() {
                        EMClient.getInstance().updateCurrentUserNick(nick);
                    }
                }.start();
            }
            // Same five properties that saveUserToZhuge sends, registered under the stored id.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("编号", LocalStorage.user.getInfo_Id());
            jsonObject.put("出生日期", LocalStorage.user.getBirth_Date());
            jsonObject.put("手机号", getPhone());
            jsonObject.put("所在省市", LocalStorage.user.getNation());
            jsonObject.put("就诊医院", LocalStorage.user.getPatient_Hospital());
            ZhugeUtils.getInstance().setUser(getId(), jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends only the analytics properties, without touching storage or the chat contact.
     */
    public void saveUserToZhuge() {
        if (user == null)
            return;
        try {
            JSONObject json = new JSONObject();
            json.put("编号", user.getInfo_Id());
            json.put("出生日期", user.getBirth_Date());
            json.put("手机号", getPhone());
            json.put("所在省市", user.getNation());
            json.put("就诊医院", user.getPatient_Hospital());
            ZhugeUtils.getInstance().setUser(getId(), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void clearData() {
        // Clears the login flag, then the profile in memory and storage, then the token through
        // setToken so PreferenceManager's copy empties too. Phone, id, prolicy, history and group
        // id are kept.
        setLogin(false);
        LocalStorage.user = null;
        SPUtil.putAndApply(context, USER, "");
        SPUtil.putAndApply(context, LOCAL_USER, "");
        setToken("");
    }

    public String getGroupID() {
        // Read from preferences on every call, with no cached field.
        return (String) SPUtil.get(context, GROUP_ID, "");
    }

    public void setGroupID(String id) {
        SPUtil.putAndApply(context, GROUP_ID, id);
    }

    public void setAssayList(List<AssayBean> list) {
        SPUtil.putAndApply(context, GETASSAYLIST, list);
    }

    public List<AssayBean> getAssayList() {
        // Falls back to a new empty ArrayList when nothing is stored; the cast relies on SPUtil
        // returning the list type it was given.
        return (List<AssayBean>) SPUtil.get(context, GETASSAYLIST, new ArrayList<AssayBean>());
    }

}
