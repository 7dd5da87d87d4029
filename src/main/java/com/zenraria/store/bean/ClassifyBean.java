/*
 * A three-level category tree held as plain fields with accessors. ClassifyBean holds a cid, a
 * name and a list of ClassifyBean2 groups; each group holds ClassifyBean3 entries, each with a
 * name and an image. All three levels are Serializable, so a whole tree can go into an Intent
 * extra or a Bundle.
 */
package com.zenraria.store.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A top category with its groups (ClassifyBean2) of sub-categories (ClassifyBean3).
 */
public class ClassifyBean implements Serializable {

    public int cid;
    public String name;
    /**
     * getData returns this same list, so edits made through it change the bean.
     */
    public List<ClassifyBean2> data;

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getName() {
        return name;
    }

    public List<ClassifyBean2> getData() {
        return data;
    }

    public void setData(List<ClassifyBean2> data) {
        this.data = data;
    }

    public static class ClassifyBean2 implements Serializable {

        public String name;
        public List<ClassifyBean3> data;

        public String getName() {
            return name;
        }

        public List<ClassifyBean3> getData() {
            return data;
        }

        public void setData(List<ClassifyBean3> data) {
            this.data = data;
        }

        public static class ClassifyBean3 implements Serializable {

            public String name;
            public String image;

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }
        }
    }
}
