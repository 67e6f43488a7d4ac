/*
 * Data holder listing home categories, each reduced to a name and an object id.
 */
package com.welneza.jiankangyuan.module.home.data;

import java.util.List;

public class HomeTabBean {

    public List<HomeCategoryBean> homeCategory;

    public static class HomeCategoryBean {

        public String name;
        public String objectId;

    }
}
