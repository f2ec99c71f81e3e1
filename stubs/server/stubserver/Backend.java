package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend (stubs/server, test code): the in-memory store and every route the app
 * calls (HepatitisApi, HXApi, token refresh, tracker upload, web pages, files, region API), plus the
 * /__dev/ hooks behind StubServer's test API. Reference data comes from seed.json.
 */
final class Backend {
    static final String[] BABY = {"first", "second", "third"};
    static final String[] SLOT = {"infection", "obstetrics", "pediatrics"};
    static final String[] INOC = {"first_Inoculated_HBV_Day", "first_Inoculated_HBIG_Day", "second_Inoculated_HBV_Day", "third_Inoculated_HBV_Day"};
    static final String[] INOC_EDIT = {"first_HBV_Day_Can_Be_Edited", "first_HBIG_Day_Can_Be_Edited", "second_HBV_Day_Can_Be_Edited", "third_HBV_Day_Can_Be_Edited"};
    static final String[] PROFILE_IN = {"birth_Date", "delivery_day", "delivery_time", "full_Name", "id_Number", "info_Photo",
            "is_Hepatitis", "last_Menstruation_Date", "nation", "pregnant_Status"};
    static final String[] RECORDS = {"Qualitative", "Quantitative", "HBV_DNA", "liverFunction", "AntiviralDrugsArray", "LiverDrugArray",
            "PunctureArray", "vaginalBleedingArray", "Liver_B_Array"};
    static final long SMS_TTL = 300_000, TOKEN_TTL = 7_200_000;

    final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    final SecureRandom rnd = new SecureRandom();
    final String host, seedText;
    final List<Object[]> routes = new ArrayList<>(); // {method, Pattern, auth, Handler}
    JsonObject seed, config, pages;
    Map<String, JsonObject> users, sessions, doctors, hospitals, groups, knowledge, faq;
    Map<String, String[]> sms, files;
    Map<String, Long> apiTokens;
    Map<String, byte[]> fileBytes;
    JsonArray notices, tracker, chats;
    int seq;
    long lastChat;

    interface Handler { Object run(Req r) throws Exception; }

    static final class Biz extends RuntimeException {
        final String code;
        Biz(String code, String msg) { super(msg); this.code = code; }
    }

    static final class Raw {
        final int status; final String type; final byte[] bytes;
        Raw(int status, String type, byte[] bytes) { this.status = status; this.type = type; this.bytes = bytes; }
    }

    static final class Req {
        String method, path, token, msg = "操作成功";
        String[] a;
        Map<String, String> q = new HashMap<>();
        HttpExchange ex;
        byte[] body;
        JsonObject u;
        String hdr(String k) { return ex.getRequestHeaders().getFirst(k); }
        JsonElement tree() {
            String s = new String(body, StandardCharsets.UTF_8).trim();
            return s.isEmpty() ? new JsonObject() : JsonParser.parseString(s);
        }
        JsonObject json() { return tree().getAsJsonObject(); }
    }

    Backend(String host, String seedText) {
        this.host = host;
        this.seedText = seedText;
        routes();
        reset();
    }

    synchronized void reset() {
        seed = JsonParser.parseString(seedText.replace("{host}", host)).getAsJsonObject();
        users = new LinkedHashMap<>(); sessions = new HashMap<>(); sms = new HashMap<>(); apiTokens = new HashMap<>();
        files = new HashMap<>(); fileBytes = new HashMap<>(); tracker = new JsonArray(); seq = 0;
        hospitals = index("hospitals", "hospital_Id"); doctors = index("doctors", "user_Id"); groups = index("groups", "chat_Group_Id");
        knowledge = index("knowledge", "knowledge_Info_Id"); faq = index("faq", "help_FeedBack_Id");
        for (JsonObject k : knowledge.values()) k.addProperty("knowledge_Info_Content", host + "/frontend/pages/knowledge/" + s(k, "knowledge_Info_Id"));
        notices = seed.getAsJsonArray("notices"); chats = seed.getAsJsonArray("chats"); pages = seed.getAsJsonObject("pages"); config = seed.getAsJsonObject("config");
        JsonObject rel = config.getAsJsonObject("release");
        byte[] apk = apk(s(rel, "app_Version"));
        String name = s(rel, "app_Install_Package_Name");
        files.put(name, new String[]{"application/vnd.android.package-archive"}); fileBytes.put(name, apk);
        rel.addProperty("app_Download_Url", host + "/frontend/files/" + name);
        rel.addProperty("app_Install_Package_Md5", md5(apk));
        rel.addProperty("app_Install_Package_Size", String.valueOf(apk.length));
    }

    Map<String, JsonObject> index(String key, String id) {
        Map<String, JsonObject> m = new LinkedHashMap<>();
        for (JsonElement e : seed.getAsJsonArray(key)) m.put(s(e.getAsJsonObject(), id), e.getAsJsonObject());
        return m;
    }

    // ---------------------------------------------------------------- dispatch

    synchronized Raw dispatch(Req r) {
        boolean known = false;
        for (Object[] rt : routes) {
            Matcher m = ((Pattern) rt[1]).matcher(r.path);
            if (!m.matches()) continue;
            known = true;
            if (!rt[0].equals(r.method)) continue;
            r.a = new String[m.groupCount()];
            for (int i = 0; i < r.a.length; i++) r.a[i] = dec(m.group(i + 1));
            Object d;
            try {
                if ((Boolean) rt[2]) auth(r);
                d = ((Handler) rt[3]).run(r);
            } catch (Biz b) {
                return env(200, b.code, b.getMessage(), null);
            } catch (JsonSyntaxException | IllegalStateException | NumberFormatException | ClassCastException e) {
                return env(200, "10001", "请求参数错误", null);
            } catch (Exception e) {
                e.printStackTrace();
                return env(500, "500", "服务器内部错误", null);
            }
            return d instanceof Raw ? (Raw) d : env(200, "0", r.msg, d);
        }
        if (known) return env(405, "405", "请求方法不支持", null);
        if (r.path.startsWith("/frontend/") || r.path.startsWith("/__dev/")) return env(404, "404", "接口不存在", null);
        if ("POST".equals(r.method)) return track(r);
        return html(404, "未找到", "页面不存在");
    }

