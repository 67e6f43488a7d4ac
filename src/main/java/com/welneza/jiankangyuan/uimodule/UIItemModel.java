/*
 * Runs paged queries against cloud classes for items, categories and tags, and hands each result
 * to a HttpHelper.Callback: the data and a null error on success, or null data and the error on
 * failure. Paging is fixed at ten rows and skips (pager - 1) * 10 rows, so pager 1 is the first
 * page and pager 3 skips 20 rows. Several methods chain two queries. A first lookup, such as a
 * category by name or a user's tags, supplies the condition of a second query, and the second
 * query's callback reports the result. Results arrive asynchronously through the callbacks, and
 * the class keeps no state between calls.
 */
package com.welneza.jiankangyuan.uimodule;

import android.util.Log;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FindCallback;
import com.blankj.utilcode.util.SPUtils;
import com.welneza.jiankangyuan.utils.http.HttpHelper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class UIItemModel {

    /**
     * Returns the latest items with state 3, newest first by createdAt. A failed query gives null
     * data with the error.
     */
    public void findHomeData(final int pager, final HttpHelper.Callback<List<UIItemBean>> callback) {
        AVQuery<UIItemBean> avQuery = new AVQuery<UIItemBean>("GJ_Item");
        avQuery.whereEqualTo("state",3);
        avQuery.limit(10);
        avQuery.skip((pager-1) * 10);
        avQuery.orderByDescending("createdAt");
        avQuery.findInBackground(new FindCallback<UIItemBean>() {
            @Override
            public void done(List<UIItemBean> list, AVException e) {
                if(e == null){
                    callback.onResult(list , e);
                } else{
                    callback.onResult(null,e);
                }
            }
        });
    }


    /**
     * Looks up the category by name first, then pages through the state-3 items that point at that
     * category. Only the first category matched by the name is used.
     */
    public void findItemData(final int pager , String name, final HttpHelper.Callback<List<UIItemBean>> callback) {
        AVQuery<AVObject> query = new AVQuery<AVObject>("BASE_Category");
        query.whereEqualTo("name", name);

        query.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                // An empty category lookup goes to the else branch instead of running the item
                // query with no category.
                if (e == null && list.size() != 0) {
                    AVQuery<UIItemBean> avQuery = new AVQuery<UIItemBean>("GJ_Item");
                    avQuery.whereEqualTo("state",3);
                    avQuery.whereEqualTo("category",list.get(0));
                    avQuery.limit(10);
                    avQuery.skip((pager-1) * 10);
                    avQuery.orderByDescending("createdAt");
                    avQuery.findInBackground(new FindCallback<UIItemBean>() {
                        @Override
                        public void done(List<UIItemBean> list, AVException e) {
                            if(e == null){
                                callback.onResult(list , e);
                            } else{
                                callback.onResult(null,e);
                            }
                        }
                    });
                } else {
                    // A failed lookup hands on its error. No category of that name gives an empty
                    // list.
                    callback.onResult(e == null ? new ArrayList<UIItemBean>() : null, e);
                }
            }
        });

    }

    /**
     * Builds the home feed from the user's tags. The user's state-3 tags are read, and each named
     * tag becomes a query for every GJ_Tag with that name, whoever owns it. When the stored
     * "hasTAG" flag is true, those queries are OR-ed together and the matched tags' items form the
     * page. Otherwise the method falls back to the same latest-items page that findHomeData
     * returns.
     */
    public void findHomeFristData(final int pager, final AVUser avUser, final HttpHelper.Callback<List<UIItemBean>> callback) {
        final AVQuery<UITagBean> query = new AVQuery<UITagBean>("GJ_Tag");
        query.whereEqualTo("state", 3);
        query.whereEqualTo("user", avUser);
        query.orderByDescending("createdAt");

        //先遍历用户标签，然后根据标签名反查关联的Item
        query.findInBackground(new FindCallback<UITagBean>() {
            @Override
            public void done(List<UITagBean> list, AVException e) {
                if (e == null) {
                    List<AVQuery<UITagBean>> mQuery = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        // Tags without a name add no query, so the query count can be lower than
                        // the tag count.
                        if (list != null && list.get(i).getName() != null) {
                            AVQuery<UITagBean> queryforname = new AVQuery<>("GJ_Tag");
                            queryforname.whereEqualTo("name", list.get(i).getName());
                            mQuery.add(queryforname);
                        }
                    }
                    // The flag is read from shared preferences with false as the default, so a
                    // missing key leads to the plain items page.
                    boolean hasTAG = SPUtils.getInstance().getBoolean("hasTAG", false);
                    Log.i("cloud", "=====是否完善信息====" + hasTAG + "========这是标签数量========" + list.size() + "======这是Query数量======" + mQuery.size());
                    if (mQuery != null && hasTAG == true) {
                        if (mQuery.size() > 0) {
                            final AVQuery<UITagBean> queryor = AVQuery.or(mQuery);
                            queryor.orderByDescending("createdAt");
                            // Only tags linked to an item count. include("item") fetches each item
                            // along with its tag, so getItem() returns the item's data without
                            // another query.
                            queryor.whereExists("item");
                            queryor.limit(10);
                            // Paging counts tags, not items, so a page of ten tags can yield fewer
                            // than ten items once missing items and duplicates are dropped. For
                            // example, ten tags that point at six distinct items give six items.
                            queryor.skip((pager - 1) * 10);
                            queryor.include("item");
                            queryor.findInBackground(new FindCallback<UITagBean>() {
                                @Override
                                public void done(List<UITagBean> list, AVException e) {
                                    if (e == null) {
                                        List<UIItemBean> data = new ArrayList<UIItemBean>();
                                        for (int i = 0; i < list.size(); i++) {
                                            if (list.size() > 0 && list.get(i) != null && list.get(i).getItem() != null) {
                                                data.add(list.get(i).getItem());
                                            }
                                        }
                                        // Several tags can point at the same item. Duplicates are
                                        // removed, keeping the first one in newest-tag order.
                                        List<UIItemBean> uiData = removeDuplicate(data);
                                        callback.onResult(uiData, e);
                                    } else {
                                        callback.onResult(null, e);
                                    }
                                }
                            });
                        } else {
                            // Reached when the flag is set but no tag had a name. The callback
                            // gets null data and the first query's error, which is null on this
                            // path.
                            callback.onResult(null, e);
                        }
                    } else {
                        // Runs the same query as findHomeData.
                        AVQuery<UIItemBean> avQuery = new AVQuery<UIItemBean>("GJ_Item");
                        avQuery.whereEqualTo("state", 3);
                        avQuery.limit(10);
                        avQuery.skip((pager - 1) * 10);
                        avQuery.orderByDescending("createdAt");
                        avQuery.findInBackground(new FindCallback<UIItemBean>() {
                            @Override
                            public void done(List<UIItemBean> list, AVException e) {
                                if (e == null) {
                                    callback.onResult(list, e);
                                } else {
                                    callback.onResult(null, e);
                                }
                            }
                        });
                    }

                } else {
                    callback.onResult(null,e);
                }
            }
        });
    }

    //去重复内容

    public static List<UIItemBean> removeDuplicate(List<UIItemBean> list) {
        // Empties and refills the given list in place and returns that same list, so the caller's
        // list changes. LinkedHashSet keeps the first occurrence of each item, as judged by
        // UIItemBean's equals and hashCode, in the original order: [A, B, A, C] becomes [A, B, C].
        Set<UIItemBean> set = new LinkedHashSet<UIItemBean>();
        set.addAll(list);
        list.clear();
        list.addAll(set);
        return list;
    }

    /**
     * Pages through the ECItemBean rows of the category with this objectId. It keeps state 3 only
     * and skips rows that lack a name, price or rotationpic1. The category is referred to by a
     * pointer built from the id, so no category lookup runs first.
     */
    public void findOtherData(final int pager , String objid, final HttpHelper.Callback<List<ECItemBean>> callback) {
        AVObject avObject = AVObject.createWithoutData("Category",objid);
        AVQuery<ECItemBean> avQuery = ECItemBean.getQuery(ECItemBean.class);
        avQuery.whereEqualTo("category",avObject);
        avQuery.limit(10);
        avQuery.skip((pager-1) * 10);
        avQuery.whereEqualTo("state",3);
        avQuery.whereExists("name");
        avQuery.whereExists("price");
        avQuery.whereExists("rotationpic1");
        avQuery.orderByDescending("createdAt");
        avQuery.findInBackground(new FindCallback<ECItemBean>() {
            @Override
            public void done(List<ECItemBean> list, AVException e) {
                if(e == null){
                    callback.onResult(list , e);
                } else{
                    callback.onResult(null,e);
                }
            }
        });
    }

    //查询未关联用户和Item的标签

    public void findTagForSteward(final HttpHelper.Callback<List<UITagBean>> callback) {
        // The query is unpaged: no limit or skip is set, so the query service decides how many
        // rows come back.
        AVQuery<UITagBean> avQuery = new AVQuery<UITagBean>("GJ_Tag");
        avQuery.whereEqualTo("state",3);
        avQuery.orderByDescending("createdAt");
        avQuery.whereDoesNotExist("user");
        //排除关联了Item的标签
        avQuery.whereDoesNotExist("item");
        avQuery.findInBackground(new FindCallback<UITagBean>() {
            @Override
            public void done(List<UITagBean> list, AVException e) {
                if(e == null){
                    callback.onResult(list , e);
                } else{
                    callback.onResult(null,e);
                }
            }
        });
    }

    //查询服务时长
    public void findTagForService(final HttpHelper.Callback<List<UITagBean>> callback) {
        // Fetches only serviceDuration and serviceUnits for each item, newest first, with no state
        // filter and no paging.
        AVQuery<UIItemBean> avQuery = new AVQuery<UIItemBean>("GJ_Item");
        List<String> list = new ArrayList<>();
        list.add("serviceDuration");
        list.add("serviceUnits");
        avQuery.orderByDescending("createdAt");
        avQuery.selectKeys(list);
        avQuery.findInBackground(new FindCallback<UIItemBean>() {
            @Override
            public void done(List<UIItemBean> list, AVException e) {

                List<UITagBean> uiList = new ArrayList<>();
                List<String> ldata = new ArrayList<>();
                // Each item with a non-zero duration and non-null units becomes one string: the
                // duration, a dot, then the units. Items that fail either check are skipped. The
                // list is null-checked here because this loop runs before the error is checked.
                for (int i = 0; list != null && i < list.size(); i++) {
                    if(list != null &&  list.get(i)!=null && !(list.get(i).getServiceDuration()==0) && list.get(i).getServiceUnits()!=null){
                        ldata.add(list.get(i).getServiceDuration() + "." + list.get(i).getServiceUnits() + "");
                    }
                }
                // Equal strings collapse to the first one, so each duration-and-units pair appears
                // once, in newest-item order. Each remaining string becomes the tag text of a new
                // UITagBean.
                List<String> data = removeDuplicate2(ldata);
                for (String str : data) {
                    UITagBean uiTagBean = new UITagBean();
                    uiTagBean.setTag(str);
                    uiList.add(uiTagBean);
                }
                // The error is checked only at this point, so on failure the built list is dropped
                // and null is reported.
                if(e == null){
                    callback.onResult(uiList, e);
                } else{
                    callback.onResult(null,e);
                }
            }
        });
    }

    /**
     * Does the same in-place removal as removeDuplicate, but for strings: ["a", "b", "a"] leaves
     * the given list as ["a", "b"] and returns it.
     */
    public static List<String> removeDuplicate2(List<String> list) {
        Set<String> set = new LinkedHashSet<String>();
        set.addAll(list);
        list.clear();
        list.addAll(set);
        return list;
    }


    //标签过滤

    public void tagFiltration( String from, String tag, String serviceUnits, String serviceDuration, final int pager ,final HttpHelper.Callback<List<UIItemBean>> callback)  {

        // Filters the items of the category named by from. The category lookup never runs on its
        // own: it is nested as a subquery, so the server matches items whose category satisfies
        // it.
        AVQuery<AVObject> query = new AVQuery<AVObject>("BASE_Category");
        query.whereEqualTo("name", from);

        AVQuery<UIItemBean> queryGj = new AVQuery<UIItemBean>("GJ_Item");
        // Duration and units filter only when both are given; if just one is given, neither is
        // applied. A non-numeric serviceDuration throws NumberFormatException here, before any
        // query runs.
        if (serviceUnits!=null&&serviceDuration!=null) {
            queryGj.whereEqualTo("serviceUnits", serviceUnits);
            queryGj.whereEqualTo("serviceDuration", Double.parseDouble(serviceDuration));
        }
        queryGj.whereMatchesQuery("category",query);

        // With a tag, the method pages through the tags with that name whose item matches the item
        // query and returns their included items, so paging counts tags. Without a tag, the item
        // query itself is paged.
        if (tag != null) {
            AVQuery<UITagBean> queryTag = new AVQuery<UITagBean>("GJ_Tag");
            queryTag.whereEqualTo("name", tag);
            queryTag.whereMatchesQuery("item", queryGj);
            queryTag.limit(10);
            queryTag.skip((pager-1) * 10);
            queryTag.orderByDescending("createdAt");
            queryTag.include("item");

            queryTag.findInBackground(new FindCallback<UITagBean>() {
                @Override
                public void done(List<UITagBean> list, AVException e) {
                    if (e == null) {
                        List<UIItemBean> list2 = new ArrayList<UIItemBean>();

                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i) != null && list.get(i).getItem() != null){
                                list2.add(list.get(i).getItem());
                            }
                        }
                        callback.onResult(list2, e);
                    } else {
                        callback.onResult(null, e);
                    }
                }
            });
        } else {
            queryGj.limit(10);
            queryGj.skip((pager-1) * 10);
            queryGj.orderByDescending("createdAt");
            queryGj.findInBackground(new FindCallback<UIItemBean>() {
                @Override
                public void done(List<UIItemBean> list, AVException e) {
                    if (e == null) {
                        callback.onResult(list, e);
                    } else {
                        callback.onResult(null, e);
                    }
                }
            });
        }


    }


    public void findCate() {
        final AVQuery<AVObject> query = new AVQuery<AVObject>("BASE_Category");
        query.whereEqualTo("name","定制管家");
        query.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
            }
        });
    }

    /**
     * Returns all of the user's tags in any state, newest first and unpaged. The tag count is
     * logged before the callback runs.
     */
    public void findTag(final AVUser avUser, final HttpHelper.Callback<List<UITagBean>> callback) {
        AVQuery<UITagBean> query = new AVQuery<UITagBean>("GJ_Tag");
        query.whereEqualTo("user", avUser);
        query.orderByDescending("createdAt");
        query.findInBackground(new FindCallback<UITagBean>() {
            @Override
            public void done(List<UITagBean> list, AVException e) {
                if (e == null) {
                    Log.i("cloud", "=======Tag.size=======" + list.size() + "");
                    callback.onResult(list, e);
                } else {

                    callback.onResult(null, e);
                }
            }
        });
    }


}
