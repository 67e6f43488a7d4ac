/*
 * Loads one page of products, twenty per page, keeping only records with state 3 and with name,
 * price and rotationpic1 set, newest first.
 */
package com.welneza.jiankangyuan.uimodule;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.welneza.jiankangyuan.utils.http.HttpHelper;

import java.util.List;

/**
 * 商品查询操作
 */
public class UIECItemModel {

    public void findByPager(int page, final HttpHelper.Callback<List<ECItemBean>> callback) {
        AVQuery<ECItemBean> query = ECItemBean.getQuery(ECItemBean.class);
        int limit=20;
        query.limit(limit);
        // Pages count from 1: page 1 skips 0 records and page 3 skips 40.
        query.skip((page-1)*limit);
        query.whereEqualTo("state", 3);
        query.whereExists("name");
        query.whereExists("price");
        query.whereExists("rotationpic1");

        query.orderByDescending("createdAt");


        query.findInBackground(new FindCallback<ECItemBean>() {
            @Override
            public void done(List<ECItemBean> ecItemBeanList, AVException e) {
                // Success passes the found list, which may be empty; any error passes null along
                // with it.
                if(e==null)
                    callback.onResult(ecItemBeanList,e);
                else
                    callback.onResult(null,e);
            }
        });
    }
}
