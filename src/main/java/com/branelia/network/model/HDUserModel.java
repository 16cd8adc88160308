/*
 * Holds the user's profile as Gson parses it from JSON, and through getItemId gives
 * GyObjectDbManger an id built from userId. update merges a newer copy into this same instance by
 * reflection. It copies each field declared in this class whose new value is non-null, so a
 * partial response keeps the values already known. The accessors turn nullable wrapper fields into
 * plain answers: a null vipLevel reads as level 0, a null or 1 tourist flag marks a visitor, and a
 * non-empty tutorId marks a tutor.
 */
package com.branelia.network.model;

import android.text.TextUtils;

import com.branelia.db.GyObjectDbManger;
import com.google.gson.annotations.SerializedName;
import com.cyrerex.lib.http.GsonHelper;
import com.cyrerex.lib.utils.GyLog;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * 用户资料
 */
public class HDUserModel extends GyBaseModel implements GyObjectDbManger.GyDatabaseItemId {
    @SerializedName("id")
    public String id;

    @SerializedName("goldmedal")
    public String goldMedal;
    @SerializedName("silvermedal")
    public String silverMedal;
    @SerializedName("bronzemedal")
    public String bronzeMedal;
    @SerializedName("totalscore")
    public String totalScore;


    @SerializedName("finishcount")
    public String finishCount;
    @SerializedName("wonderscore")
    public String wonderScore;
    @SerializedName("degree")
    public String degree;
    @SerializedName("degreelogo")
    public String degreeLogo;

    @SerializedName("email")
    public String email; // 邮箱
    @SerializedName("phone")
    public String phone; // 家长手机号
    @SerializedName("name")
    public String name; // 用户名字
    @SerializedName("schoolid")
    public Long schoolId; // 学校ID
    @SerializedName("schoolname")
    public String schoolName; // 学校名字
    public String sex; // 用户性别
    public String qq; // 用户qq
    @SerializedName("userid")
    public Long userId; // 用户id
    public String photo; // 用户头像URL
    @SerializedName("token")
    public String token; // 认证token

    public String sign;// 签名


    public String province;// 省
    public String city;// 市
    public String district;// 区/县
    public String birthday;// 生日 格式1991/4/1

    public String loginAccount;// 登录账号
    public String loginPassword;// 登录密码

    @SerializedName("starnum")
    public Integer starNum;// 榜单中的星数
    @SerializedName("money")
    public Integer guaMoney; // 用户所拥有的金币
    @SerializedName("ispay")
    public Integer isPay; // 是否为VIP (1.是 0 不是)
    @SerializedName("payendtime")
    public String payEndTime;// VIP到期时间
    @SerializedName("logincount")
    public Integer loginCount; // 登陆次数
    @SerializedName("studentname")
    public String studentName; //孩子姓名

    /**
     * childrenList is the list that getDefaultChildren searches; it may be null.
     */
    public ArrayList<HDChildrenModel> childrenList;// 孩子列表
    @SerializedName("classlevel")
    public String classLevel;// 年级
    @SerializedName("classname")
    public String className;// 班级名字
    @SerializedName("classno")
    public String classNo;// 班号

    @SerializedName("invitecode")
    public String invitecode;// 邀请码
    @SerializedName("invite_childrenid")
    public String invite_childrenid;// 邀请好友id
    @SerializedName("invite_childrenname")
    public String invite_childrenname;// 被邀请好友姓名
    @SerializedName("invite_childrenphoto")
    public String invite_childrenphoto;// 被邀请好友头像

    /**
     * This field is a primitive int, so update always copies it, even when the incoming copy only
     * holds the default 0.
     */
    @SerializedName("isinviteshow")
    //是否显示小红点 2 表示显示 1 消失
    public int isinviteshow;

    @SerializedName("tutorId")
    public String tutorId;// 家 教id

    @SerializedName("signDay")
    public int signDay; // 已连续签到天数
    @SerializedName("hasSign")
    public int hasSign; // 0 没签到 1 已签到
    @SerializedName("showid")
    public String showid;//显示用的id,最多8位

    @SerializedName("classid")
    public String classId; //班级id

