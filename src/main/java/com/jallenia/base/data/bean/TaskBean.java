/*
 * A mutable task row shaped like MotionBean, with an extra isShow flag. id, icon, title and des
 * are public and also have getters and setters, so they can be changed either way. The gold
 * amount, counts and flags are private.
 */
package com.jallenia.base.data.bean;

public class TaskBean {
    public String id;
    public int icon;
    private int golds;
    public String title;
    public String des;
    private int totalNum;
    private int completeNum;
    private boolean isAllComplete;
    private boolean canGetGold;
    /**
     * isShow starts false and changes only through setShow.
     */
    private boolean isShow;

    public String getId() {
        return id;
    }


    public int getIcon() {
        return icon;
    }

    public int getGolds() {
        return golds;
    }

    public String getTitle() {
        return title;
    }

    public String getDes() {
        return des;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public int getCompleteNum() {
        return completeNum;
    }

    public boolean isAllComplete() {
        return isAllComplete;
    }

    public boolean isCanGetGold() {
        return canGetGold;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setGolds(int golds) {
        this.golds = golds;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    /**
     * Setting the counts does not update isAllComplete or canGetGold; those flags are set
     * separately.
     */
    public void setCompleteNum(int completeNum) {
        this.completeNum = completeNum;
    }

    public void setAllComplete(boolean allComplete) {
        isAllComplete = allComplete;
    }

    public void setCanGetGold(boolean canGetGold) {
        this.canGetGold = canGetGold;
    }

    public void setShow(boolean show) {
        isShow = show;
    }
}
