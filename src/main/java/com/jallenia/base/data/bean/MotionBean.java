/*
 * A plain mutable holder for one motion task row: id, icon, gold amount, title, description, total
 * and completed counts, and two flags. All fields are private and are reached only through paired
 * getters and setters, none of which check or derive values. Setting totalNum or completeNum never
 * changes isAllComplete or canGetGold, so callers must set those flags themselves.
 */
package com.jallenia.base.data.bean;

public class MotionBean {

    private String id;
    private int icon;
    private int golds;
    private String title;
    private String des;
    private int totalNum;
    private int completeNum;
    private boolean isAllComplete;
    private boolean canGetGold;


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

    public void setCompleteNum(int completeNum) {
        this.completeNum = completeNum;
    }

    /**
     * The setter drops the "is" prefix of the field isAllComplete, following the usual bean
     * pairing with the isAllComplete() getter.
     */
    public void setAllComplete(boolean allComplete) {
        isAllComplete = allComplete;
    }

    public void setCanGetGold(boolean canGetGold) {
        this.canGetGold = canGetGold;
    }



}
