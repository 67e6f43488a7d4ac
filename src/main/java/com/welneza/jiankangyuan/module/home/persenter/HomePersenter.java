/*
 * Home-screen presenter that turns each view request into one asynchronous query on UIItemModel or
 * UISettingModel and hands the callback's result and exception to the attached HomeView. Every
 * callback first runs the base Callback's onResult, then checks getView(), so a result that
 * arrives after the view detached is dropped. The item list, first-page, search and tag-filter
 * queries all feed the same getHomeViewData. The view therefore cannot tell which call a list came
 * from, and overlapping calls deliver in completion order, not call order.
 */
package com.welneza.jiankangyuan.module.home.persenter;

import com.avos.avoscloud.AVUser;
import com.welneza.jiankangyuan.base.BasePresenter;
import com.welneza.jiankangyuan.module.home.view.fragment.HomeView;
import com.welneza.jiankangyuan.uimodule.ECItemBean;
import com.welneza.jiankangyuan.uimodule.UIItemBean;
import com.welneza.jiankangyuan.uimodule.UIItemModel;
import com.welneza.jiankangyuan.uimodule.UISettingBean;
import com.welneza.jiankangyuan.uimodule.UISettingModel;
import com.welneza.jiankangyuan.uimodule.UISettingObjBean;
import com.welneza.jiankangyuan.uimodule.UITagBean;
import com.welneza.jiankangyuan.utils.http.HttpHelper;

import java.util.List;

/**
 * 首页请求数据
 */

public class HomePersenter extends BasePresenter<HomeView> {
    /**
     * One model per presenter, shared by all the item, tab and tag queries below. No request state
     * is kept here, only in the callbacks.
     */
    private UIItemModel uiItemModel=new UIItemModel();
    private UISettingModel uiSettingModel=new UISettingModel();
    public void getData(int pager){
        uiItemModel.findHomeData(pager, new HttpHelper.Callback<List<UIItemBean>>() {
            @Override
            public void onResult(List<UIItemBean> uiItemBeans, Exception e) {
                super.onResult(uiItemBeans, e);
                if (getView()!=null){
                    getView().getHomeViewData(uiItemBeans,e);
                }

            }
        });
    }

    public void getSetingData(){
        uiSettingModel.findAll(new HttpHelper.Callback<List<UISettingBean>>() {
            @Override
            public void onResult(List<UISettingBean> uiSettingBeans, Exception e) {
                super.onResult(uiSettingBeans, e);
                // Settings reach the view only on success, so getHomeSettingData always receives a
                // null exception and a failed query leaves the view untouched. Only the first
                // returned settings record is used, through its getObj() payload.
                if (getView()!=null&&e==null){
                    UISettingObjBean uiSettingObjBean=uiSettingBeans.get(0).getObj();
                    getView().getHomeSettingData(uiSettingObjBean,e);
                }
            }
        });
    }


    //获取商品信息
    public void getItemData(int pager,String name) {
        uiItemModel.findItemData(pager,name, new HttpHelper.Callback<List<UIItemBean>>() {
            @Override
            public void onResult(List<UIItemBean> uiItemBeans, Exception e) {
                super.onResult(uiItemBeans, e);
                if (getView()!=null){
                    getView().getHomeViewData(uiItemBeans,e);
                }
            }
        });

    }

    /**
     * Like getData, but it also passes the user to the model, so the first page can depend on who
     * is signed in. Results go to the same view method.
     */
    public void getHomeFristData(int pager, AVUser avUser) {
        uiItemModel.findHomeFristData(pager, avUser, new HttpHelper.Callback<List<UIItemBean>>() {
            @Override
            public void onResult(List<UIItemBean> uiItemBeans, Exception e) {
                super.onResult(uiItemBeans, e);
                if (getView() != null) {
                    getView().getHomeViewData(uiItemBeans, e);
                }
            }
        });
    }

    /**
     * The one query that returns ECItemBean rather than UIItemBean, so it is routed to
     * getHomeTabData instead of the shared list callback.
     */
    public void getHomeOtherData(int pager,String objid){
        uiItemModel.findOtherData(pager,objid, new HttpHelper.Callback<List<ECItemBean>>() {

            @Override
            public void onResult(List<ECItemBean> ecItemBeans, Exception e) {
                super.onResult(ecItemBeans, e);
                if (getView() != null) {
                    getView().getHomeTabData(ecItemBeans, e);
                }
            }
        });
    }

    //获取管家标签栏
    public void getStewardTag() {
        uiItemModel.findTagForSteward(new HttpHelper.Callback<List<UITagBean>>() {
            @Override
            public void onResult(List<UITagBean> uiTagBeans, Exception e) {
                super.onResult(uiTagBeans, e);
                if (getView() != null) {
                    getView().getStewardTabData(uiTagBeans, e);
                }
            }
        });
    }

    //获取服务标签栏
    public void getServiceTag(){
        // Service tags use the same getStewardTabData entry as steward tags, so whichever query
        // finishes last decides what the tab bar shows.
        uiItemModel.findTagForService(new HttpHelper.Callback<List<UITagBean>>() {
            @Override
            public void onResult(List<UITagBean> uiTagBeans, Exception e) {
                super.onResult(uiTagBeans, e);
                if (getView() != null) {
                    getView().getStewardTabData(uiTagBeans, e);
                }
            }
        });

    }

    /**
     * All filter values and the page pass through unchanged; empty or null filters are left for
     * the model to interpret.
     */
    public void getTagFiltration(String from,String tag,String serviceUnits,String serviceDuration,int pager){
        uiItemModel.tagFiltration(from,tag,serviceUnits,serviceDuration,pager
                , new HttpHelper.Callback<List<UIItemBean>>() {
                    @Override
                    public void onResult(List<UIItemBean> uiItemBeans, Exception e) {
                        super.onResult(uiItemBeans, e);
                        if (getView()!=null){
                            getView().getHomeViewData(uiItemBeans,e);
                        }
                    }
                });
    }
}
