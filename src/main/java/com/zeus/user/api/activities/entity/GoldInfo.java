/*
 * A plain data holder for one gold query answer, tied to one role on one server. Each field has a
 * getter and a setter, and toString prints all five fields.
 */
package com.zeus.user.api.activities.entity;

/**
 * 金币查询结果
 */
public class GoldInfo {
    // 游戏内用户角色ID
    private String roleId;
    // 游戏内用户所在服务器
    private String serverId;
    // 用户获得的平台成长金总数
    private int totalGold;
    // 已赠送给该角色的金币数
    private int givenGold;
    // 该角色还可领取的金币数
    private int giveGoldNum;

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public int getTotalGold() {
        return totalGold;
    }

    /**
     * This is a plain setter. Nothing ties totalGold to givenGold or giveGoldNum, so any
     * combination of values can be stored.
     */
    public void setTotalGold(int totalGold) {
        this.totalGold = totalGold;
    }

    public int getGivenGold() {
        return givenGold;
    }

    public void setGivenGold(int givenGold) {
        this.givenGold = givenGold;
    }

    public int getGiveGoldNum() {
        return giveGoldNum;
    }

    public void setGiveGoldNum(int giveGoldNum) {
        this.giveGoldNum = giveGoldNum;
    }

    @Override
    public String toString() {
        // Every field is included, so one log line shows the whole answer.
        return "GoldInfo{" +
                "roleId='" + roleId + '\'' +
                ", serverId='" + serverId + '\'' +
                ", totalGold=" + totalGold +
                ", givenGold=" + givenGold +
                ", giveGoldNum=" + giveGoldNum +
                '}';
    }
}
