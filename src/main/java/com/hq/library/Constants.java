/*
 * App-wide settings and fixed values: app mode and user type, page size, HTTP timeouts, record
 * type codes, server and page addresses, the password rule, default screen size, the save folder,
 * and the text choices for form pickers. BASE_URL and the page addresses built from it are
 * computed once, when this class first loads. ApiManager.BASE_URL must therefore be set before any
 * first access here. If it is still null, Java string concatenation yields "null/frontend/".
 * screenWidth and screenHeight are not final and start at 480 and 800; CompressorUtils reads them
 * on every build.
 */
package com.hq.library;

import android.os.Environment;

import java.io.File;

public class Constants {

    /**
     * MODE is compared against these two codes to choose USER_TYPE.
     */
    public static final int MODE_PATIENT = 0;
    public static final int MODE_DOCTOR = 1;
    /**
     * 模式：0、患者用户；1、普通医生用户
     */
    public static final int MODE = MODE_PATIENT;

    /**
     * 默认分页大小
     */
    public static final int PAGE_SIZE = 10;
    public static final int HTTP_READ_TIMEOUT = 16000;
    public static final int HTTP_CONNECT_TIMEOUT = 16000;
    /**
     * 用户类型
     * 1、患者；2、医生（普通医生）；3、临床医生（居民医生）
     */
    public static final int USER_TYPE = MODE == MODE_DOCTOR ? Constants.USER_TYPE_DOCTOR : 1;
    /**
     * USER_TYPE can use this constant although it is declared later, because it is a compile-time
     * constant. With MODE set to MODE_PATIENT, USER_TYPE resolves to 1 (patient).
     */
    public static final int USER_TYPE_DOCTOR = 2;
    public static final int USER_TYPE_SHELL_DOCTOR = 3;

    /**
     * 检验结果
     */
    public static final int ASSAY = 1;
    /**
     * 孕产保健
     */
    public static final int PREGNANCY = 2;
    /**
     * 产期保健_产期满访
     */
    public static final int PREGNANTVISIT = 3;
    /**
     * 分娩
     */
    public static final int DELIVERY_CONDITION = 4;
    /**
     * 产后访视
     */
    public static final int MATERNAL_VISIT = 5;
    /**
     * 国家基本公共卫生服务儿童预防接种证
     */
    public static final int INOCULATION = 6;
    /**
     * 接种访视
     */
    public static final int INOCULATION_VISIT = 7;
    //域名
    public static final String BASE_URL = ApiManager.BASE_URL + "/frontend/";
    /**
     * Absolute address, not built from BASE_URL, so setting ApiManager.BASE_URL does not change
     * it.
     */
    public static final String CITY_URL = "http://apis.map.qq.com/ws/district/v1/";

    /**
     * Five entries that all point to the same color resource.
     */
    public static final int[] COLORS = {
            R.color.radio_bg, R.color.radio_bg, R.color.radio_bg,
            R.color.radio_bg, R.color.radio_bg
    };
    /**
     * 密码长度为8位以上，必须包含大小写字母和数字
     */
    public static final String PasswordPattern = "^(?=.*[0-9].*)(?=.*[A-Z].*)(?=.*[a-z].*).{8,}$";
    /**
     * 获取全局的Width
     */
    public static int screenWidth = 480;
    /**
     * 获取全局的Height
     */
    public static int screenHeight = 800;

    /**
     * 默认文件存储目录
     */
    public static final String DEFAULT_SAVE_FILE_PATH = Environment
            .getExternalStorageDirectory()
            + File.separator
            + "appfiles"
            + File.separator
            + "download"
            + File.separator;

    /**
     * Text choice lists for form pickers. familysHbv, familysCancer and hbsag end with an
     * "unknown" entry, and otherChorincs ends with "none of the above". bloods and marriage have
     * no such fallback entry.
     */
    public static String[] familysHbv = {"家里没有人感染乙肝", "父亲或/和母亲有乙肝",
            "兄弟姐妹有乙肝", "父母、兄弟姐妹都有乙肝", "未知"};
    public static String[] familysCancer = {"家里没有人患肝癌", "父亲或/和母亲有肝癌",
            "兄弟姐妹有肝癌", "父母、兄弟姐妹有因肝癌去世者",
            "未知"};
    public static String[] bloods = {"输过血", "输过白蛋白、干细胞、免疫球蛋白等血制品", "干细胞"};
    public static String[] otherChorincs = {"高血压", "糖尿病", "高血脂", "结核",
            "没有以上疾病"};
    public static String[] marriage = {"未婚", "已婚", "离异", "丧偶"};

    public static String[] hbsag = {"阳性", "阴性","未知"};

    /**
     * Ethnic group choices in a fixed order; the last entry means "other".
     */
    public static String[] national = {"汉族",
            "满族",
            "蒙古族",
            "回族",
            "藏族",
            "维吾尔族",
            "赫哲族",
            "达斡尔族",
            "鄂温克族",
            "东乡族",
            "土族",
            "撒拉族",
            "保安族",
            "裕固族",
            "哈萨克族",
            "柯尔克孜族",
            "锡伯族",
            "塔吉克族",
            "乌孜别克族",
            "俄罗斯族",
            "塔塔尔族",
            "门巴族",
            "珞巴族",
            "羌族",
            "彝族",
            "白族",
            "哈尼族",
            "傣族",
            "傈傈族",
            "佤族",
            "拉祜族",
            "纳西族",
            "景颇族",
            "布朗族",
            "阿昌族",
            "普米族",
            "怒族",
            "德昂族",
            "独龙族",
            "基诺族",
            "苗族",
            "布依族",
            "侗族",
            "水族",
            "仡佬族",
            "壮族",
            "瑶族",
            "仫佬族",
            "毛南族",
            "京族",
            "土家族",
            "黎族",
            "畲族",
            "高山族",
            "其它"};

    /**
     * 完善病历页面地址
     */
    public static final String babyUrl = BASE_URL.concat("complete-medicine-records/baby?mobile=%s&token=%s&babyId=%s&userId=%s&appType=1");
    /**
     * Format string for String.format with three %s slots, filled in order with mobile, token and
     * userId. babyUrl above has four slots: mobile, token, babyId and userId. Both fix appType to
     * 1.
     */
    public static final String motherUrl = BASE_URL.concat("complete-medicine-records/mother?mobile=%s&token=%s&userId=%s&appType=1");
    public static final String key = "YOUR_TENCENT_MAP_KEY";
    /**
     * Absolute address, outside the BASE_URL tree.
     */
    public static final String RESULT_CHECK_URL = "http://admin.health-app.example:85/backend/other/check-result.html";
}
