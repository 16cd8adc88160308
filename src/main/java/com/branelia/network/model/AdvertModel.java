/*
 * Gson-mapped advertisement record that serves several ad placements. It carries an image, title,
 * share text, image and link, two recommended course ids with matching course objects, and several
 * share-page URLs. Fields without @SerializedName are matched by their own Java names. The int
 * constants list the values an ad type code may take, but nothing in this class compares against
 * them. Setters let callers build or patch an ad without JSON.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class AdvertModel extends GyBaseModel{
	
    /**
     * Unannotated, so Gson fills it only from a JSON key spelled exactly "id".
     */
    private String id;
    /**
     * 广告图片地址
     */
    @SerializedName(value="adimg",
            alternate = {"signimg1","startupimg","vipbanner","vipbanner1"})
    private String adimg;
    /**
     * 内容广告界面的标题
     */
    @SerializedName(value="textActivity",
            alternate = {"textactivity"})
    private String adShowTitle;
    /**
     * 来源场景ID
     */
    @SerializedName("sceneid")
    private String sceneid;
    /**
     * 分享内容
     */
    @SerializedName("sharetext")
    private String shareText;
    /**
     * 分享图片
     */
    private String shareImg;
    /**
     * 分享链接
     */
    @SerializedName("sharelink")
    private String shareLink;
    /**
     * The annotation sits above the Javadoc but still applies to typeFirst. A missing "typefirst"
     * key leaves it 0, which matches none of the TYPE_ constants because they start at 1.
     */
    @SerializedName("typefirst")
    /** 内容广告类型 */
    private int typeFirst;
    
    /**
     * Read from "type_second"; like typeFirst, it stays 0 when the key is absent.
     */
    @SerializedName("type_second")
    /** 绘梦易车广告类型 */
    private int typeSecond;

    /**
     * 第一个推荐课程id
     */
    @SerializedName("goodid1")
    private String goodid1;

    /**
     * 第二个推荐课程id
     */
    @SerializedName("goodid2")
    private String goodid2;


    /**
     * 第一个推荐课程
     */
    private HDGoodModel good1;

    /**
     * 第二个推荐课程
     */
    private HDGoodModel good2;

    /** 场景广告*/
    public static final int TYPE_SCENE = 1;
    
    /** 广告类型 : 图片*/
    public static final int TYPE_MOOER = 2;
    
    /** 绘梦易车广告类型 : 第一个推荐课程*/
    public static final int TYPE_RECOMMEND = 3;
    
    /** 签到广告*/
    public static final int TYPE_SIGN = 4;
    
    /** VIP特权广告*/
    public static final int TYPE_VIP = 5;
    
    /** 首页PM广告*/
    public static final int TYPE_HOMEPAGE = 6;

    /** 个人主页介绍界面狗蛋广场PM广告*/
    public static final int TYPE_PERSION_HOME = 7;

    /** 绑定第一个广告 */
    public static final int TYPE_BIND = 8;

    /** H5广告 */
    public static final int TYPE_H5 = 9;

    /** 分享到朋友圈 */
    public static final int TYPE_WECHAT_CIRCLE = 10;

    /**
     * 总分享的链接-->将打开一个h5页面
     */
    @SerializedName("totle_outside_url")
    private String totleOutsideUrl;

    /**
     * 总页面的分享内容
     */
    private String goodShareInnerContent;

    /**
     * 总页面的分享图片
     */
    private String goodShareInnerImg;

    /**
     * 总页面的分享链接地址
     */
    @SerializedName("good_share_inner_url")
    private String goodShareInnerUrl;

    /**
     * 签约包时分享成功跳转地址
     */
    private String goodShareSuccessUrl;

    /**
     * 推荐课程分享图片
     */
    private String goodShareImg;



    /**
     * 内嵌活动按钮图片地址
     */
    @SerializedName("totle_inside_btnimg")
    private String totleInsideBtnimg;

    /**
     * 内嵌活动的链接地址
     */
    @SerializedName("totle_inside_url")
    private String totleInsideUrl;


    /**
     * Starts false and has no JSON annotation; nothing in this class reads or changes it after
     * construction.
     */
    public boolean shared =false;

    /**
     * Gson fills the title from either "textActivity" or "textactivity". When both keys appear,
     * the one read last wins.
     */
    public String getAdShowTitle() {
		return adShowTitle;
	}

    /**
     * The image URL may come from any of five keys (adimg, signimg1, startupimg, vipbanner,
     * vipbanner1), so one model covers sign-in, startup and VIP banner responses. It is null if
     * none of them is present.
     */
    public String getAdimg() {
		return adimg;
	}

    /**
     * Stays null until setGood1 runs or the JSON has a key named "good1"; goodid1 holds only that
     * course's id.
     */
    public HDGoodModel getGood1() {
        return good1;
    }

    public HDGoodModel getGood2() {
        return good2;
    }

    public String getGoodShareImg() {
        return goodShareImg;
    }

    /**
     * goodShareInnerContent has no annotation, unlike goodShareInnerUrl, so it is read only from
     * the key "goodShareInnerContent".
     */
    public String getGoodShareInnerContent() {
        return goodShareInnerContent;
    }

    public String getGoodShareInnerImg() {
        return goodShareInnerImg;
    }

    public String getGoodShareInnerUrl() {
        return goodShareInnerUrl;
    }

    public String getGoodShareSuccessUrl() {
        return goodShareSuccessUrl;
    }

    public String getGoodid1() {
        return goodid1;
    }

    public String getGoodid2() {
        return goodid2;
    }

    public String getId() {
        return id;
    }

    public String getSceneid() {
		return sceneid;
	}
	
    /**
     * shareImg is unannotated, unlike shareText and shareLink, so its JSON key must be "shareImg"
     * exactly.
     */
    public String getShareImg() {
		return shareImg;
	}
	
    public String getShareLink() {
		return shareLink;
	}
    
    public String getShareText() {
		return shareText;
	}

    public String getTotleInsideBtnimg() {
        return totleInsideBtnimg;
    }

    public String getTotleInsideUrl() {
        return totleInsideUrl;
    }

    public String getTotleOutsideUrl() {
        return totleOutsideUrl;
    }

    /**
     * Compare the result against the TYPE_ constants; for example, 9 means TYPE_H5 and 0 means the
     * key was missing.
     */
    public int getTypeFirst() {
		return typeFirst;
	}

    public int getTypeSecond() {
        return typeSecond;
    }

    /**
     * Each setter overwrites its field with no check, and null is accepted.
     */
    public void setAdShowTitle(String adShowTitle) {
        this.adShowTitle = adShowTitle;
    }

    public void setAdimg(String adimg) {
        this.adimg = adimg;
    }

    public void setGood1(HDGoodModel good1) {
        this.good1 = good1;
    }

    public void setGood2(HDGoodModel good2) {
        this.good2 = good2;
    }

    public void setGoodShareImg(String goodShareImg) {
        this.goodShareImg = goodShareImg;
    }

    public void setGoodShareInnerContent(String goodShareInnerContent) {
        this.goodShareInnerContent = goodShareInnerContent;
    }

    public void setGoodShareInnerImg(String goodShareInnerImg) {
        this.goodShareInnerImg = goodShareInnerImg;
    }

    public void setGoodShareInnerUrl(String goodShareInnerUrl) {
        this.goodShareInnerUrl = goodShareInnerUrl;
    }

    public void setGoodShareSuccessUrl(String goodShareSuccessUrl) {
        this.goodShareSuccessUrl = goodShareSuccessUrl;
    }

    public void setGoodid1(String goodid1) {
        this.goodid1 = goodid1;
    }

    public void setGoodid2(String goodid2) {
        this.goodid2 = goodid2;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSceneid(String sceneid) {
        this.sceneid = sceneid;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public void setTotleInsideBtnimg(String totleInsideBtnimg) {
        this.totleInsideBtnimg = totleInsideBtnimg;
    }

    public void setTotleInsideUrl(String totleInsideUrl) {
        this.totleInsideUrl = totleInsideUrl;
    }

    public void setTotleOutsideUrl(String totleOutsideUrl) {
        this.totleOutsideUrl = totleOutsideUrl;
    }

    public void setTypeFirst(int typeFirst) {
        this.typeFirst = typeFirst;
    }

    public void setTypeSecond(int typeSecond) {
        this.typeSecond = typeSecond;
    }
}
