/*
 * Mutable holder for in-game role data, tagged with a type code that is meant to be one of the
 * TYPE_ constants and set through setType. Most fields start as null or zero. The profession,
 * power and party fields instead default to "0" for ids and "无" for names, so they hold a value
 * even if never set. No setter validates its input: setType accepts any int, and string setters
 * accept null. toString lists every field in declaration order.
 */
package com.zeus.user.api.entity;

import java.util.Map;

/**
 * 游戏内部操作信息
 *
 */
public class ExtraPlayerInfo {

    /**
     * The eight codes run from 1 to 8 with no gaps. The type field itself starts at 0, which
     * matches none of them until setType is called.
     */
    public static final int TYPE_SELECT_SERVER = 1;
    public static final int TYPE_CREATE_ROLE = 2;
    public static final int TYPE_ENTER_GAME = 3;
    public static final int TYPE_LEVEL_UP = 4;
    public static final int TYPE_EXIT_GAME = 5;
    public static final int TYPE_ENTER_COPY = 6;
    public static final int TYPE_EXIT_COPY = 7;
    public static final int TYPE_VIP_LEVELUP = 8;

    /**
     * Stored as given, so any int is kept, including values outside 1..8.
     */
    private int type;             // 游戏数据上传类型: 参见上面 const 定义
    private String roleId;        // 角色ID
    private String roleName;      // 角色名称
    /**
     * The level is kept as a String while coinNum is an int, so callers convert numeric levels
     * themselves.
     */
    private String roleLevel;     // 角色等级
    private String serverId;      // 服务器ID
    private String serverName;    // 服务器名字
    /**
     * As an int, this count is capped at Integer.MAX_VALUE; a larger number passed as long would
     * have to be narrowed by the caller.
     */
    private int coinNum;          // 当前身上有多少钻石(元宝,..)
    /**
     * Both times are longs that start at 0. This class fixes no unit, so whatever unit the caller
     * uses is stored unchanged.
     */
    private long roleCreateTime;   // 创建角色时间
    private long roleLevelUpTime;  // 角色升级时间
    private String vip;           // VIP等级
    /**
     * 0 is the explicit starting value. No other gender codes are defined in this class.
     */
    private int roleGender = 0;   // 角色性别
    /**
     * These six fields start non-null ("0" or "无") and become null only if a setter is passed
     * null.
     */
    private String professionId = "0";         // 角色职业ID
    private String professionName = "无";      // 角色职业名称
    private String power = "0";                // 角色战力
    private String partyId = "0";              // 工会ID
    private String partyName = "无";           // 工会名称
    private String partyMasterId = "0";        // 工会会长ID
    private String partyMasterName = "无";     // 工会会长名称
    /**
     * Has no default, so it stays null until setExtraInfo is called. Its values are boxed Integers
     * and may themselves be null.
     */
    private Map<String, Integer>  extraInfo;

    public int getCoinNum() {
        return coinNum;
    }

    /**
     * Returns the stored map reference itself, so a caller that changes the map changes this
     * object's data.
     */
    public Map<String, Integer> getExtraInfo() {
        return extraInfo;
    }

    public String getPartyId() {
        return partyId;
    }

    public String getPartyMasterId() {
        return partyMasterId;
    }

    public String getPartyMasterName() {
        return partyMasterName;
    }

    public String getPartyName() {
        return partyName;
    }

    public String getPower() {
        return power;
    }

    public String getProfessionId() {
        return professionId;
    }

    public String getProfessionName() {
        return professionName;
    }

    public long getRoleCreateTime() {
        return roleCreateTime;
    }

    public int getRoleGender() {
        return roleGender;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public long getRoleLevelUpTime() {
        return roleLevelUpTime;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public int getType() {
        return type;
    }

    public String getVip() {
        return vip;
    }

    public void setCoinNum(int coinNum) {
        this.coinNum = coinNum;
    }

    /**
     * Keeps the caller's map reference rather than a copy, so later edits to that map show up
     * here.
     */
    public void setExtraInfo(Map<String, Integer> extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setPartyId(String partyId) {
        this.partyId = partyId;
    }

    public void setPartyMasterId(String partyMasterId) {
        this.partyMasterId = partyMasterId;
    }

    public void setPartyMasterName(String partyMasterName) {
        this.partyMasterName = partyMasterName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public void setProfessionId(String professionId) {
        this.professionId = professionId;
    }

    public void setProfessionName(String professionName) {
        this.professionName = professionName;
    }

    public void setRoleCreateTime(long roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public void setRoleGender(int roleGender) {
        this.roleGender = roleGender;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleLevelUpTime(long roleLevelUpTime) {
        this.roleLevelUpTime = roleLevelUpTime;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    /**
     * No range check: for example, setType(9) is stored and returned by getType as 9.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    @Override
    public String toString() {
        // String fields are quoted and numbers are not. extraInfo prints through the map's own
        // toString, or as null when it was never set.
        return "ExtraPlayerInfo{" +
                "type=" + type +
                ", roleId='" + roleId + '\'' +
                ", roleName='" + roleName + '\'' +
                ", roleLevel='" + roleLevel + '\'' +
                ", serverId='" + serverId + '\'' +
                ", serverName='" + serverName + '\'' +
                ", coinNum=" + coinNum +
                ", roleCreateTime=" + roleCreateTime +
                ", roleLevelUpTime=" + roleLevelUpTime +
                ", vip='" + vip + '\'' +
                ", roleGender=" + roleGender +
                ", professionId='" + professionId + '\'' +
                ", professionName='" + professionName + '\'' +
                ", power='" + power + '\'' +
                ", partyId='" + partyId + '\'' +
                ", partyName='" + partyName + '\'' +
                ", partyMasterId='" + partyMasterId + '\'' +
                ", partyMasterName='" + partyMasterName + '\'' +
                ", extraInfo=" + extraInfo +
                '}';
    }
}
