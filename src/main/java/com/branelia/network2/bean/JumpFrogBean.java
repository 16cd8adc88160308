/*
 * Holds one stage description decoded from JSON: size, sort and image strings at the top, plus a
 * list of LevelsBean entries, each of which may carry one nested GoodBean. Gson fills each field
 * from the JSON key of the same name, except where @SerializedName names a different key. The
 * getters and setters only read and write the fields, with no checks or conversion. The class is
 * Serializable through BaseBean, while the nested classes declare no interface of their own.
 * Absent keys leave String and List fields null and int fields 0.
 */
package com.branelia.network2.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 闯关信息对象
 */

public class JumpFrogBean extends BaseBean {
    /**
     * Kept as the raw string from the key of the same name, with no check on its form.
     */
    private String bg_pic;
    private String blevel_id;
    private String del_flag;
    /**
     * dlevel, dsort and dtype are strings even where they look numeric, so ordering by them
     * compares text unless the caller parses them first; for example "10" sorts before "9".
     */
    private String dlevel;
    private String dsort;
    private String dtype;
    /**
     * The JSON key photo1 fills this field; there is no field named photo1. In LevelsBean the same
     * key photo1 fills unClickablePic instead.
     */
    @SerializedName("photo1")
    private String gameBg;
    /**
     * Height and width are strings, so a caller needing a number must parse them, and null here
     * means the key was absent.
     */
    private String height;
    private String id;
    private String name;
    /**
     * At this level photo2 keeps its JSON name, while in LevelsBean the key photo2 fills
     * clickablePic.
     */
    private String photo2;
    private String width;

    /**
     * Null rather than empty when the JSON has no levels key, so code that iterates it must guard
     * against null.
     */
    private List<LevelsBean> levels;

    public String getBg_pic() {
        return bg_pic;
    }

    public String getBlevel_id() {
        return blevel_id;
    }

    public String getDel_flag() {
        return del_flag;
    }

    public String getDlevel() {
        return dlevel;
    }

    public String getDsort() {
        return dsort;
    }

    public String getDtype() {
        return dtype;
    }

    public String getGameBg() {
        return gameBg;
    }

