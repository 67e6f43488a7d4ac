/*
 * Mirrors the nesting of the settings JSON with one Serializable class per object level, so
 * fastjson can fill the whole tree through setters and the result can be passed in a Bundle or
 * Intent. Each list holds plain value beans with getters and setters only. Every level may be null
 * when its key is missing, so readers walk cfg, renderConfig and then the lists with null checks.
 */
package com.welneza.jiankangyuan.uimodule;

import java.io.Serializable;
import java.util.List;

/**
 * The home page settings held in the "obj" column of BASE_Setting (prj "lz", code "lz_home_gj"), parsed with fastjson:
 * {"cfg":{"renderConfig":{"bannerList":[{"img_banner","url","state"}],
 * "moduleList":[{"moduleName","img_moudleImageUrl","link","prj"}],
 * "subModuleList":[{"title","subTitle","img_moudleImageUrl","link","prj"}], "adList":[{"img_ad","url","link"}]}}}.
 * Banners are shown when their state is 1.
 */
public class UISettingObjBean implements Serializable {

    /**
     * Null when the JSON has no "cfg" key.
     */
    private CfgBean cfg;

    public CfgBean getCfg() {
        return cfg;
    }

    public void setCfg(CfgBean cfg) {
        this.cfg = cfg;
    }

    /**
     * The level between the top object and the render settings; it only wraps renderConfig.
     */
    public static class CfgBean implements Serializable {

        /**
         * Null when "cfg" has no "renderConfig".
         */
        private RenderConfigBean renderConfig;

        public RenderConfigBean getRenderConfig() {
            return renderConfig;
        }

        public void setRenderConfig(RenderConfigBean renderConfig) {
            this.renderConfig = renderConfig;
        }

        /**
         * Holds the four lists that lay out the home page, each in the order it appears in the
         * JSON.
         */
        public static class RenderConfigBean implements Serializable {

            /**
             * Null when the key is absent, which is not the same as an empty list, so check both.
             */
            private List<BannerListBean> bannerList;
            private List<ModuleListBean> moduleList;
            private List<SubModuleListBean> subModuleList;
            private List<AdListBean> adList;

            public List<BannerListBean> getBannerList() {
                return bannerList;
            }

            public void setBannerList(List<BannerListBean> bannerList) {
                this.bannerList = bannerList;
            }

            public List<ModuleListBean> getModuleList() {
                return moduleList;
            }

            public void setModuleList(List<ModuleListBean> moduleList) {
                this.moduleList = moduleList;
            }

            public List<SubModuleListBean> getSubModuleList() {
                return subModuleList;
            }

            public void setSubModuleList(List<SubModuleListBean> subModuleList) {
                this.subModuleList = subModuleList;
            }

            public List<AdListBean> getAdList() {
                return adList;
            }

            public void setAdList(List<AdListBean> adList) {
                this.adList = adList;
            }

            /**
             * One banner slide: image address, target address and state.
             */
            public static class BannerListBean implements Serializable {

                /**
                 * The field, getter and setter names match the JSON keys exactly; renaming any of
                 * them stops fastjson from filling it.
                 */
                private String img_banner;
                private String url;
                /**
                 * An int, so a missing "state" key leaves 0, and the banner does not count as
                 * shown under the state-1 rule.
                 */
                private int state;

                public String getImg_banner() {
                    return img_banner;
                }

                public void setImg_banner(String img_banner) {
                    this.img_banner = img_banner;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public int getState() {
                    return state;
                }

                public void setState(int state) {
                    this.state = state;
                }
            }

            /**
             * One module entry: display name, image, link and prj.
             */
            public static class ModuleListBean implements Serializable {

                private String moduleName;
                /**
                 * Spelled as the JSON key "img_moudleImageUrl"; the getter and setter must keep
                 * that spelling for binding to work.
                 */
                private String img_moudleImageUrl;
                private String link;
                private String prj;

                public String getModuleName() {
                    return moduleName;
                }

                public void setModuleName(String moduleName) {
                    this.moduleName = moduleName;
                }

                public String getImg_moudleImageUrl() {
                    return img_moudleImageUrl;
                }

                public void setImg_moudleImageUrl(String img_moudleImageUrl) {
                    this.img_moudleImageUrl = img_moudleImageUrl;
                }

                public String getLink() {
                    return link;
                }

                public void setLink(String link) {
                    this.link = link;
                }

                public String getPrj() {
                    return prj;
                }

                public void setPrj(String prj) {
                    this.prj = prj;
                }
            }

            /**
             * Same fields as a module entry, with title and subTitle in place of moduleName.
             */
            public static class SubModuleListBean implements Serializable {

                private String title;
                private String subTitle;
                /**
                 * Same spelling rule as in ModuleListBean: it must match the JSON key.
                 */
                private String img_moudleImageUrl;
                private String link;
                private String prj;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getSubTitle() {
                    return subTitle;
                }

                public void setSubTitle(String subTitle) {
                    this.subTitle = subTitle;
                }

                public String getImg_moudleImageUrl() {
                    return img_moudleImageUrl;
                }

                public void setImg_moudleImageUrl(String img_moudleImageUrl) {
                    this.img_moudleImageUrl = img_moudleImageUrl;
                }

                public String getLink() {
                    return link;
                }

                public void setLink(String link) {
                    this.link = link;
                }

                public String getPrj() {
                    return prj;
                }

                public void setPrj(String prj) {
                    this.prj = prj;
                }
            }

            /**
             * One advert entry: image, url and link, all strings that stay null when their key is
             * missing.
             */
            public static class AdListBean implements Serializable {

                private String img_ad;
                private String url;
                private String link;

                public String getImg_ad() {
                    return img_ad;
                }

                public void setImg_ad(String img_ad) {
                    this.img_ad = img_ad;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getLink() {
                    return link;
                }

                public void setLink(String link) {
                    this.link = link;
                }
            }
        }
    }
}
