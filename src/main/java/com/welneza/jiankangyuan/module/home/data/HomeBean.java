/*
 * Plain data holder for a home-screen response: a status code, a config block with share settings,
 * category entries and carousel images, and a list of item records. Every field is public and is
 * read or filled directly. The nested static classes carry no logic and keep no shared state.
 */
package com.welneza.jiankangyuan.module.home.data;

import java.util.List;

public class HomeBean {

    public int code;
    public ConfigBean config;
    public List<TestdataBean> testdata;



    public static class ConfigBean {

        public WxShareConfigBean wxShareConfig;
        public List<HomeCategoryBean> homeCategory;
        public List<LoopImageBean> loopImage;

        public static class WxShareConfigBean {

            public String desc;
            public boolean enable;
            public String imgUrl;
            public String link;
            public String title;
        }

        public static class HomeCategoryBean {

            public String code;
            public String name;
            public String avatar_url;
            public String avatardisable_url;
            public String objectId;

        }

        public static class LoopImageBean {

            public String img;
            public String obj;
            public String type;

        }

    }

    public static class TestdataBean {

        public String desc;
        public String icon;
        public String id;
        public String price;
        public String service;
        public String star;
        public String title;
        public String type;
        public String offline_time;
        public String online_time;
        public String count;
        public String linkParam;
        public String linkType;
        public String name;
        /**
         * This is the only list field among the item records. Every other item value, including
         * price, star and count, is kept as a String, so any arithmetic needs parsing first.
         */
        public List<String> imgURL;
    }
}
