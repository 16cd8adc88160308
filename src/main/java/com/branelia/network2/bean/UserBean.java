/*
 * Holds one user's profile as a Gson-mapped record. Each field is filled from the JSON key named
 * in its @SerializedName or, when it has none, from a key equal to its own name. The getters and
 * setters only read and write those fields. Counts, medals, money, pay and VIP values are ints, so
 * a missing key leaves them at 0, while missing strings stay null and focused stays false.
 */
package com.branelia.network2.bean;

import com.google.gson.annotations.SerializedName;

public class UserBean extends BaseBean {

    /**
     * Gson reads the id from any of "id", "user_id" or "userid", so replies that use different
     * keys all fill this one field. When writing JSON it always uses "id". If one payload carries
     * more than one of these keys, the value parsed last is kept.
     */
    @SerializedName(value = "id", alternate = {"user_id", "userid"})
    private String id;
    private String name;
    private String photo;   //头像
    private String deviceid;

    /**
     * Filled from the "headurl" key. The field can be renamed freely, but changing the annotation
     * value breaks parsing.
     */
    @SerializedName("headurl")
    private String weChatAvatar;
    /**
     * Filled from the "nickname" key. The separate name field is read from "name".
     */
    @SerializedName("nickname")
    private String weChatNickName;
    private String sex;
    private String birthday;
    private String province;
    private String city;
    private String address;
    private String phone;
    private String invitecode;
    /**
     * Held as an int, so a fractional or out-of-range number in the JSON makes Gson reject the
     * whole object instead of rounding it.
     */
    private int money;
    private String lastlogintime;
    private String token;

    private int growcount;
    private int growsort;
    private int goldmedal;
    private int silvermedal;
    private int bronzemedal;
    private int ispay;
    private int viplevel;
    private String payendtime;
    private int visitorcount;
    private int fanscount;
    private int focusedcount;
    private int pubcount;
    private int logincount;
    /**
     * Kept as an int, so isHasSign returns the raw number rather than a boolean. A JSON true or
     * false under this key fails to parse.
     */
    private int hasSign;
    private String showid;




    /**
     * Unlike the other counts this one is a String, so Gson accepts a quoted or bare number as
     * text. Any arithmetic must parse it first.
     */
    @SerializedName("endurancecount")
    private String endurancecount;





    private boolean focused;

    public void setWeChatNickName(String weChatNickName) {
        this.weChatNickName = weChatNickName;
    }

    public void setWeChatAvatar(String weChatAvatar) {
        this.weChatAvatar = weChatAvatar;
    }


    public String getWeChatNickName() {
        return weChatNickName;
    }

    public String getWeChatAvatar() {
        return weChatAvatar;
    }


    public String getShowid() {
        return showid;
    }

    public int isHasSign() {
        return hasSign;
    }

    public void setHasSign(int hasSign) {
        this.hasSign = hasSign;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }



    public String getAddress() {
        return address;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getBronzemedal() {
        return bronzemedal;
    }

    public String getCity() {
        return city;
    }

    public String getDeviceid() {
        return deviceid;
    }

    /**
     * Returns the same address field as getAddress. There is no separate district field, so
     * setAddress changes both results.
     */
    public String getDistrict() {
        return address;
    }

    public String getEndurancecount() {
        return endurancecount;
    }

    public int getFanscount() {
        return fanscount;
    }

    public int getFocusedcount() {
        return focusedcount;
    }

    public int getGoldmedal() {
        return goldmedal;
    }

    public int getGrowcount() {
        return growcount;
    }

    public int getGrowsort() {
        return growsort;
    }

    public String getId() {
        return id;
    }

    public String getInvitecode() {
        return invitecode;
    }

    public int getIspay() {
        return ispay;
    }

    public String getLastlogintime() {
        return lastlogintime;
    }

    public int getLogincount() {
        return logincount;
    }

    public int getMoney() {
        return money;
    }

    public String getName() {
        return name;
    }

    public String getPayendtime() {
        return payendtime;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoto() {
        return photo;
    }

    public String getProvince() {
        return province;
    }

    public int getPubcount() {
        return pubcount;
    }

    public String getSex() {
        return sex;
    }

    public int getSilvermedal() {
        return silvermedal;
    }

    /**
     * Same result as getId, whichever of the three JSON keys supplied the id.
     */
    public String getUserid() {
        return id;
    }

    public int getViplevel() {
        return viplevel;
    }

    public int getVisitorcount() {
        return visitorcount;
    }

    public boolean isFocused() {
        return focused;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setBronzemedal(int bronzemedal) {
        this.bronzemedal = bronzemedal;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setEndurancecount(String endurancecount) {
        this.endurancecount = endurancecount;
    }

    public void setFanscount(int fanscount) {
        this.fanscount = fanscount;
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    public void setFocusedcount(int focusedcount) {
        this.focusedcount = focusedcount;
    }

    public void setGoldmedal(int goldmedal) {
        this.goldmedal = goldmedal;
    }

    public void setGrowcount(int growcount) {
        this.growcount = growcount;
    }

    public void setGrowsort(int growsort) {
        this.growsort = growsort;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInvitecode(String invitecode) {
        this.invitecode = invitecode;
    }

    public void setIspay(int ispay) {
        this.ispay = ispay;
    }

    public void setLastlogintime(String lastlogintime) {
        this.lastlogintime = lastlogintime;
    }

    public void setLogincount(int logincount) {
        this.logincount = logincount;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPayendtime(String payendtime) {
        this.payendtime = payendtime;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setPubcount(int pubcount) {
        this.pubcount = pubcount;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSilvermedal(int silvermedal) {
        this.silvermedal = silvermedal;
    }

    public void setViplevel(int viplevel) {
        this.viplevel = viplevel;
    }

    public void setVisitorcount(int visitorcount) {
        this.visitorcount = visitorcount;
    }

    /**
     * Public with no accessors, so it is read and written directly. Gson still fills it from a
     * "signDay" key, because Gson maps fields whatever their visibility.
     */
    public int signDay; // 本次签到的天数





}
