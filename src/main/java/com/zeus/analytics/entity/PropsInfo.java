/*
 * A mutable record of a props change: a category string, an id, an amount, and counts before and
 * after. Accessors store and return values as given. The class computes none of the three counts
 * from the others, e.g. beforeNum 5 and propsNum 2 leave afterNum at 0 until it is set.
 */
package com.zeus.analytics.entity;

public class PropsInfo {
    /**
     * Declares no members; the propsCategory field is a plain String and does not use this type.
     */
    public interface PropsCategory {
    }
    /**
     * 道具类型
     */
    private String propsCategory;
    /**
     * 道具ID
     */
    private String propsId;
    /**
     * 道具数量
     */
    private int propsNum;
    /**
     * 使用前数量
     */
    private int beforeNum;
    /**
     * 使用后数量
     */
    private int afterNum;
    
    public int getAfterNum() {
            return afterNum;
        }
        
        public int getBeforeNum() {
            return beforeNum;
        }
        
        public String getPropsCategory() {
            return propsCategory;
        }
        
        public String getPropsId() {
            return propsId;
        }
        
        public int getPropsNum() {
            return propsNum;
        }
        
        public void setAfterNum(int afterNum) {
            this.afterNum = afterNum;
        }
        
        public void setBeforeNum(int beforeNum) {
            this.beforeNum = beforeNum;
        }
        
        public void setPropsCategory(String propsCategory) {
            this.propsCategory = propsCategory;
        }
        
        public void setPropsId(String propsId) {
            this.propsId = propsId;
        }
        
        public void setPropsNum(int propsNum) {
            this.propsNum = propsNum;
        }
    @Override
    public String toString() {
        // All int counts default to 0, so an unset record prints propsNum=0, beforeNum=0,
        // afterNum=0, while the two strings print 'null'.
        return "PropsInfo{" +
                "propsCategory='" + propsCategory + '\'' +
                ", propsId='" + propsId + '\'' +
                ", propsNum=" + propsNum +
                ", beforeNum=" + beforeNum +
                ", afterNum=" + afterNum +
                '}';
    }
    
}
