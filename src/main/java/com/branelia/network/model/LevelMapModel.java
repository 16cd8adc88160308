/*
 * Describes one level map for Gson: background image paths, a type id, a list of decorative pylons
 * and a list of level points. Each PointBean carries its lock and pass values, a coordinate
 * string, a reward good, and the images to show before and after it is finished. Each
 * PylonslistBean carries an image, a name, size strings and a tap behaviour code. All state sits
 * in private fields behind plain getters and setters, which do no conversion; coordinate and size
 * strings must be parsed by the caller.
 */
package com.branelia.network.model;

import java.util.List;

public class LevelMapModel extends GyBaseModel {

    /**
     * pylonslist : [{"pylonsimg":"...","pylonsnameen":"1女","pylonscoordinate":"59,70,50,50","pylonsheight":"50","type":"0","pylonsname":"1女","pylonswidth":"50"}]
     * llevelid : 94
     * llevellistid : 11
     * lockbg : ...
     * Blevelid : 92
     * coordinate : 10,410,35,35
     * finishedpic : ...
     * lock : 1
     * pass : 5
     * good : {"goodid":"2338","goodcoverpath":"...","goodtypeId":"164","purchasetype":"0","purchaseprice":"1","goodtitle":"1女","goodname":"1女","goodstatus":"1","goodtype":"4","goodpath":"...","goodcontent":"哈1久久阿斯顿"}
     * unfinishedpic : ...
     */

    private List<PylonslistBean> pylonslist;
    /**
     * The three background image paths are declared on one line; each has its own getter and
     * setter below.
     */
    private String level_bg, lock_bg, study_bg;
    private String typeid;
    /**
     * blevellistid is an int while Blevelid is a String; a missing numeric key leaves 0, and a
     * missing text key leaves null.
     */
    private int blevellistid;
    private String Blevelid;
    /**
     * These level points are what getLlevellist returns; the field is null when the JSON has no
     * such list.
     */
    private List<PointBean> llevellist;

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public String getLevel_bg() {
        return level_bg;
    }

    public void setLevel_bg(String level_bg) {
        this.level_bg = level_bg;
    }

    public String getLock_bg() {
        return lock_bg;
    }

    public void setLock_bg(String lock_bg) {
        this.lock_bg = lock_bg;
    }

    public String getStudy_bg() {
        return study_bg;
    }

    public void setStudy_bg(String study_bg) {
        this.study_bg = study_bg;
    }

    public List<PylonslistBean> getPylonslist() {
        return pylonslist;
    }

    public void setPylonslist(List<PylonslistBean> pylonslist) {
        this.pylonslist = pylonslist;
    }

    public int getBlevellistid() {
        return blevellistid;
    }

    public void setBlevellistid(int blevellistid) {
        this.blevellistid = blevellistid;
    }

    public String getBlevelid() {
        return Blevelid;
    }

    public void setBlevelid(String Blevelid) {
        this.Blevelid = Blevelid;
    }

    public List<PointBean> getLlevellist() {
        return llevellist;
    }

    public void setLlevellist(List<PointBean> llevellist) {
        this.llevellist = llevellist;
    }

    /**
     * Static, so Gson can create instances without an enclosing LevelMapModel; each instance is
     * one point on the map.
     */
    public static class PointBean {
        /**
         * llevelid : 26
         * llevellistid : 26
         * lockbg : ...
         * lock : 1
         * coordinate : 215,408,60,60
         * good : {"goodid":"3106","goodcoverpath":"...","goodtitle":"赤膊，哼哼","goodname":"赤膊，哼哼","goodstatus":"6","goodpath":"..."}
         * Blevelid : 17
         * finishedpic : ...
         * unfinishedpic : ...
         * pass : 1
         */

        private String llevelid;
        private String llevellistid;
        private String lockbg;
        /**
         * lock and pass are ints; the samples show values such as lock 1 with pass 5 or pass 1,
         * and a missing key reads as 0.
         */
        private int lock;
        /**
         * Sample coordinate strings hold four comma-separated numbers, such as 215,408,60,60;
         * splitting them is left to the caller.
         */
        private String coordinate;
        /**
         * good is parsed as a nested HDGoodModel and stays null when the key is missing.
         */
        private HDGoodModel good;
        private String Blevelid;
        private String finishedpic;
        private String unfinishedpic;
        private int pass;

        public String getLlevelid() {
            return llevelid;
        }

        public void setLlevelid(String llevelid) {
            this.llevelid = llevelid;
        }

        public String getLlevellistid() {
            return llevellistid;
        }

        public void setLlevellistid(String llevellistid) {
            this.llevellistid = llevellistid;
        }

        public String getLockbg() {
            return lockbg;
        }

        public void setLockbg(String lockbg) {
            this.lockbg = lockbg;
        }

        public int getLock() {
            return lock;
        }

        public void setLock(int lock) {
            this.lock = lock;
        }

        public String getCoordinate() {
            return coordinate;
        }

        public void setCoordinate(String coordinate) {
            this.coordinate = coordinate;
        }

        public HDGoodModel getGood() {
            return good;
        }

        public void setGood(HDGoodModel good) {
            this.good = good;
        }

        public String getBlevelid() {
            return Blevelid;
        }

        public void setBlevelid(String Blevelid) {
            this.Blevelid = Blevelid;
        }

        public String getFinishedpic() {
            return finishedpic;
        }

        public void setFinishedpic(String finishedpic) {
            this.finishedpic = finishedpic;
        }

        public String getUnfinishedpic() {
            return unfinishedpic;
        }

        public void setUnfinishedpic(String unfinishedpic) {
            this.unfinishedpic = unfinishedpic;
        }

        public int getPass() {
            return pass;
        }

        public void setPass(int pass) {
            this.pass = pass;
        }
    }

    /**
     * Static nested bean for one decorative pylon on the map, parsed the same way as PointBean.
     */
    public static class PylonslistBean {

        private String pylonscoordinate;
        /**
         * Height and width are Strings, so "50" must be converted to a number before it is used in
         * layout.
         */
        private String pylonsheight;
        private String pylonsimg;
        private String pylonsname;
        private String pylonswidth;
        /**
         * type is text, while pylonstype next to it is an int.
         */
        private String type;
        /**
         * How the pylon answers a tap: 1 shakes, 2 bounces a random way, 3 right, 4 left, 5 down.
         */
        private int pylonstype;

        /**
         * pylonstype has a getter but no setter, so its value comes from parsing.
         */
        public int getPylonstype() {
            return pylonstype;
        }

        public String getPylonscoordinate() {
            return pylonscoordinate;
        }

        public void setPylonscoordinate(String pylonscoordinate) {
            this.pylonscoordinate = pylonscoordinate;
        }

        /**
         * The accessor name is spelled Heigh, but it reads and writes the field pylonsheight.
         */
        public String getPylonsHeigh() {
            return pylonsheight;
        }

        public void setPylonsHeigh(String pylonsHeigh) {
            this.pylonsheight = pylonsHeigh;
        }

        public String getPylonsimg() {
            return pylonsimg;
        }

        public void setPylonsimg(String pylonsimg) {
            this.pylonsimg = pylonsimg;
        }

        public String getPylonsname() {
            return pylonsname;
        }

        public void setPylonsname(String pylonsname) {
            this.pylonsname = pylonsname;
        }

        public String getPylonswidth() {
            return pylonswidth;
        }

        public void setPylonswidth(String pylonswidth) {
            this.pylonswidth = pylonswidth;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }


}