    public String getHeight() {
        return height;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes the caller makes to it show up
     * in this bean.
     */
    public List<LevelsBean> getLevels() {
        return levels;
    }

    public String getName() {
        return name;
    }

    public String getPhoto2() {
        return photo2;
    }

    public String getWidth() {
        return width;
    }

    public void setBg_pic(String bg_pic) {
        this.bg_pic = bg_pic;
    }

    public void setBlevel_id(String blevel_id) {
        this.blevel_id = blevel_id;
    }

    public void setDel_flag(String del_flag) {
        this.del_flag = del_flag;
    }

    public void setDlevel(String dlevel) {
        this.dlevel = dlevel;
    }

    public void setDsort(String dsort) {
        this.dsort = dsort;
    }

    public void setDtype(String dtype) {
        this.dtype = dtype;
    }

    public void setGameBg(String gameBg) {
        this.gameBg = gameBg;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Stores the given reference without copying; later changes to the caller's list are seen
     * through getLevels.
     */
    public void setLevels(List<LevelsBean> levels) {
        this.levels = levels;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoto2(String photo2) {
        this.photo2 = photo2;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    /**
     * One entry of levels: position, images, sounds, lock and star values, and an optional
     * GoodBean. Because it is a static nested class, it can be built on its own without an
     * enclosing JumpFrogBean.
     */
    public static class LevelsBean {
        private String bg_music;
        private String bg_pic;
        private String blevel_id;
        /**
         * The JSON key photo2 fills clickablePic and photo1 fills unClickablePic, so the clickable
         * image comes from the key with suffix 2.
         */
        @SerializedName("photo2")
        private String clickablePic;
        private String dlevel;
        private String dsort;
        private String dtype;
        /**
         * gl_status is a String while level_status is an int, so the two are read and compared
         * differently.
         */
        private String gl_status;
        /**
         * Decoded from the key good as a nested object; null when that key is absent, so check it
         * before calling its getters. goodid is a separate string and is not checked against
         * good.getId().
         */
        private GoodBean good;
        private String goodid;
        private String height;
        private String id;
        /**
         * level_status, lock and star_num are ints, so a missing key reads as 0, the same as an
         * explicit 0; for example, a level sent without lock reports getLock() == 0.
         */
        private int level_status;
        private String llevelid;
        private int lock;
        private String name;
        /**
         * Coordinates are kept as strings; a value such as "12.5" must be parsed before it is used
         * as a number.
         */
        private String posx;
        private String posy;
        /**
         * sound1 and sound2 are raw strings from keys of the same names, with no check on their
         * form.
         */
        private String sound1;
        private String sound2;
        private int star_num;
        /**
         * Filled from the JSON key photo1; see clickablePic for the paired key.
         */
        @SerializedName("photo1")
        private String unClickablePic;
        private String width;

        /**
         * The getters below return field values unchanged, including null for strings whose key
         * was absent.
         */
        public String getBg_music() {
            return bg_music;
        }

        public String getBg_pic() {
            return bg_pic;
        }

        public String getBlevel_id() {
            return blevel_id;
        }

        public String getClickablePic() {
            return clickablePic;
        }

        public String getDlevel() {
            return dlevel;
        }

        public String getDsort() {
            return dsort;
        }

        public String getDtype() {
            return dtype;
        }

        public String getGl_status() {
            return gl_status;
        }

        /**
         * May return null; see the good field.
         */
        public GoodBean getGood() {
            return good;
        }

        public String getGoodid() {
            return goodid;
        }

        public String getHeight() {
            return height;
        }

        public String getId() {
            return id;
        }

        public int getLevel_status() {
            return level_status;
        }

        public String getLlevelid() {
            return llevelid;
        }

        public int getLock() {
            return lock;
        }

        public String getName() {
            return name;
        }

        public String getPosx() {
            return posx;
        }

        public String getPosy() {
            return posy;
        }

        public String getSound1() {
            return sound1;
        }

        public String getSound2() {
            return sound2;
        }

        public int getStar_num() {
            return star_num;
        }

        public String getUnClickablePic() {
            return unClickablePic;
        }

        public String getWidth() {
            return width;
        }

        public void setBg_music(String bg_music) {
            this.bg_music = bg_music;
        }

        public void setBg_pic(String bg_pic) {
            this.bg_pic = bg_pic;
        }

        public void setBlevel_id(String blevel_id) {
            this.blevel_id = blevel_id;
        }

        public void setClickablePic(String clickablePic) {
            this.clickablePic = clickablePic;
        }

        public void setDlevel(String dlevel) {
            this.dlevel = dlevel;
        }

        public void setDsort(String dsort) {
            this.dsort = dsort;
        }

        public void setDtype(String dtype) {
            this.dtype = dtype;
        }

        public void setGl_status(String gl_status) {
            this.gl_status = gl_status;
        }

        public void setGood(GoodBean good) {
            this.good = good;
        }

        public void setGoodid(String goodid) {
            this.goodid = goodid;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLevel_status(int level_status) {
            this.level_status = level_status;
        }

        public void setLlevelid(String llevelid) {
            this.llevelid = llevelid;
        }

        public void setLock(int lock) {
            this.lock = lock;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPosx(String posx) {
            this.posx = posx;
        }

        public void setPosy(String posy) {
            this.posy = posy;
        }

        public void setSound1(String sound1) {
            this.sound1 = sound1;
        }

        public void setSound2(String sound2) {
            this.sound2 = sound2;
        }

        public void setStar_num(int star_num) {
            this.star_num = star_num;
        }

        public void setUnClickablePic(String unClickablePic) {
            this.unClickablePic = unClickablePic;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        /**
         * Record of an item nested in a level. Every field is a String, including price, priceios,
         * sort and both dates, so decoding does no numeric or date parsing and any comparison of
         * these values is textual.
         */
        public static class GoodBean {
            private String create_by;
            private String create_date;
            private String del_flag;
            private String detailurl;
            private String extrabook;
            private String extraguabi;
            private String id;
            private String pic_height;
            private String pic_width;
            /**
             * price and priceios are text, so "9.90" and "9.9" are different strings; parse them
             * before comparing amounts.
             */
            private String price;
            private String priceios;
            private String remarks;
            /**
             * shop_item and shop_type_id are kept as strings; nothing here links them to other
             * beans.
             */
            private String shop_item;
            private String shop_type_id;
            private String show_title;
            /**
             * sort is text, so "2" comes after "10" in a string comparison unless it is parsed.
             */
            private String sort;
            private String state;
            private String terminaltype;
            private String title;
            /**
             * type, state and terminaltype are raw strings; this class does not limit which values
             * are allowed.
             */
            private String type;
            private String update_by;
            private String update_date;
            private String viplevel;

            public String getCreate_by() {
                return create_by;
            }

            public String getCreate_date() {
                return create_date;
            }

            public String getDel_flag() {
                return del_flag;
            }

            public String getDetailurl() {
                return detailurl;
            }

            public String getExtrabook() {
                return extrabook;
            }

            public String getExtraguabi() {
                return extraguabi;
            }

            public String getId() {
                return id;
            }

            public String getPic_height() {
                return pic_height;
            }

            public String getPic_width() {
                return pic_width;
            }

            public String getPrice() {
                return price;
            }

            public String getPriceios() {
                return priceios;
            }

            public String getRemarks() {
                return remarks;
            }

            public String getShop_item() {
                return shop_item;
            }

            public String getShop_type_id() {
                return shop_type_id;
            }

            public String getShow_title() {
                return show_title;
            }

            public String getSort() {
                return sort;
            }

            public String getState() {
                return state;
            }

            public String getTerminaltype() {
                return terminaltype;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }

            public String getUpdate_by() {
                return update_by;
            }

            public String getUpdate_date() {
                return update_date;
            }

            public String getViplevel() {
                return viplevel;
            }

            public void setCreate_by(String create_by) {
                this.create_by = create_by;
            }

            public void setCreate_date(String create_date) {
                this.create_date = create_date;
            }

            public void setDel_flag(String del_flag) {
                this.del_flag = del_flag;
            }

            public void setDetailurl(String detailurl) {
                this.detailurl = detailurl;
            }

            public void setExtrabook(String extrabook) {
                this.extrabook = extrabook;
            }

            public void setExtraguabi(String extraguabi) {
                this.extraguabi = extraguabi;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setPic_height(String pic_height) {
                this.pic_height = pic_height;
            }

            public void setPic_width(String pic_width) {
                this.pic_width = pic_width;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setPriceios(String priceios) {
                this.priceios = priceios;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }

            public void setShop_item(String shop_item) {
                this.shop_item = shop_item;
            }

            public void setShop_type_id(String shop_type_id) {
                this.shop_type_id = shop_type_id;
            }

            public void setShow_title(String show_title) {
                this.show_title = show_title;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }

            public void setState(String state) {
                this.state = state;
            }

            public void setTerminaltype(String terminaltype) {
                this.terminaltype = terminaltype;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setUpdate_by(String update_by) {
                this.update_by = update_by;
            }

            public void setUpdate_date(String update_date) {
                this.update_date = update_date;
            }

            public void setViplevel(String viplevel) {
                this.viplevel = viplevel;
            }
        }
    }
}