    //---------------关闭推送服务----------------------------------
    @SerializedName("othersSwitch")
    public int othersSwitch;//交友信息推送开关 0开启 1关闭
    @SerializedName("messageSwitch")
    public int messageSwitch;//课程消息推送开关 0开启 1关闭
    //---------------------------------------------

    //退款
    @SerializedName("isFirstLogin")
    public int isFirstLogin;//微信退款是否第一个用户 0不在退款表中 1在退款表中


    // 0:普通级别 1:超级会员 2:钻石会员
    @SerializedName("viplevel")
    private Integer vipLevel = null;

    @SerializedName("isTutor")
    private Integer isTutor = null;

    @SerializedName("zzzzz")
    private Integer zzzzz = null;

    /**
     * 为 null 或 1 时视为临时用户
     */
    @SerializedName("istourist")
    private Integer isVistor = null;

    /**
     * These two fields are set through their setters, and update copies them too whenever the
     * incoming copy has them non-null.
     */
    private String weChatAvatar;
    private String weChatNickName;

    /**
     * Merges another instance into this one in place and returns nothing; a null argument is
     * ignored.
     */
    public void update(HDUserModel user) {
        if (user == null) {
            return;
        }

        // The merge is refused only when both userIds are present and differ; if either one is
        // null, the merge goes ahead.
        if (user.userId != null && this.userId != null) {
            if (user.userId.longValue() != this.userId.longValue()) {
                GyLog.d("------------------ User update error: not same persion!!!!!");
                return;
            }
        }

        GyLog.d("------------------ User update new:" + GsonHelper.toJson(user));
        // getDeclaredFields covers the private fields of this class but none inherited from
        // GyBaseModel, and setAccessible lets the private ones be read and written. Boxed fields
        // that are null are skipped, but primitive fields box to non-null values and are always
        // overwritten.
        for (Field f : HDUserModel.class.getDeclaredFields()) {
            try {
                f.setAccessible(true);
                Object value = f.get(user);
                if (value != null) {
                    // The log shows the field name padded to 15 characters, then the new value,
                    // then the current one.
                    GyLog.d("------------------ update field:", String.format("%-15s", f.getName()), value + "|", f.get(HDUserModel.this) + "");
                    f.set(HDUserModel.this, value);
                }
            } catch (IllegalArgumentException e) {
                // Reflection errors only print a stack trace, and a NullPointerException is
                // swallowed, so one bad field never stops the loop over the others.
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {

            }
        }
        GyLog.d("------------------ User update after:" + GsonHelper.toJson(this));
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so name "" with studentName "Tom"
     * returns "Tom"; if both are empty, the result is studentName.
     */
    public String getName() {
        if (TextUtils.isEmpty(this.name)) {
            return this.studentName;
        }
        return this.name;
    }

    public String getWeChatAvatar() {
        return weChatAvatar;
    }

    public String getWeChatNickName() {
        return weChatNickName;
    }

    public boolean isVistor() {
        // Comparing with == 1 unboxes the Integer, which is safe here because null is checked
        // first; null gives true, 1 gives true, and 0 or 2 gives false.
        if (isVistor == null || isVistor == 1) {
            return true;
        }
        return false;
    }

    public int getVipLevel() {
        if (vipLevel == null) {
            return 0;
        }
        return vipLevel;
    }

    /**
     * The result comes from tutorId alone; the isTutor field is never read here.
     */
    public boolean isTutor() {
        if (!TextUtils.isEmpty(tutorId)) {
            return true;
        }
        return false;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setWeChatAvatar(String avatar) {
        this.weChatAvatar = avatar;
    }

    public void setWeChatNickName(String nickName) {
        this.weChatNickName = nickName;
    }

    @Override
    public String getItemId() {
        // String concatenation turns a null userId into the text "null"; userId 42 gives "42".
        return this.userId + "";
    }

    /**
     * 获取生日
     */
    public String getBirthday() {
        return birthday;
    }

    /**
     * Returns the first child whose isDefault is 1; if none is marked, it returns the first child
     * in the list. It returns null when the list is null or empty.
     */
    public HDChildrenModel getDefaultChildren() {
        if (this.childrenList != null) {
            for (HDChildrenModel children : this.childrenList) {
                if (children.isDefault == 1) {
                    return children;
                }
            }
            if (this.childrenList.size() > 0) {
                return this.childrenList.get(0);
            }
        }

        return null;
    }

}