    Raw env(int status, String code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("errCode", code);
        o.addProperty("rspMsg", msg);
        o.add("data", data == null ? JsonNull.INSTANCE : data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
        return json(status, o);
    }

    Raw json(int status, JsonElement e) {
        return new Raw(status, "application/json;charset=UTF-8", gson.toJson(e).getBytes(StandardCharsets.UTF_8));
    }

    Raw html(int status, String title, String body) {
        String h = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h2>" + title + "</h2>" + body + "</body></html>";
        return new Raw(status, "text/html;charset=UTF-8", h.getBytes(StandardCharsets.UTF_8));
    }

    void auth(Req r) {
        JsonObject ses = r.token == null ? null : sessions.get(r.token);
        if (ses == null || ses.get("exp").getAsLong() < System.currentTimeMillis())
            throw new Biz("20204", "登录已过期，请重新登录");
        r.u = users.get(s(ses, "phone"));
    }

    void on(String method, String path, boolean auth, Handler h) {
        String re = path.startsWith("/") ? path : "/frontend/" + path;
        routes.add(new Object[]{method, Pattern.compile(re.replace("{}", "([^/]+)")), auth, h});
    }

    // ---------------------------------------------------------------- routes

    void routes() {
        // account
        on("POST", "user/login", false, r -> {
            JsonObject b = r.json();
            String phone = s(b, "user_Name"), code = s(b, "code"), dev = nz(s(b, "user_device_unique_identify"));
            JsonObject u = users.get(phone);
            if (u == null) throw err("20201", "该手机号未注册");
            if (!s(u, "password").equalsIgnoreCase(nz(s(b, "user_PassWord")))) throw err("20202", "密码错误");
            if (!empty(code)) {
                if (!useCode(phone, code)) throw err("20208", "验证码错误或已过期");
            } else if (u.has("device") && !s(u, "device").equals(dev)) {
                throw err("20205", "您正在新设备上登录，请输入短信验证码");
            }
            u.addProperty("device", dev);
            return login(u);
        });
        on("POST", "user/regeister", false, r -> {
            JsonObject b = r.json();
            String phone = s(b, "user_Name"), pw = s(b, "user_PassWord");
            if (empty(phone) || empty(pw)) throw err("20210", "请输入手机号和密码");
            if (users.containsKey(phone)) throw err("20203", "该手机号已注册");
            if (!useCode(phone, s(b, "code"))) throw err("20206", "验证码错误或已过期");
            return login(newUser(phone, pw, nz(s(b, "user_device_unique_identify"))));
        });
        on("PATCH", "user/forgetPassword", false, r -> {
            JsonObject b = r.json();
            String phone = s(b, "user_Name"), pw = s(b, "user_PassWord");
            JsonObject u = users.get(phone);
            if (u == null) throw err("20201", "该手机号未注册");
            if (empty(pw)) throw err("20210", "请输入新密码");
            if (!useCode(phone, s(b, "code"))) throw err("20206", "验证码错误或已过期");
            u.addProperty("password", pw);
            return "修改成功";
        });
        on("GET", "user/senMessageYunPian/{}", false, r -> {
            if (!users.containsKey(r.a[0])) throw err("20201", "该手机号未注册");
            return sendSms(r.a[0]);
        });
        on("POST", "token/v1/api_token", false, r -> {
            String t = UUID.randomUUID().toString().replace("-", "");
            apiTokens.put(t, System.currentTimeMillis() + SMS_TTL);
            JsonObject o = new JsonObject();
            o.addProperty("token", t);
            return o;
        });
        on("POST", "user/v4/sentMessageYunPian", false, r -> {
            Long exp = r.hdr("apiToken") == null ? null : apiTokens.remove(r.hdr("apiToken"));
            if (exp == null || exp < System.currentTimeMillis()) throw err("20207", "apiToken无效，请重新获取验证码");
            JsonObject b = r.json();
            String phone = s(b, "phone") != null ? s(b, "phone") : s(b, "mobile") != null ? s(b, "mobile") : s(b, "user_Name");
            return sendSms(nz(phone));
        });
        on("GET", "user/update/token", false, r -> {
            JsonObject ses = r.token == null ? null : sessions.get(r.token);
            if (ses == null || !users.containsKey(s(ses, "phone"))) throw err("20209", "登录已失效，请重新登录");
            String next = s(ses, "next");
            if (next != null && sessions.get(next).get("exp").getAsLong() > System.currentTimeMillis()) return next;
            String t = newToken(users.get(s(ses, "phone")));
            ses.addProperty("next", t);
            ses.addProperty("exp", Math.min(ses.get("exp").getAsLong(), System.currentTimeMillis()));
            return t;
        });
        // config
        on("GET", "config/app/version", false, r -> config.get("policy"));
        on("GET", "config/app/update", false, r -> config.get("storage"));
        on("GET", "config/app/update/andriod/1", false, r -> config.get("release"));
        on("GET", "knowledge/wechat/article/url/{}", true, r -> {
            JsonObject w = config.getAsJsonObject("wechat");
            if (w == null || s(w, r.a[0]) == null) throw err("20210", "文章不存在");
            return s(w, r.a[0]);
        });
        // profile
        on("GET", "user/getPatientInfo", true, r -> prof(r.u));
        on("POST", "user/updatePatientInfo", true, r -> {
            JsonObject b = r.json(), p = prof(r.u);
            String st = b.has("pregnant_Status") ? s(b, "pregnant_Status") : b.has("last_Menstruation_Date") ? "1" : null;
            if (st != null && !st.matches("[012]")) throw err("20210", "怀孕状态不正确");
            for (String k : PROFILE_IN) if (b.has(k) && !b.get(k).isJsonNull()) p.add(k, b.get(k));
            if (st != null) p.addProperty("pregnant_Status", st);
            p.addProperty("is_Pregnant", "1".equals(s(p, "pregnant_Status")) ? 1 : 0);
            if (!p.has("is_Hepatitis")) p.addProperty("is_Hepatitis", 1);
            return p;
        });
        on("POST", "user/updatePatientPhoto", true, r -> {
            String url = s(r.json(), "url");
            if (empty(url)) throw err("20210", "请先上传头像");
            prof(r.u).addProperty("info_Photo", url);
            return url;
        });
        on("GET", "patientUser/switchUserType/{}", true, r -> {
            if (!r.a[0].matches("[01]")) throw err("20210", "用户类型不正确");
            prof(r.u).addProperty("user_Type", Integer.parseInt(r.a[0]));
            return "切换成功";
        });
        on("POST", "file/upload", true, this::upload);
        on("GET", "user/getUserNicknameByPhone/{}", true, r -> {
            JsonObject o = new JsonObject(), u = users.get(r.a[0]), d = doctorByPhone(r.a[0]);
            if (u == null && d == null) throw err("20201", "用户不存在");
            o.addProperty("full_Name", u != null ? s(prof(u), "full_Name") : s(d, "doctor_Name"));
            o.addProperty("info_Photo", u != null ? s(prof(u), "info_Photo") : s(d, "photo"));
            return o;
        });
        // doctors
        on("GET", "user/getPatientSelectHospitals", true, r -> {
            JsonArray a = new JsonArray();
            for (JsonObject h : hospitals.values()) a.add(h);
            return a;
        });
        on("GET", "user/getPatientSelectDoctors/{}/{}", true, r -> {
            JsonArray a = new JsonArray();
            for (JsonObject d : doctors.values()) {
                if (!r.a[1].equals(s(d, "type")) || !r.a[0].equals(s(hospitals.get(s(d, "hospital_Id")), "hospital_Name"))) continue;
                JsonObject o = new JsonObject();
                for (String k : new String[]{"user_Id", "doctor_Name", "title_Name", "department_Name"}) o.add(k, d.get(k));
                a.add(o);
            }
            return a;
        });
        on("POST", "user/addBindDoctor", true, r -> {
            JsonObject b = r.json(), p = prof(r.u), first = null;
            for (int i = 0; i < 3; i++) {
                String id = s(b, SLOT[i] + "_Doctor_User_Id");
                if (empty(id)) continue;
                JsonObject d = doctors.get(id);
                if (d == null || d.get("type").getAsInt() != i + 1) throw err("20210", "医生不存在");
                if (first == null) first = d;
            }
            if (first == null) throw err("20210", "请选择医生");
            String hid = empty(s(b, "hospital_Id")) ? s(first, "hospital_Id") : s(b, "hospital_Id");
            if (!hospitals.containsKey(hid)) throw err("20210", "医院不存在");
            for (int i = 0; i < 3; i++) {
                String id = s(b, SLOT[i] + "_Doctor_User_Id");
                if (empty(id)) continue;
                p.addProperty(SLOT[i] + "_Doctor_User_Id", id);
                p.addProperty(SLOT[i] + "_Doctor", s(doctors.get(id), "doctor_Name"));
            }
            String hn = s(hospitals.get(hid), "hospital_Name");
            p.addProperty("hospital_Id", hid);
            p.addProperty("patient_Hospital", hn);
            p.addProperty("hospital_Name", hn);
            p.addProperty("is_Select_Doctor", true);
            JsonObject main = mainDoctor(r.u);
            p.addProperty("visting_Doctor", s(main, "doctor_Name"));
            p.addProperty("visting_DoctorPhoto", s(main, "photo"));
            p.addProperty("phone", s(main, "phone"));
            if (!p.has("patient_Code")) p.addProperty("patient_Code", String.format("HB%06d", ++seq));
            return "绑定成功";
        });
        on("GET", "user/getPatientBindDoctors", true, r -> {
            JsonObject o = new JsonObject();
            for (String slot : SLOT) {
                JsonObject d = doctors.get(s(prof(r.u), slot + "_Doctor_User_Id"));
                if (d != null) o.add(slot + "Vo", doctorVo(d));
            }
            return o;
        });
        on("GET", "user/getPatientBindDoctors_Version_3", true, r -> doctorInfo(mainDoctor(r.u)));
        on("GET", "user/getPatientBindDoctorDetail_Version_3", true, r -> {
            int t = Integer.parseInt(nz(r.q.get("doctorType")));
            if (t < 1 || t > 3) throw err("20210", "医生类型不正确");
            return doctorInfo(doctors.get(s(prof(r.u), SLOT[t - 1] + "_Doctor_User_Id")));
        });
        Handler score = r -> {
            int sc = Integer.parseInt(r.a[0]);
            if (sc < -1 || sc > 5 || sc == 0) throw err("20210", "评分无效");
            JsonObject d = mainDoctor(r.u);
            if (d == null) throw err("20210", "尚未绑定主治医生");
            JsonObject o = new JsonObject();
            o.add("doctor_User_Id", d.get("user_Id"));
            o.addProperty("score", sc);
            o.addProperty("time", now());
            arr(r.u, "scores").add(o);
            return "评价成功";
        };
        on("GET", "user/addDoctorScore/{}", true, score);
        // chat groups and notices
        on("GET", "chat/chatGroup", true, r -> {
            JsonObject o = new JsonObject();
            JsonArray dg = new JsonArray(), pg = new JsonArray();
            for (JsonObject g : groups.values()) {
                String owner = s(g, "chat_Group_Owner");
                if (!empty(owner) && !boundTo(r.u, owner)) continue;
                (empty(owner) ? pg : dg).add(groupItem(r.u, g));
            }
            o.add("doctor_Chat_Group", dg);
            o.add("patient_Chat_Group", pg);
            return o;
        });
        on("GET", "chat/group", true, r -> {
            JsonArray a = new JsonArray();
            for (JsonElement id : arr(r.u, "groups")) if (groups.containsKey(id.getAsString())) a.add(groupItem(r.u, groups.get(id.getAsString())));
            return a;
        });
        on("GET", "chat/getSingleChatMessages/{}/{}/{}", true, r -> {
            if (!r.a[0].equals(s(r.u, "phone"))) throw err("20210", "无权查看该聊天记录");
            boolean group = groups.containsKey(r.a[1]);
            if (group && !arr(r.u, "groups").contains(groups.get(r.a[1]).get("chat_Group_Id"))) throw err("20210", "尚未加入该群组");
            List<JsonElement> l = new ArrayList<>();
            for (JsonElement e : chats) {
                String from = s(e.getAsJsonObject(), "chat_From"), to = s(e.getAsJsonObject(), "chat_To");
                if (group ? r.a[1].equals(to) : r.a[0].equals(from) && r.a[1].equals(to) || r.a[1].equals(from) && r.a[0].equals(to)) l.add(e);
            }
            l.sort((x, y) -> Long.compare(x.getAsJsonObject().get("chat_Time").getAsLong(), y.getAsJsonObject().get("chat_Time").getAsLong()));
            int start = Integer.parseInt(r.a[2]), end = l.size() - start;
            if (start < 0) throw err("20210", "参数错误");
            JsonArray a = new JsonArray();
            for (int i = Math.max(0, end - 20); i < end; i++) a.add(l.get(i));
            return a;
        });
        on("POST", "chat/group/user/add/{}", true, r -> {
            JsonObject g = groups.get(r.a[0]);
            if (g == null || !"1".equals(s(g, "chat_Group_Is_Show"))) throw err("20210", "群组不存在");
            if (!empty(s(g, "chat_Group_Owner")) && !boundTo(r.u, s(g, "chat_Group_Owner"))) throw err("20210", "请先绑定该医生");
            JsonArray mine = arr(r.u, "groups");
            if (!mine.contains(g.get("chat_Group_Id"))) {
                if (members(g) >= g.get("chat_Group_Max_Users").getAsInt()) throw err("20210", "群组已满");
                mine.add(r.a[0]);
            }
            return "加入成功";
        });
        on("GET", "chat/getNewNoticeList/{}/{}", true, r -> {
            List<JsonElement> l = groupNotices(r.a[0]);
            return pageOf(l, Integer.parseInt(r.a[1]), "list");
        });
        on("GET", "chat/getNewNotice/{}", true, r -> {
            List<JsonElement> l = groupNotices(r.a[0]);
            return l.isEmpty() || arr(r.u, "noticesRead").contains(l.get(0).getAsJsonObject().get("id")) ? null : l.get(0);
        });
        on("PATCH", "chat/updateNewNoticeCount/{}", true, r -> {
            JsonObject n = find(notices, "id", r.a[0]);
            if (n == null) throw err("20210", "公告不存在");
            if (!arr(r.u, "noticesRead").contains(n.get("id"))) {
                arr(r.u, "noticesRead").add(n.get("id"));
                n.addProperty("noticeClickCount", (n.has("noticeClickCount") ? n.get("noticeClickCount").getAsInt() : 0) + 1);
            }
            return "已读";
        });
        on("GET", "chat/insertNewNotice/{}", true, r -> {
            if (!groups.containsKey(r.a[0])) throw err("20210", "群组不存在");
            if (empty(nz(r.q.get("notice_Content")).trim())) throw err("20210", "请输入公告内容");
            notices.add(notice(r.a[0], r.q.get("notice_Content"), empty(s(prof(r.u), "full_Name")) ? s(r.u, "phone") : s(prof(r.u), "full_Name"), s(r.u, "phone")));
            return "发布成功";
        });
        on("GET", "chat/deleteNotice/{}", true, r -> {
            JsonObject n = find(notices, "id", r.a[0]);
            if (n == null) throw err("20210", "公告不存在");
            if (!s(r.u, "phone").equals(s(n, "publisherPhone"))) throw err("20210", "只能删除自己发布的公告");
            notices.remove(n);
            return "删除成功";
        });
        // home and pushes
        on("GET", "user/v3/patient/myHomePage", true, r -> home(r.u));
        on("GET", "archives/visit/push", true, r -> {
            for (JsonElement e : arr(r.u, "pushes")) {
                JsonObject p = e.getAsJsonObject();
                if (p.has("is_Accept")) continue;
                JsonObject o = p.deepCopy();
                o.remove("is_Accept");
                return o;
            }
            return null;
        });
        on("POST", "archives/visit/push/update/{}/{}", true, r -> {
            if (!r.a[1].matches("[01]")) throw err("20210", "参数错误");
            JsonObject p = find(arr(r.u, "pushes"), "push_Id", r.a[0]);
            if (p == null) throw err("20210", "通知不存在");
            p.addProperty("is_Accept", r.a[1]);
            return "操作成功";
        });
        // lab sheets
        on("GET", "archives/assay/query/{}/{}", true, r -> {
            if (!r.a[0].equals(s(r.u, "phone"))) throw err("20210", "无权查看该用户的化验单");
            return pageOf(reversed(arr(r.u, "assays")), Integer.parseInt(r.a[1]), null);
        });
        on("POST", "archives/assay/addAssays", true, r -> {
            JsonObject b = r.json();
            JsonArray urls = b.has("assay_Url") && b.get("assay_Url").isJsonArray() ? b.getAsJsonArray("assay_Url") : new JsonArray();
            if (urls.size() == 0) throw err("20210", "请选择化验单图片");
            JsonArray out = new JsonArray();
            for (JsonElement url : urls) {
                JsonObject o = new JsonObject();
                o.addProperty("assay_Id", "a" + (++seq));
                o.add("assay_Url", url);
                o.add("assay_Owner_Phone", r.u.get("phone"));
                o.addProperty("assay_Upload_Person", empty(s(b, "assay_Upload_Person")) ? s(r.u, "phone") : s(b, "assay_Upload_Person"));
                o.addProperty("assay_Upload_Time", now());
                arr(r.u, "assays").add(o);
                out.add(o);
            }
            return out;
        });
        on("GET", "archives/assay/delete/{}", true, r -> {
            JsonObject o = find(arr(r.u, "assays"), "assay_Id", r.a[0]);
            if (o == null) throw err("20210", "化验单不存在");
            arr(r.u, "assays").remove(o);
            return "删除成功";
        });
        // baby
        on("GET", "archives/v3/patient/baby/birth/info", true, r -> {
            JsonObject o = new JsonObject();
            o.addProperty("baby_info_is_full", birthFull(r.u));
            o.add("baby_birth_info", obj(r.u, "birth"));
            return o;
        });
        on("POST", "archives/v3/patient/baby/birth/info/add", true, r -> {
            JsonObject b = r.json(), birth = obj(r.u, "birth"), p = prof(r.u);
            String n = b.has("baby_Number") ? s(b, "baby_Number") : s(birth, "baby_Number");
            if (n == null || !n.matches("[123]")) throw err("20210", "请选择宝宝数量");
            if (empty(s(b, "delivery_Day")) && empty(s(birth, "delivery_Day"))) throw err("20210", "请选择分娩日期");
            for (Map.Entry<String, JsonElement> e : b.entrySet())
                if (!e.getKey().equals("extend_Id") && !e.getKey().equals("user_Id") && !e.getValue().isJsonNull()) birth.add(e.getKey(), e.getValue());
            if (!birth.has("extend_Id")) birth.addProperty("extend_Id", "e" + (++seq));
            birth.add("user_Id", r.u.get("id"));
            JsonArray ids = arr(r.u, "babyIds");
            while (ids.size() < Integer.parseInt(n)) ids.add("b" + (++seq));
            while (ids.size() > Integer.parseInt(n)) ids.remove(ids.size() - 1);
            p.addProperty("pregnant_Status", "2");
            p.addProperty("is_Pregnant", 0);
            p.add("delivery_day", birth.get("delivery_Day"));
            p.add("delivery_time", birth.get("delivery_Time"));
            return birth;
        });
        on("GET", "archives/v3/patient/baby/serven/month/info", true, r -> {
            JsonObject o = obj(r.u, "seven").deepCopy();
            o.add("baby_num", obj(r.u, "birth").get("baby_Number"));
            o.add("user_Id", r.u.get("id"));
            return o;
        });
        on("POST", "archives/v3/patient/baby/serven/months/info/add", true, r -> {
            JsonObject b = r.json(), seven = obj(r.u, "seven");
            int n = babies(r.u);
            if (n == 0) throw err("20210", "请先填写宝宝出生信息");
            for (int i = n; i < 3; i++)
                if (b.has(BABY[i] + "_Baby_Weight") || b.has(BABY[i] + "_Baby_Height")) throw err("20210", "宝宝数量不符");
            for (int i = 0; i < n; i++)
                for (String f : new String[]{"Weight", "Height"})
                    if (s(b, BABY[i] + "_Baby_" + f) != null) seven.addProperty(BABY[i] + "_Baby_Seven_" + f, s(b, BABY[i] + "_Baby_" + f));
            if (!seven.has("extend_Id")) seven.addProperty("extend_Id", "s" + (++seq));
            b.add("extend_Id", seven.get("extend_Id"));
            b.add("user_Id", r.u.get("id"));
            return b;
        });
        on("GET", "archives/patient/queryMyPatientBabyIdList/{}", true, r -> {
            if (!r.a[0].equals(s(r.u, "phone"))) throw err("20210", "无权查看该用户的宝宝信息");
            JsonObject o = new JsonObject();
            o.addProperty("baby_Count_String", String.valueOf(arr(r.u, "babyIds").size()));
            o.add("baby_Id_List", arr(r.u, "babyIds"));
            return o;
        });
        on("GET", "archives/baby/{}", true, r -> {
            if (!r.a[0].equals(s(r.u, "phone"))) throw err("20210", "无权查看该用户的宝宝信息");
            JsonObject birth = obj(r.u, "birth");
            LocalDate born = date(s(birth, "delivery_Day"));
            JsonArray a = new JsonArray();
            for (int i = 0; i < babies(r.u); i++) {
                JsonObject o = new JsonObject(), base = new JsonObject(), in = obj(obj(r.u, "inoculated"), String.valueOf(i + 1));
                base.add("birth_Date", birth.get("delivery_Day"));
                base.add("birth_Time", birth.get("delivery_Time"));
                base.add("Weight", birth.get(BABY[i] + "_Baby_Weight"));
                base.add("Height", birth.get(BABY[i] + "_Baby_Height"));
                base.add("Physiological_Defect", birth.get(BABY[i] + "_Baby_Physiological_Defect"));
                if (born != null) base.addProperty("age", ChronoUnit.MONTHS.between(born, LocalDate.now()) + "个月");
                JsonArray shots = new JsonArray();
                for (int k = 0; k < 3; k++) {
                    String hbv = s(in, INOC[k == 0 ? 0 : k + 1]), hbig = k == 0 ? s(in, INOC[1]) : null;
                    if (empty(hbv) && empty(hbig)) continue;
                    JsonObject sh = new JsonObject();
                    sh.addProperty("Info_Type", k + 3);
                    if (!empty(hbv)) { sh.addProperty("Inoculated_HBV_Time", hbv); sh.addProperty("Inoculated_HBV_Dose", ""); }
                    if (!empty(hbig)) { sh.addProperty("Inoculated_HBIG_Time", hbig); sh.addProperty("Inoculated_HBIG_Dose", ""); }
                    shots.add(sh);
                }
                JsonObject rec = obj(obj(r.u, "babyRecords"), String.valueOf(i + 1));
                shots.addAll(arr(rec, "InoculatedArray"));
                o.add("baseInfoObject", base);
                o.add("InoculatedArray", shots);
                for (String k : new String[]{"QualitativeArray", "QuantitativeArray", "HBV_DNAArray"}) o.add(k, arr(rec, k).deepCopy());
                a.add(o);
            }
            return a;
        });
        on("GET", "archives/patient/{}", true, r -> {
            if (!r.a[0].equals(s(r.u, "phone"))) throw err("20210", "无权查看该用户的病历");
            JsonObject o = new JsonObject(), base = new JsonObject(), p = prof(r.u);
            for (String k : new String[]{"birth_Date", "last_Menstruation_Date", "full_Name"}) base.add(k, p.get(k));
            LocalDate lmp = date(s(p, "last_Menstruation_Date"));
            String st = nz(s(p, "pregnant_Status"));
            if (lmp != null && st.equals("1")) base.addProperty("expected_Child_Birth_Date", lmp.plusDays(280).toString());
            base.addProperty("gestation_Status", st.equals("1") ? "孕期" : st.equals("2") ? "已分娩" : st.equals("0") ? "未孕" : "");
            base.add("patient_Phone", r.u.get("phone"));
            JsonArray drugs = new JsonArray();
            for (JsonElement e : arr(r.u, "drugs")) {
                JsonObject d = e.getAsJsonObject(), c = new JsonObject();
                c.add("drug_Common_Name", d.get("name"));
                c.add("total_Daily_Dose", d.get("dose"));
                c.add("start_Time", d.get("start_Time"));
                c.addProperty("end_Time", empty(s(d, "end_Time")) ? "至今" : s(d, "end_Time"));
                drugs.add(c);
            }
            drugs.addAll(arr(obj(r.u, "records"), "AntiviralDrugsArray"));
            o.add("baseInfo", base);
            o.add("AntiviralDrugsArray", drugs);
            for (String k : RECORDS) if (!o.has(k)) o.add(k, arr(obj(r.u, "records"), k).deepCopy());
            return o;
        });
        on("GET", "archives/patient/getSuggestionRecord/{}", true, r -> {
            own(r);
            JsonArray a = new JsonArray();
            for (JsonElement e : reversed(arr(r.u, "advice"))) a.add(e);
            return a;
        });
        on("GET", "archives/v3/patient/baby/inoculated/info/list/{}", true, r -> {
            own(r);
            JsonArray a = new JsonArray();
            for (int i = 1; i <= babies(r.u); i++) {
                JsonObject o = obj(obj(r.u, "inoculated"), String.valueOf(i)).deepCopy();
                o.add("user_Id", r.u.get("id"));
                o.addProperty("baby_No", i);
                for (String k : INOC_EDIT) o.addProperty(k, 1);
                a.add(o);
            }
            return a;
        });
        on("POST", "archives/v3/patient/baby/inoculated/info/edit", true, r -> {
            JsonArray b = r.tree().getAsJsonArray();
            for (JsonElement e : b) {
                int no = e.getAsJsonObject().has("baby_No") ? e.getAsJsonObject().get("baby_No").getAsInt() : 0;
                if (no < 1 || no > babies(r.u)) throw err("20210", "宝宝信息不存在");
            }
            for (JsonElement e : b) {
                JsonObject in = e.getAsJsonObject(), o = obj(obj(r.u, "inoculated"), in.get("baby_No").getAsString());
                for (String k : INOC) if (in.has(k) && !in.get(k).isJsonNull()) o.add(k, in.get(k));
            }
            r.msg = "保存成功";
            return "保存成功";
        });
        // drugs
        on("GET", "archives/v3/patient/drug/use/info/list/{}", true, r -> {
            own(r);
            JsonArray a = new JsonArray();
            for (JsonElement e : arr(r.u, "drugs")) a.add(withTime(e.getAsJsonObject()));
            return a;
        });
        on("POST", "archives/v3/patient/drug/use/info/add", true, r -> {
            JsonObject b = r.json(), d = new JsonObject();
            if (empty(s(b, "name"))) throw err("20210", "请填写药物名称");
            if (empty(s(b, "start_Time"))) throw err("20210", "请选择开始服药时间");
            d.addProperty("extend_Id", "dr" + (++seq));
            d.add("user_Id", r.u.get("id"));
            d.addProperty("dose", "未知");
            d.addProperty("end_Time", "");
            mergeDrug(d, b);
            arr(r.u, "drugs").add(d);
            return withTime(d);
        });
        on("POST", "archives/v3/patient/drug/use/info/edit", true, r -> {
            JsonObject b = r.json(), d = find(arr(r.u, "drugs"), "extend_Id", s(b, "extend_Id"));
            if (d == null) throw err("20210", "用药记录不存在");
            mergeDrug(d, b);
            return withTime(d);
        });
        on("POST", "archives/v3/patient/drug/use/info/del/{}", true, r -> {
            JsonObject d = find(arr(r.u, "drugs"), "extend_Id", r.a[0]);
            if (d == null) throw err("20210", "用药记录不存在");
            arr(r.u, "drugs").remove(d);
            return null;
        });
        // knowledge and FAQ
        on("GET", "knowledge/getKnowledgeList/{}", true, r -> pageOf(articles(r.q.get("knowledge_Type"), r.q.get("key_Word")), Integer.parseInt(r.a[0]), "list"));
        on("GET", "knowledge/searchKnowledge/{}", true, r -> {
            JsonArray a = new JsonArray();
            for (JsonElement e : articles(null, r.a[0])) a.add(e);
            return a;
        });
        on("GET", "knowledge/getHotKnowledge", true, r -> {
            Map<String, Integer> tags = new LinkedHashMap<>();
            for (JsonObject k : knowledge.values())
                for (JsonElement t : k.getAsJsonArray("smallclass_Name")) tags.merge(t.getAsString(), Integer.parseInt(s(k, "clicks")), Integer::sum);
            JsonArray a = new JsonArray();
            tags.entrySet().stream().sorted((x, y) -> y.getValue() - x.getValue()).limit(10).forEach(e -> {
                JsonObject o = new JsonObject();
                o.addProperty("name", e.getKey());
                o.addProperty("clicks", e.getValue());
                a.add(o);
            });
            return a;
        });
        on("GET", "knowledge/updateKnowledgeClicks/{}", true, r -> {
            JsonObject k = knowledge.get(r.a[0]);
            if (k == null) throw err("20210", "文章不存在");
            k.addProperty("clicks", String.valueOf(Integer.parseInt(s(k, "clicks")) + 1));
            return s(k, "clicks");
        });
        on("GET", "helpFeedBack/getHelpFeedBacks/{}", true, r -> {
            List<JsonElement> l = new ArrayList<>();
            for (JsonObject f : faq.values()) {
                JsonObject o = new JsonObject();
                o.add("help_FeedBack_Id", f.get("help_FeedBack_Id"));
                o.add("help_FeedBack_Name", f.get("help_FeedBack_Name"));
                l.add(o);
            }
            return pageOf(l, Integer.parseInt(r.a[0]), null);
        });
        on("GET", "helpFeedBack/getCommonProblemInfo/{}", true, r -> {
            if (!faq.containsKey(r.a[0])) throw err("20210", "问题不存在");
            return faq.get(r.a[0]);
        });
        // web pages, files, images
        on("GET", "negotiate/patient", false, r -> page("agreement", ""));
        on("GET", "negotiate/policy/patient", false, r -> page("policy", "<p>版本：" + s(config.getAsJsonObject("policy"), "version_no")
                + "，发布日期：" + s(config.getAsJsonObject("policy"), "publish_date") + "</p>"));
        on("GET", "pages/knowledge/{}", false, r -> {
            JsonObject k = knowledge.get(r.a[0]);
            return k == null ? html(404, "未找到", "文章不存在") : html(200, s(k, "knowledge_Info_Title"), "<p>" + s(k, "body") + "</p>");
        });
        on("GET", "pages/{}", false, r -> page(r.a[0], ""));
        on("GET", "complete-medicine-records/mother", false, r -> {
            JsonObject u = pageUser(r);
            if (u == null) return html(403, "病历档案", "<p>登录已失效，请重新登录</p>");
            JsonObject p = prof(u);
            StringBuilder sb = new StringBuilder("<table>");
            String[][] rows = {{"编号", "patient_Code"}, {"姓名", "full_Name"}, {"出生日期", "birth_Date"}, {"民族", "nation"}, {"身份证号", "id_Number"},
                    {"末次月经", "last_Menstruation_Date"}, {"分娩日期", "delivery_day"}, {"就诊医院", "patient_Hospital"}, {"主治医生", "visting_Doctor"}};
            row(sb, "手机号", s(u, "phone"));
            for (String[] rw : rows) row(sb, rw[0], s(p, rw[1]));
            String st = nz(s(p, "pregnant_Status"));
            row(sb, "孕产状态", st.equals("1") ? "孕期" : st.equals("2") ? "已分娩" : st.equals("0") ? "未孕" : "");
            sb.append("</table><h3>用药记录</h3><ul>");
            for (JsonElement e : arr(u, "drugs")) sb.append("<li>").append(esc(s(e.getAsJsonObject(), "name"))).append(" ")
                    .append(esc(s(withTime(e.getAsJsonObject()), "drug_Time"))).append("</li>");
            sb.append("</ul><h3>化验单</h3>");
            for (JsonElement e : reversed(arr(u, "assays"))) sb.append("<p>").append(esc(s(e.getAsJsonObject(), "assay_Upload_Time")))
                    .append("<br><img width=\"120\" src=\"").append(esc(s(e.getAsJsonObject(), "assay_Url"))).append("\"></p>");
            sb.append("<h3>诊疗建议</h3>");
            for (JsonElement e : reversed(arr(u, "advice"))) sb.append("<p>").append(esc(s(e.getAsJsonObject(), "suggestion_Create_Time")))
                    .append("：").append(esc(s(e.getAsJsonObject(), "consulting_Suggestion"))).append("</p>");
            return html(200, "妈妈病历档案", sb.toString());
        });
        on("GET", "complete-medicine-records/baby", false, r -> {
            JsonObject u = pageUser(r);
            if (u == null) return html(403, "病历档案", "<p>登录已失效，请重新登录</p>");
            int i = arr(u, "babyIds").size() - 1;
            while (i >= 0 && !arr(u, "babyIds").get(i).getAsString().equals(r.q.get("babyId"))) i--;
            if (i < 0) return html(404, "宝宝病历档案", "<p>宝宝不存在</p>");
            JsonObject birth = obj(u, "birth"), seven = obj(u, "seven"), in = obj(obj(u, "inoculated"), String.valueOf(i + 1));
            StringBuilder sb = new StringBuilder("<table>");
            row(sb, "出生日期", s(birth, "delivery_Day"));
            row(sb, "出生时间", s(birth, "delivery_Time"));
            row(sb, "出生体重(克)", s(birth, BABY[i] + "_Baby_Weight"));
            row(sb, "出生身长(厘米)", s(birth, BABY[i] + "_Baby_Height"));
            row(sb, "生理缺陷", s(birth, BABY[i] + "_Baby_Have_Physiological_Defect") + " " + nz(s(birth, BABY[i] + "_Baby_Physiological_Defect")));
            row(sb, "7月龄体重(克)", s(seven, BABY[i] + "_Baby_Seven_Weight"));
            row(sb, "7月龄身长(厘米)", s(seven, BABY[i] + "_Baby_Seven_Height"));
            String[] names = {"乙肝疫苗第一针", "乙肝免疫球蛋白", "乙肝疫苗第二针", "乙肝疫苗第三针"};
            for (int k = 0; k < 4; k++) row(sb, names[k], s(in, INOC[k]));
            return html(200, "宝宝" + (i + 1) + "病历档案", sb.append("</table>").toString());
        });
        on("GET", "files/{}", false, r -> files.containsKey(r.a[0])
                ? new Raw(200, files.get(r.a[0])[0], fileBytes.get(r.a[0])) : html(404, "未找到", "文件不存在"));
        on("GET", "img/([0-9a-fA-F]{6})\\.png", false, r -> {
            BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 16; x++) for (int y = 0; y < 16; y++) img.setRGB(x, y, Integer.parseInt(r.a[0], 16));
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            ImageIO.write(img, "png", bo);
            return new Raw(200, "image/png", bo.toByteArray());
        });
        // region API (Tencent district format)
        on("GET", "/ws/district/v1/getchildren", false, r -> {
            JsonObject o = new JsonObject();
            if (empty(r.q.get("key"))) return region(o, 311, "key格式错误");
            JsonArray list = r.q.get("id") == null ? seed.getAsJsonArray("regions") : regionChildren(seed.getAsJsonArray("regions"), r.q.get("id"));
            if (list == null) return region(o, 363, "id无效");
            JsonArray out = new JsonArray(), res = new JsonArray();
            for (JsonElement e : list) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.remove("children");
                out.add(c);
            }
            res.add(out);
            o.add("result", res);
            return region(o, 0, "query ok");
        });
        // test hooks (StubServer's static API)
        on("GET", "/__dev/sms/{}", false, r -> {
            String[] c = sms.get(r.a[0]);
            return c == null || Long.parseLong(c[1]) < System.currentTimeMillis() ? null : c[0];
        });
        on("POST", "/__dev/user", false, r -> {
            JsonObject b = r.json();
            if (users.containsKey(s(b, "phone"))) throw err("20203", "该手机号已注册");
            return newUser(s(b, "phone"), md5(nz(s(b, "password")).getBytes(StandardCharsets.UTF_8)), s(b, "device")).get("id");
        });
        on("POST", "/__dev/token/{}", false, r -> newToken(user(r.a[0])));
        on("POST", "/__dev/expire/{}", false, r -> {
            if (sessions.containsKey(r.a[0])) sessions.get(r.a[0]).addProperty("exp", System.currentTimeMillis() - 1);
            return null;
        });
        on("POST", "/__dev/push/{}", false, r -> {
            JsonObject b = r.json(), p = new JsonObject();
            p.addProperty("push_Id", "p" + (++seq));
            p.add("push_Type", b.get("push_Type"));
            p.add("push_Content", b.get("push_Content"));
            arr(user(r.a[0]), "pushes").add(p);
            return p.get("push_Id");
        });
        on("GET", "/__dev/push/{}", false, r -> {
            for (JsonObject u : users.values()) {
                JsonObject p = find(arr(u, "pushes"), "push_Id", r.a[0]);
                if (p != null) return p.get("is_Accept");
            }
            return null;
        });
        on("POST", "/__dev/advice/{}", false, r -> {
            JsonObject b = r.json();
            if (!b.has("suggestion_Create_Time")) b.addProperty("suggestion_Create_Time", now().substring(0, 10));
            arr(user(r.a[0]), "advice").add(b);
            return null;
        });
        on("POST", "/__dev/notice/{}", false, r -> {
            if (!groups.containsKey(r.a[0])) throw err("20210", "群组不存在");
            JsonObject n = notice(r.a[0], s(r.json(), "noticeContent"), "管理员", null);
            notices.add(n);
            return n.get("id");
        });
        on("POST", "/__dev/record/{}/{}", false, r -> {
            Matcher m = Pattern.compile("baby([123]?):(QualitativeArray|QuantitativeArray|HBV_DNAArray|InoculatedArray)").matcher(r.a[1]);
            JsonObject u = user(r.a[0]), b = r.json(), row = new JsonObject();
            if (!m.matches() && !List.of(RECORDS).contains(r.a[1])) throw err("20210", "记录类型不正确");
            for (Map.Entry<String, JsonElement> e : b.entrySet())
                if (e.getKey().matches("visit_Type|Info_Type|.*_Final")) row.addProperty(e.getKey(), new java.math.BigDecimal(e.getValue().getAsString()));
                else row.add(e.getKey(), e.getValue());
            if (m.matches()) arr(obj(obj(u, "babyRecords"), m.group(1).isEmpty() ? "1" : m.group(1)), m.group(2)).add(row);
            else arr(obj(u, "records"), r.a[1]).add(row);
            return null;
        });
        on("POST", "/__dev/faq", false, r -> {
            JsonObject b = r.json();
            if (empty(s(b, "help_FeedBack_Name"))) throw err("20210", "请输入问题");
            b.addProperty("help_FeedBack_Id", "f" + (++seq));
            faq.put(s(b, "help_FeedBack_Id"), b);
            return b.get("help_FeedBack_Id");
        });
        on("POST", "/__dev/chat", false, r -> {
            JsonObject b = r.json(), c = new JsonObject();
            String type = nz(s(b, "chat_Msg_Type"));
            if (empty(s(b, "chat_From")) || empty(s(b, "chat_To"))) throw err("20210", "缺少收发方");
            if (!type.matches("txt|img|audio") || !type.equals("txt") && empty(s(b, "chat_File_Url"))) throw err("20210", "消息类型不正确");
            long t = Math.max(System.currentTimeMillis(), lastChat + 1);
            lastChat = t;
            String id = "m" + (++seq);
            c.addProperty("chat_Id", id);
            c.addProperty("chat_Easemob_Msg_Id", id);
            c.addProperty("chat_Type", groups.containsKey(s(b, "chat_To")) ? "groupchat" : "chat");
            for (Map.Entry<String, JsonElement> e : b.entrySet()) if (!e.getValue().isJsonNull()) c.add(e.getKey(), e.getValue());
            c.addProperty("chat_Time", String.valueOf(t));
            c.addProperty("chat_Created_Time", now());
            String f = nz(s(b, "chat_File_Url"));
            if (f.startsWith(host + "/frontend/files/") && fileBytes.containsKey(f.substring(host.length() + 16)))
                c.addProperty("chat_File_Length", fileBytes.get(f.substring(host.length() + 16)).length);
            chats.add(c);
            return id;
        });
        on("GET", "/__dev/user/{}", false, r -> users.get(r.a[0]));
        on("GET", "/__dev/tracker", false, r -> tracker);
        on("DELETE", "/__dev/tracker", false, r -> tracker = new JsonArray());
        on("GET", "/__dev/config/{}", false, r -> config.get(r.a[0]));
        on("PUT", "/__dev/config/{}", false, r -> {
            config.add(r.a[0], r.tree());
            return null;
        });
        on("POST", "/__dev/reset", false, r -> {
            reset();
            return null;
        });
    }

    // ---------------------------------------------------------------- helpers for routes

    Biz err(String code, String msg) { return new Biz(code, msg); }

    JsonObject newUser(String phone, String pw, String device) {
        if (empty(phone)) throw err("20210", "请输入手机号");
        JsonObject u = new JsonObject(), p = new JsonObject();
        String id = String.valueOf(10000 + (++seq));
        u.addProperty("id", id);
        u.addProperty("phone", phone);
        u.addProperty("password", pw);
        if (device != null) u.addProperty("device", device);
        p.addProperty("user_Id", id);
        p.addProperty("is_Select_Doctor", false);
        u.add("profile", p);
        users.put(phone, u);
        return u;
    }

    JsonObject user(String phone) {
        JsonObject u = users.get(phone);
        if (u == null) throw err("20201", "该手机号未注册");
        return u;
    }

    String newToken(JsonObject u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        JsonObject ses = new JsonObject();
        ses.add("phone", u.get("phone"));
        ses.addProperty("exp", System.currentTimeMillis() + TOKEN_TTL);
        sessions.put(t, ses);
        return t;
    }

    JsonObject login(JsonObject u) {
        JsonObject o = new JsonObject();
        o.add("id", u.get("id"));
        o.addProperty("token", newToken(u));
        return o;
    }

    /**
     * No text message is sent here, unlike a real SMS gateway, which delivers the code to the
     * phone; the zero-padded six-digit code is only printed to standard output and kept in sms for
     * SMS_TTL, where useCode and the /__dev/sms hook read it.
     */
    String sendSms(String phone) {
        if (!phone.matches("1\\d{10}")) throw err("20210", "请输入正确的手机号");
        String code = String.format("%06d", rnd.nextInt(1_000_000));
        sms.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis() + SMS_TTL)});
        System.out.println("[SMS] " + phone + ": 您的验证码是" + code + "，5分钟内有效。");
        return "验证码已发送";
    }

    boolean useCode(String phone, String code) {
        String[] c = sms.get(phone);
        if (c == null || !c[0].equals(code) || Long.parseLong(c[1]) < System.currentTimeMillis()) return false;
        sms.remove(phone);
        return true;
    }

    Object upload(Req r) {
        String ct = nz(r.hdr("Content-Type"));
        int bi = ct.indexOf("boundary=");
        if (bi < 0) throw err("20210", "请选择上传的图片");
        String delim = "--" + ct.substring(bi + 9).split(";")[0].replace("\"", "").trim();
        String s = new String(r.body, StandardCharsets.ISO_8859_1);
        JsonArray urls = new JsonArray();
        for (int pos = s.indexOf(delim); pos >= 0 && !s.startsWith("--", pos + delim.length()); ) {
            int start = s.indexOf("\r\n", pos) + 2, next = s.indexOf("\r\n" + delim, start), h = s.indexOf("\r\n\r\n", start);
            if (next < 0 || h < 0 || h > next) break;
            String head = new String(s.substring(start, h).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            byte[] data = s.substring(h + 4, next).getBytes(StandardCharsets.ISO_8859_1);
            pos = next + 2;
            if (!head.contains("filename=")) continue;
            String type = data.length > 3 && (data[0] & 0xff) == 0x89 && data[1] == 'P' ? "image/png"
                    : data.length > 2 && (data[0] & 0xff) == 0xff && (data[1] & 0xff) == 0xd8 ? "image/jpeg"
                    : data.length > 3 && data[0] == 'G' && data[1] == 'I' ? "image/gif" : "application/octet-stream";
            String name = "f" + (++seq) + "." + (type.startsWith("image/") ? type.substring(6).replace("jpeg", "jpg") : "bin");
            files.put(name, new String[]{type});
            fileBytes.put(name, data);
            urls.add(host + "/frontend/files/" + name);
        }
        if (urls.size() == 0) throw err("20210", "请选择上传的图片");
        return urls;
    }

    Raw track(Req r) {
        JsonObject o = new JsonObject();
        try {
            String dl = r.json().get("data_list").getAsString();
            JsonElement e;
            try {
                e = JsonParser.parseString(dl);
                if (!e.isJsonArray() && !e.isJsonObject()) throw new IllegalStateException();
            } catch (RuntimeException x) {
                byte[] z = Base64.getMimeDecoder().decode(dl);
                e = JsonParser.parseString(new String(new GZIPInputStream(new ByteArrayInputStream(z)).readAllBytes(), StandardCharsets.UTF_8));
            }
            if (e.isJsonArray()) tracker.addAll(e.getAsJsonArray()); else tracker.add(e);
            o.addProperty("code", 0);
            o.addProperty("msg", "ok");
        } catch (Exception x) {
            o.addProperty("code", 1);
            o.addProperty("msg", "数据格式错误");
        }
        return json(200, o);
    }

    JsonObject home(JsonObject u) {
        JsonObject h = new JsonObject(), tr = new JsonObject(), p = prof(u), d = mainDoctor(u);
        h.add("imageConfigs", config.has("banners") && !config.get("banners").isJsonNull() ? config.get("banners") : seed.get("banners")); // setConfig("banners", ...); "null" = seed
        if (d != null) {
            JsonObject md = new JsonObject();
            md.add("phone", d.get("phone"));
            md.add("name", d.get("doctor_Name"));
            md.add("photo", d.get("photo"));
            md.addProperty("remark", s(hospitals.get(s(d, "hospital_Id")), "hospital_Name") + " " + s(d, "department_Name") + " " + s(d, "title_Name"));
            tr.add("mainDoctor", md);
            tr.add("doctorNotice", d.get("shortNotice"));
        }
        String st = nz(s(p, "pregnant_Status"));
        LocalDate today = LocalDate.now();
        if (st.equals("1")) {
            tr.add("deliveryButton", new JsonObject());
            LocalDate lmp = date(s(p, "last_Menstruation_Date"));
            if (lmp != null) {
                long days = ChronoUnit.DAYS.between(lmp, today), w = days / 7;
                tr.add("visitTime", content("当前孕" + w + "周" + days % 7 + "天，预产期" + lmp.plusDays(280)));
                tr.add("visitRemind", content(w < 24 ? "请于孕24-28周复查乙肝病毒DNA定量和肝功能"
                        : w <= 28 ? "本阶段请复查乙肝病毒DNA定量，病毒载量高者遵医嘱抗病毒治疗" : "临近分娩，请与医生确认分娩计划及宝宝出生后的免疫接种"));
            }
        } else if (st.equals("2")) {
            if (!birthFull(u) || !sevenFull(u)) {
                JsonObject b = new JsonObject();
                b.addProperty("babyNumber", Math.max(1, babies(u)));
                tr.add("addBabyInfoButton", b);
            }
            LocalDate dd = date(s(p, "delivery_day"));
            if (dd != null) {
                tr.add("visitTime", content("宝宝已出生" + ChronoUnit.DAYS.between(dd, today) + "天"));
                JsonObject in = obj(obj(u, "inoculated"), "1");
                tr.add("visitRemind", content(empty(s(in, INOC[0])) ? "请尽快为宝宝接种第一针乙肝疫苗和乙肝免疫球蛋白"
                        : empty(s(in, INOC[2])) ? "宝宝满1月龄（" + dd.plusMonths(1) + "）时接种第二针乙肝疫苗"
                        : empty(s(in, INOC[3])) ? "宝宝满6月龄（" + dd.plusMonths(6) + "）时接种第三针乙肝疫苗"
                        : "宝宝7-12月龄（" + dd.plusMonths(7) + "起）请复查乙肝两对半"));
            }
        } else {
            tr.add("pregnancyButton", new JsonObject());
        }
        JsonArray assays = arr(u, "assays"), advice = arr(u, "advice");
        tr.add("remind", content(assays.size() == 0 ? "请上传最近一次化验单"
                : "最近一次化验单上传于" + s(assays.get(assays.size() - 1).getAsJsonObject(), "assay_Upload_Time")));
        if (advice.size() > 0) {
            JsonObject a = advice.get(advice.size() - 1).getAsJsonObject(), sg = new JsonObject();
            String[][] map = {{"babyNumber", "baby_Count"}, {"content", "consulting_Suggestion"}, {"dnaDesc", "liver_HBV_DNA_Result"},
                    {"liverDesc", "check_Liver_B"}, {"hbsagDesc", "quantitative_HBsAg_Result"},
                    {"babyOneDnaDesc", "baby_One_Liver_HBV_DNA_Result"}, {"babyOneHbsagDesc", "baby_One_Quantitative_HBsAg_Result"},
                    {"babyTwoDnaDesc", "baby_Two_Liver_HBV_DNA_Result"}, {"babyTwoHbsagDesc", "baby_Two_Quantitative_HBsAg_Result"},
                    {"babyThreeDnaDesc", "baby_There_Liver_HBV_DNA_Result"}, {"babyThreeHbsagDesc", "baby_There_Quantitative_HBsAg_Result"}};
            for (String[] m : map) if (a.has(m[1])) sg.add(m[0], a.get(m[1]));
            tr.add("suggestion", sg);
        }
        tr.add("sheetUpload", new JsonObject());
        h.add("trackReminders", tr);
        return h;
    }

    JsonObject content(String c) {
        JsonObject o = new JsonObject();
        o.addProperty("content", c);
        return o;
    }

    JsonObject mainDoctor(JsonObject u) {
        for (String slot : SLOT) {
            JsonObject d = doctors.get(s(prof(u), slot + "_Doctor_User_Id"));
            if (d != null) return d;
        }
        return null;
    }

    boolean boundTo(JsonObject u, String doctorId) {
        for (String slot : SLOT) if (doctorId.equals(s(prof(u), slot + "_Doctor_User_Id"))) return true;
        return false;
    }

    JsonObject doctorByPhone(String phone) {
        for (JsonObject d : doctors.values()) if (phone.equals(s(d, "phone"))) return d;
        return null;
    }

    JsonObject doctorVo(JsonObject d) {
        JsonObject o = new JsonObject();
        o.add("doctor_Phone", d.get("phone"));
        o.add("doctor_Photo", d.get("photo"));
        o.add("doctor_Name", d.get("doctor_Name"));
        o.add("title_Name", d.get("title_Name"));
        o.add("hospital_Name", hospitals.get(s(d, "hospital_Id")).get("hospital_Name"));
        o.add("department_Name", d.get("department_Name"));
        o.add("doctor_Major", d.get("doctor_Major"));
        return o;
    }

    JsonObject doctorInfo(JsonObject d) {
        JsonObject o = new JsonObject();
        if (d == null) return o;
        o.add("doctor_shortNotice", d.get("shortNotice"));
        o.add("doctorVo", doctorVo(d));
        o.add("doctor_clinicTime", d.get("clinicTime"));
        return o;
    }

    List<JsonElement> articles(String type, String kw) {
        List<JsonElement> l = new ArrayList<>();
        for (JsonObject k : knowledge.values()) {
            if (!empty(type) && !type.equals(s(k, "type"))) continue;
            if (!empty(kw) && !(s(k, "knowledge_Info_Title") + s(k, "knowledge_Info_Content_Introduce") + k.get("smallclass_Name")).contains(kw)) continue;
            JsonObject c = k.deepCopy();
            c.remove("type");
            c.remove("body");
            l.add(c);
        }
        return l;
    }

    JsonObject groupItem(JsonObject u, JsonObject g) {
        JsonObject c = g.deepCopy();
        c.addProperty("is_User_Name_In_Chat_Group", arr(u, "groups").contains(g.get("chat_Group_Id")));
        c.addProperty("unRead", "0");
        c.addProperty("is_Full", members(g) >= g.get("chat_Group_Max_Users").getAsInt() ? "1" : "0");
        return c;
    }

    JsonObject notice(String gid, String content, String person, String phone) {
        if (empty(content)) throw err("20210", "请输入公告内容");
        JsonObject n = new JsonObject();
        n.addProperty("id", "n" + (++seq));
        n.addProperty("noticeGroupId", gid);
        n.addProperty("noticeContent", content);
        n.addProperty("noticePublishPerson", person);
        n.addProperty("noticePublishTime", now());
        n.addProperty("noticeClickCount", 0);
        if (phone != null) n.addProperty("publisherPhone", phone);
        return n;
    }

    int members(JsonObject g) {
        int n = 0;
        for (JsonObject u : users.values()) if (arr(u, "groups").contains(g.get("chat_Group_Id"))) n++;
        return n;
    }

    List<JsonElement> groupNotices(String gid) {
        if (!groups.containsKey(gid)) throw err("20210", "群组不存在");
        List<JsonElement> l = new ArrayList<>();
        for (JsonElement e : reversed(notices)) {
            if (!gid.equals(s(e.getAsJsonObject(), "noticeGroupId"))) continue;
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.remove("publisherPhone");
            l.add(c);
        }
        return l;
    }

    int babies(JsonObject u) {
        String n = s(obj(u, "birth"), "baby_Number");
        return n != null && n.matches("[123]") ? Integer.parseInt(n) : 0;
    }

    boolean birthFull(JsonObject u) {
        JsonObject b = obj(u, "birth");
        int n = babies(u);
        boolean full = n > 0 && !empty(s(b, "delivery_Day")) && !empty(s(b, "delivery_Time"));
        for (int i = 0; i < n; i++)
            for (String f : new String[]{"_Baby_Weight", "_Baby_Height", "_Baby_Have_Physiological_Defect"}) full &= !empty(s(b, BABY[i] + f));
        return full;
    }

    boolean sevenFull(JsonObject u) {
        JsonObject b = obj(u, "seven");
        boolean full = true;
        for (int i = 0; i < babies(u); i++) full &= !empty(s(b, BABY[i] + "_Baby_Seven_Weight")) && !empty(s(b, BABY[i] + "_Baby_Seven_Height"));
        return full;
    }

    void mergeDrug(JsonObject d, JsonObject b) {
        for (Map.Entry<String, JsonElement> e : b.entrySet())
            if (!e.getValue().isJsonNull() && !e.getKey().matches("extend_Id|user_Id|drug_Time")) d.add(e.getKey(), e.getValue());
    }

    JsonObject withTime(JsonObject d) {
        JsonObject c = d.deepCopy();
        c.addProperty("drug_Time", empty(s(d, "start_Time")) ? "未知" : s(d, "start_Time") + "~" + (empty(s(d, "end_Time")) ? "至今" : s(d, "end_Time")));
        return c;
    }

    void own(Req r) {
        if (!r.a[0].equals(s(r.u, "id"))) throw err("20210", "无权访问该用户的数据");
    }

    JsonObject pageUser(Req r) {
        JsonObject ses = sessions.get(nz(r.q.get("token")));
        if (ses == null || ses.get("exp").getAsLong() < System.currentTimeMillis()) return null;
        JsonObject u = users.get(s(ses, "phone"));
        return u != null && s(u, "id").equals(r.q.get("userId")) && s(u, "phone").equals(r.q.get("mobile")) ? u : null;
    }

    Raw page(String name, String extra) {
        if (!pages.has(name)) return html(404, "未找到", "页面不存在");
        JsonArray p = pages.getAsJsonArray(name);
        return html(200, p.get(0).getAsString(), p.get(1).getAsString() + extra);
    }

    Raw region(JsonObject o, int status, String msg) {
        o.addProperty("status", status);
        o.addProperty("message", msg);
        return json(200, o);
    }

    JsonArray regionChildren(JsonArray list, String id) {
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (id.equals(s(o, "id"))) return o.has("children") ? o.getAsJsonArray("children") : new JsonArray();
            JsonArray c = o.has("children") ? regionChildren(o.getAsJsonArray("children"), id) : null;
            if (c != null) return c;
        }
        return null;
    }

    static void row(StringBuilder sb, String k, String v) {
        sb.append("<tr><td>").append(k).append("</td><td>").append(esc(nz(v))).append("</td></tr>");
    }

    static String esc(String s) {
        return nz(s).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    JsonElement pageOf(List<JsonElement> l, int page, String wrap) {
        JsonArray a = new JsonArray();
        for (int i = page * 10; i >= 0 && i < Math.min(l.size(), page * 10 + 10); i++) a.add(l.get(i));
        if (wrap == null) return a;
        JsonObject o = new JsonObject();
        o.addProperty("has_More", l.size() > page * 10 + 10);
        o.add(wrap, a);
        return o;
    }

    // ---------------------------------------------------------------- small json helpers

    static JsonObject prof(JsonObject u) { return obj(u, "profile"); }
    static JsonObject obj(JsonObject o, String k) { if (!o.has(k)) o.add(k, new JsonObject()); return o.getAsJsonObject(k); }
    static JsonArray arr(JsonObject o, String k) { if (!o.has(k)) o.add(k, new JsonArray()); return o.getAsJsonArray(k); }
    static String s(JsonObject o, String k) { return o == null || !o.has(k) || o.get(k).isJsonNull() ? null : o.get(k).getAsString(); }
    static boolean empty(String s) { return s == null || s.isEmpty(); }
    static String nz(String s) { return s == null ? "" : s; }
    static String now() { return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")); }

    static JsonObject find(JsonArray a, String k, String v) {
        for (JsonElement e : a) if (e.getAsJsonObject().has(k) && e.getAsJsonObject().get(k).getAsString().equals(v)) return e.getAsJsonObject();
        return null;
    }

    static List<JsonElement> reversed(JsonArray a) {
        List<JsonElement> l = new ArrayList<>();
        for (int i = a.size() - 1; i >= 0; i--) l.add(a.get(i));
        return l;
    }

    static LocalDate date(String s) {
        try {
            String[] p = s.trim().split("[-/.]");
            return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2].substring(0, Math.min(2, p[2].length())).trim()));
        } catch (RuntimeException e) {
            return null;
        }
    }

    static String dec(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    static String md5(byte[] b) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(b)) sb.append(String.format("%02X", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A small zip standing for the release APK; fixed entry times keep its MD5 stable. */
    static byte[] apk(String version) {
        try {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            try (ZipOutputStream z = new ZipOutputStream(bo)) {
                ZipEntry e = new ZipEntry("assets/release.txt");
                e.setTime(1_796_083_200_000L);
                z.putNextEntry(e);
                z.write(("乙肝母婴随访 " + version + "\n").getBytes(StandardCharsets.UTF_8));
                z.closeEntry();
            }
            return bo.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
